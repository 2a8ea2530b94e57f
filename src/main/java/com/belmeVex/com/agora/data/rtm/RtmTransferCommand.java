/*
 * Packages a command for the transfer channel as a command type plus a JSON object of parameters.
 * Gson writes the type as its integer code under type and the parameters under params. The class
 * also round-trips through an Android Parcel. updateContactCommand is the one factory shown; it
 * fills in a modify-contact type and its parameter keys.
 */
package com.belmeVex.com.agora.data.rtm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class RtmTransferCommand implements Parcelable {

    private static final String TAG = RtmTransferCommand.class.getCanonicalName();

    @JsonAdapter(RtmCommandType.RtmCommandTypeJsonAdapter.class)
    @SerializedName(value = "type")
    private RtmCommandType cmdType;

    @SerializedName(value = "params")
    private JSONObject cmdParams;

    /**
     * Mirrors writeToParcel: the int type code comes first, then the params as a JSON string. An
     * empty string, which the writer uses for null params, restores null. Text that fails to parse
     * also leaves cmdParams null, after printing the stack trace.
     */
    protected RtmTransferCommand(Parcel in) {
        cmdType = RtmCommandType.commandTypeWithValue(in.readInt());
        try {
            String params = in.readString();
            cmdParams = (params != null && !"".equals(params)) ? new JSONObject(params) : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected RtmTransferCommand() {
    }

    /**
     * Builds a modify-contact command whose params hold the keys command, mid and nickName. For
     * example, (2, "m1", "nick") gives {"command":2,"mid":"m1","nickName":"nick"}, and a null mid
     * or nickName leaves that key out. A JSONException is only printed, and the object filled so
     * far is still attached.
     */
    public static RtmTransferCommand updateContactCommand(int command, String mid, String nickName) {
        RtmTransferCommand cmd = new RtmTransferCommand();
        cmd.setCmdType(RtmCommandType.RTM_COMMAND_TYPE_MODIFY_CONTACT);
        JSONObject params = new JSONObject();
        try {
            params.put("command", command);
            params.put("mid", mid);
            params.put("nickName", nickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cmd.setCmdParams(params);

        return cmd;

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(cmdType != null ? cmdType.getValue() : 0);
        parcel.writeString(cmdParams != null ? cmdParams.toString() : "");
    }

    public static final Creator<RtmTransferCommand> CREATOR =
            new Creator<RtmTransferCommand>() {
                @Override
                public RtmTransferCommand createFromParcel(Parcel in) {
                    return new RtmTransferCommand(in);
                }

                @Override
                public RtmTransferCommand[] newArray(int size) {
                    return new RtmTransferCommand[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    public RtmCommandType getCmdType() {
        return cmdType;
    }

    public void setCmdType(RtmCommandType cmdType) {
        this.cmdType = cmdType;
    }

    public JSONObject getCmdParams() {
        return cmdParams;
    }

    public void setCmdParams(JSONObject cmdParams) {
        this.cmdParams = cmdParams;
    }
}

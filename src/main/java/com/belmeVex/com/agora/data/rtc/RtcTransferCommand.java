/*
 * Represents one in-call control command: a type from RtcCommandType plus an optional JSON object
 * of parameters. Static factories build each of the four commands, and only the mic and speaker
 * ones carry the user id and mute flag. Gson maps the type to the "type" key as a number and the
 * parameters to "params", while the Parcelable path writes the type code and then the parameters
 * as text so a command can pass through a Parcel.
 */
package com.belmeVex.com.agora.data.rtc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class RtcTransferCommand implements Parcelable {
    private static final String TAG = RtcTransferCommand.class.getCanonicalName();

    @SerializedName("type")
    @JsonAdapter(RtcCommandType.RtcCommandTypeJsonAdapter.class)
    private RtcCommandType cmdType;
    /**
     * Null for the camera-switch and leave commands, which take no parameters.
     */
    @SerializedName("params")
    private JSONObject cmdParams;

    /**
     * Protected so outside code builds commands through the static factories or the Parcel
     * creator.
     */
    protected RtcTransferCommand() {
    }

    public static RtcTransferCommand switchCameraRtcCommand() {
        RtcTransferCommand command = new RtcTransferCommand();
        command.setCmdType(RtcCommandType.RTC_COMMAND_TYPE_SWITCH_CAMERA);
        return command;
    }

    /**
     * Builds params {"uId": uId, "isMute": isMute}; if putting a value throws, the trace is
     * printed and the command still carries whatever keys were set.
     */
    public static RtcTransferCommand micTurnRtcCommand(int uId,boolean isMute) {
        RtcTransferCommand command = new RtcTransferCommand();
        command.setCmdType(RtcCommandType.RTC_COMMAND_TYPE_TURN_MIC);
        JSONObject json =new JSONObject();
        try {
            json.put("uId",uId);
            json.put("isMute",isMute);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        command.setCmdParams(json);
        return command;
    }

    /**
     * Same parameter shape as the mic command; only the type differs.
     */
    public static RtcTransferCommand speakerTurnRtcCommand(int uId,boolean isMute) {
        RtcTransferCommand command = new RtcTransferCommand();
        command.setCmdType(RtcCommandType.RTC_COMMAND_TYPE_TURN_SPEAKER);
        JSONObject json =new JSONObject();
        try {
            json.put("uId",uId);
            json.put("isMute",isMute);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        command.setCmdParams(json);
        return command;
    }

    public static RtcTransferCommand leaveRtcCommand() {
        RtcTransferCommand command = new RtcTransferCommand();
        command.setCmdType(RtcCommandType.RTC_COMMAND_TYPE_FINISH_VIDEO);
        return command;
    }

    /**
     * Reads in the order writeToParcel wrote, the int code first and then the string; a code of 0,
     * written for a null type, matches no constant and so comes back as null.
     */
    private RtcTransferCommand(Parcel in) {
        cmdType = RtcCommandType.commandTypeWithValue(in.readInt());
        // writeToParcel writes a single string, so it is read only once
        String params = in.readString();
        try {
            // An empty string, which writeToParcel stores for null params, turns back into null;
            // text that fails to parse also leaves cmdParams null after the trace is printed.
            cmdParams = (params == null || "".equals(params)) ? null : new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public RtcCommandType getCmdType() {
        return cmdType;
    }

    public void setCmdType(RtcCommandType cmdType) {
        this.cmdType = cmdType;
    }

    public JSONObject getCmdParams() {
        return cmdParams;
    }

    public void setCmdParams(JSONObject cmdParams) {
        this.cmdParams = cmdParams;
    }

    @Override
    public String toString() {
        return "RtcTransferCommand{" +
                "cmdType=" + cmdType +
                ", cmdParams=" + cmdParams +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 0 stands for a missing type because no command uses that code.
        dest.writeInt(cmdType == null ? 0 : cmdType.getValue());
        // Params go in as JSON text because JSONObject is not Parcelable, with "" marking null.
        dest.writeString(cmdParams == null ? "" : cmdParams.toString());
    }

    public static final Creator<RtcTransferCommand> CREATOR = new Creator<RtcTransferCommand>() {
        @Override
        public RtcTransferCommand createFromParcel(Parcel in) {
            return new RtcTransferCommand(in);
        }

        @Override
        public RtcTransferCommand[] newArray(int size) {
            return new RtcTransferCommand[size];
        }
    };
}

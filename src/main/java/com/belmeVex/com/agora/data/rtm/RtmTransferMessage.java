/*
 * Defines a message sent over RTM: a random UUID id, a content string, an action saying how it is
 * handled, a transaction id, and fields describing how content is encoded. Gson writes action and
 * encryptMode as their integer codes and actionTransactionId under the key transactionId. For
 * Parcelable, writeToParcel and the private parcel constructor share one fixed field order and
 * store both enums as ints, with 0 standing for null.
 */
package com.belmeVex.com.agora.data.rtm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * 这是我们rtm传递的终端消息体
 */
public class RtmTransferMessage implements Parcelable {

    private static final String TAG = RtmTransferMessage.class.getCanonicalName();

    private String messageId;

    private String content;

    @JsonAdapter(RtmTransferMsgAction.RtmTransferMsgActionJsonAdapter.class)
    private RtmTransferMsgAction action;

    @SerializedName(value = "transactionId")
    private String actionTransactionId;

    /**
     * Uses the same JSON key, isEncrypted, as RtmResponseMessage.
     */
    @SerializedName(value = "isEncrypted")
    private boolean isContentEncrypted;

    @JsonAdapter(RtmMessageContentEncryptMode.RtmMessageContentEncryptModeJsonAdapter.class)
    @SerializedName(value = "encryptMode")
    private RtmMessageContentEncryptMode contentEncryptMode;

    /**
     * Defaults to an encrypted message, so content is expected to be base64 text.
     */
    public RtmTransferMessage() {
        this(true);
    }

    /**
     * 构造方法
     *
     * @param encrypted 加密标志
     */
    public RtmTransferMessage(boolean encrypted) {
        this.messageId = UUID.randomUUID().toString();
        this.isContentEncrypted = encrypted;

        if (this.isContentEncrypted) {
            this.contentEncryptMode =
                    RtmMessageContentEncryptMode.RTM_MESSAGE_CONTENT_ENCRYPT_MODE_BASE64;
        }
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public RtmTransferMsgAction getAction() {
        return action;
    }

    public void setAction(RtmTransferMsgAction action) {
        this.action = action;
    }

    public String getActionTransactionId() {
        return actionTransactionId;
    }

    public void setActionTransactionId(String actionTransactionId) {
        this.actionTransactionId = actionTransactionId;
    }

    public boolean isContentEncrypted() {
        return isContentEncrypted;
    }

    public void setContentEncrypted(boolean contentEncrypted) {
        isContentEncrypted = contentEncrypted;
    }

    public RtmMessageContentEncryptMode getContentEncryptMode() {
        return contentEncryptMode;
    }

    public void setContentEncryptMode(RtmMessageContentEncryptMode contentEncryptMode) {
        this.contentEncryptMode = contentEncryptMode;
    }

    @Override
    public String toString() {
        return "RtmTransferMessage{" +
                "messageId='" + messageId + '\'' +
                ", content='" + content + '\'' +
                ", action=" + action +
                ", actionTransactionId='" + actionTransactionId + '\'' +
                ", isContentEncrypted=" + isContentEncrypted +
                ", contentEncryptMode=" + contentEncryptMode +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in writeToParcel's order: messageId, content, action code, transaction id, flag byte,
     * then mode code. A 0 code for action or mode becomes null, because neither enum defines 0.
     */
    private RtmTransferMessage(Parcel parcel) {
        messageId = parcel.readString();
        content = parcel.readString();
        action = RtmTransferMsgAction.transferActionWithValue(parcel.readInt());
        actionTransactionId = parcel.readString();
        isContentEncrypted = parcel.readByte() != 0;
        contentEncryptMode =
                RtmMessageContentEncryptMode.contentEncryptModeWithValue(parcel.readInt());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(messageId);
        parcel.writeString(content);
        // The action is written as its code (TRANSFER_COMMAND as 5), not its ordinal, so
        // reordering the enum constants leaves the parcel format unchanged.
        parcel.writeInt(action != null ? action.getValue() : 0);
        parcel.writeString(actionTransactionId);
        parcel.writeByte((byte)(isContentEncrypted ? 1 : 0));
        parcel.writeInt(contentEncryptMode != null ? contentEncryptMode.getValue() : 0);
    }

    public static final Parcelable.Creator<RtmTransferMessage> CREATOR =
            new Parcelable.Creator<RtmTransferMessage>() {
        @Override
        public RtmTransferMessage createFromParcel(Parcel parcel) {
            return new RtmTransferMessage(parcel);
        }

        @Override
        public RtmTransferMessage[] newArray(int i) {
            return new RtmTransferMessage[i];
        }
    };
}

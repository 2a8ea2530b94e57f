/*
 * Models a reply message that carries its payload as an encoded string plus the metadata needed to
 * decode it, and travels as Gson JSON or as an Android Parcel. The no-argument constructor gives
 * each instance a random UUID id and marks it encrypted with base64. The byte-array constructor
 * builds on that to encode raw bytes into content. writeToParcel and the private parcel
 * constructor must keep the same field order, with the encrypt mode stored as its integer code.
 */
package com.belmeVex.com.agora.data.rtm;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class RtmResponseMessage implements Parcelable {

    private static final String TAG = RtmResponseMessage.class.getCanonicalName();

    private String messageId;

    private String content;

    private String transactionId;

    @SerializedName(value = "isEncrypted")
    private boolean isContentEncrypted;

    /**
     * The adapter stores the mode as its integer code under the key encryptMode, so base64 is
     * written as 1.
     */
    @JsonAdapter(RtmMessageContentEncryptMode.RtmMessageContentEncryptModeJsonAdapter.class)
    @SerializedName(value = "encryptMode")
    private RtmMessageContentEncryptMode contentEncryptMode;

    /**
     * Because isContentEncrypted is set to true just before the check, every instance built here
     * starts in base64 mode. Callers change the flag or the mode through the setters.
     */
    public RtmResponseMessage() {
        this.messageId = UUID.randomUUID().toString();
        this.isContentEncrypted = true;

        if (isContentEncrypted) {
            contentEncryptMode = RtmMessageContentEncryptMode.RTM_MESSAGE_CONTENT_ENCRYPT_MODE_BASE64;
        }
    }

    /**
     * Calls this() first so the id and base64 mode are already set, then encodes the bytes as
     * base64 text into content. For the bytes 0x01 0x02, content becomes AQI=.
     */
    public RtmResponseMessage(byte[] contentBytes) {
        this();
        Log.d(TAG, "Constructor rtm response message with content, content bytes hex format string = " + ConvertUtils.bytes2HexString(contentBytes));

        if (isContentEncrypted) {
            if (contentEncryptMode != null) {
                switch (contentEncryptMode) {
                    case RTM_MESSAGE_CONTENT_ENCRYPT_MODE_BASE64:
                        this.content = EncodeUtils.base64Encode2String(contentBytes);
                        break;
                }
            }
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

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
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
        return "RtmResponseMessage{" +
                "messageId='" + messageId + '\'' +
                ", content='" + content + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", isContentEncrypted=" + isContentEncrypted +
                ", contentEncryptMode=" + contentEncryptMode +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(messageId);
        parcel.writeString(content);
        parcel.writeString(transactionId);
        parcel.writeByte((byte)(isContentEncrypted ? 1 : 0));
        // A null mode is written as 0, which contentEncryptModeWithValue maps back to null on
        // reading.
        parcel.writeInt(contentEncryptMode != null ? contentEncryptMode.getValue() : 0);
    }

    public static final Parcelable.Creator<RtmResponseMessage> CREATOR = new Parcelable.Creator<RtmResponseMessage>() {
        @Override
        public RtmResponseMessage createFromParcel(Parcel parcel) {
            return new RtmResponseMessage(parcel);
        }

        @Override
        public RtmResponseMessage[] newArray(int i) {
            return new RtmResponseMessage[i];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them: three strings, the flag byte,
     * then the mode code. Reordering either side shifts every later value. No new UUID is drawn
     * here, so the sender's messageId survives the trip.
     */
    private RtmResponseMessage(Parcel parcel) {
        messageId = parcel.readString();
        content = parcel.readString();
        transactionId = parcel.readString();
        isContentEncrypted = parcel.readByte() != 0;
        // contentEncryptMode以int值写入parcel
        contentEncryptMode =
                RtmMessageContentEncryptMode.contentEncryptModeWithValue(parcel.readInt());
    }
}

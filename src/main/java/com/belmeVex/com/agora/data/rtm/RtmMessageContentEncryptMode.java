/*
 * Lists how a message's content string is encoded, each mode bound to a fixed integer code (1
 * base64, 2 DES, 3 AES) used in both JSON and parcels. The nested adapter serializes a mode as its
 * plain number and deserializes a number back through contentEncryptModeWithValue. The JSON field
 * therefore holds 3 rather than the constant's name.
 */
package com.belmeVex.com.agora.data.rtm;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 消息内容编码类型
 */
public enum RtmMessageContentEncryptMode {
    // base64编码
    RTM_MESSAGE_CONTENT_ENCRYPT_MODE_BASE64(1),
    // 加密方法
    RTM_MESSAGE_CONTENT_ENCRYPT_MODE_DES(2),
    RTM_MESSAGE_CONTENT_ENCRYPT_MODE_AES(3);

    private final int value;

    RtmMessageContentEncryptMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Checks the three codes in turn and returns the matching mode, or null. 0, which the message
     * classes write to a parcel for a missing mode, falls through every branch and so restores
     * null.
     */
    public static RtmMessageContentEncryptMode contentEncryptModeWithValue(int modeValue) {
        RtmMessageContentEncryptMode encryptMode = null;

        if (RTM_MESSAGE_CONTENT_ENCRYPT_MODE_BASE64.value == modeValue) {
            encryptMode = RTM_MESSAGE_CONTENT_ENCRYPT_MODE_BASE64;
        } else if (RTM_MESSAGE_CONTENT_ENCRYPT_MODE_DES.value == modeValue) {
            encryptMode = RTM_MESSAGE_CONTENT_ENCRYPT_MODE_DES;
        } else if (RTM_MESSAGE_CONTENT_ENCRYPT_MODE_AES.value == modeValue) {
            encryptMode = RTM_MESSAGE_CONTENT_ENCRYPT_MODE_AES;
        }

        return encryptMode;
    }

    public static final class RtmMessageContentEncryptModeJsonAdapter
            implements JsonSerializer<RtmMessageContentEncryptMode>,
            JsonDeserializer<RtmMessageContentEncryptMode> {

        @Override
        public JsonElement serialize(RtmMessageContentEncryptMode src,
                                     Type typeOfSrc,
                                     JsonSerializationContext context) {
            return src != null ? context.serialize(src.getValue()) : null;
        }

        @Override
        public RtmMessageContentEncryptMode deserialize(JsonElement json,
                                                        Type typeOfT,
                                                        JsonDeserializationContext context)
                throws JsonParseException {
            // Reads the element as a number and truncates it with intValue, so a JSON 2 or 2.0
            // both map to DES. A number with no matching code yields a null field rather than an
            // error.
            return ((JsonDeserializer<RtmMessageContentEncryptMode>)
                    (element, type, context1) -> {
                        Number number = element.getAsNumber();
                        return number != null
                                ? RtmMessageContentEncryptMode.contentEncryptModeWithValue(number.intValue())
                                : null;
                    }).deserialize(json, typeOfT, context);
        }
    }
}

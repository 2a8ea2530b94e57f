/*
 * Lists the in-call control commands with the integer codes that stand for them when serialized,
 * and converts between those codes and the constants. The nested adapter lets Gson write a command
 * as its bare number and read it back through commandTypeWithValue.
 */
package com.belmeVex.com.agora.data.rtc;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public enum RtcCommandType {
    /*
     * 切换摄像头
     */
    RTC_COMMAND_TYPE_SWITCH_CAMERA(1),
    /*
     * 扬声器
     */
    RTC_COMMAND_TYPE_TURN_SPEAKER(3),

    /*
     * 麦克风
     */
    RTC_COMMAND_TYPE_TURN_MIC(5),

    /*
     * 退出
     */
    RTC_COMMAND_TYPE_FINISH_VIDEO(7);

    /**
     * Codes are odd and distinct, and no constant uses 0, so a 0 maps back to null in
     * commandTypeWithValue.
     */
    private int value;

    RtcCommandType(int value) {
        this.value = value;
    }

    /**
     * Checks each constant in turn; for example 5 returns RTC_COMMAND_TYPE_TURN_MIC, while 0, 2 or
     * any other code without a constant returns null instead of throwing, so callers must handle
     * null.
     */
    public static RtcCommandType commandTypeWithValue(int value) {
        if (RTC_COMMAND_TYPE_SWITCH_CAMERA.getValue() == value) {
            return RTC_COMMAND_TYPE_SWITCH_CAMERA;
        } else if (RTC_COMMAND_TYPE_TURN_SPEAKER.getValue() == value) {
            return RTC_COMMAND_TYPE_TURN_SPEAKER;
        } else if (RTC_COMMAND_TYPE_TURN_MIC.getValue() == value) {
            return RTC_COMMAND_TYPE_TURN_MIC;
        } else if (RTC_COMMAND_TYPE_FINISH_VIDEO.getValue() == value) {
            return RTC_COMMAND_TYPE_FINISH_VIDEO;
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public static final class RtcCommandTypeJsonAdapter implements JsonSerializer<RtcCommandType>, JsonDeserializer<RtcCommandType> {

        @Override
        public JsonElement serialize(RtcCommandType src, Type typeOfSrc, JsonSerializationContext jsonSerializationContext) {
            // A null command produces a null result instead of a number.
            JsonElement element = null;
            if (src != null) {
                element = jsonSerializationContext.serialize(src.getValue());
            }
            return element;
        }

        @Override
        public RtcCommandType deserialize(JsonElement json, Type type, final JsonDeserializationContext context) throws JsonParseException {
            // The value is read as a number and mapped through commandTypeWithValue, so an unknown
            // code such as 4 deserializes to null rather than failing.
            JsonDeserializer<RtcCommandType> deserializer = (element, type1, deserializeContext) -> {
                Number number = element.getAsNumber();
                RtcCommandType result = null;
                if (number != null) {
                    result = RtcCommandType.commandTypeWithValue(number.intValue());
                }
                return result;
            };

            return deserializer.deserialize(json, type, context);
        }
    }
}

/*
 * Enumerates message actions, each bound to an integer code. The nested adapter writes that code
 * to JSON, and RtmTransferMessage writes it to parcels. transferActionWithValue maps a code back
 * to its constant.
 */
package com.belmeVex.com.agora.data.rtm;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public enum RtmTransferMsgAction {
    // 仅透传消息
    RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY(1),

    // 透传消息，并有回复
    RTM_TRANSFER_MSG_ACTION_TRANSFER_WITH_RESP(2),

    // 通过RTC传送数据
    RTM_TRANSFER_MSG_ACTION_TRANSFER_RTC(10),

    // 透传命令
    RTM_TRANSFER_MSG_ACTION_TRANSFER_COMMAND(5);

    /**
     * The codes do not follow declaration order (5 is declared after 10), so lookups compare this
     * value and never rely on ordinal.
     */
    private int value;

    RtmTransferMsgAction(int value) {
        this.value = value;
    }

    /**
     * Tests the four codes one by one. 10 returns TRANSFER_RTC, while 0 or an undefined code such
     * as 3 returns null.
     */
    public static RtmTransferMsgAction transferActionWithValue(int value) {
        RtmTransferMsgAction action = null;

        if (RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY.value == value) {
            action = RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY;
        } else if (RTM_TRANSFER_MSG_ACTION_TRANSFER_WITH_RESP.value == value) {
            action = RTM_TRANSFER_MSG_ACTION_TRANSFER_WITH_RESP;
        } else if (RTM_TRANSFER_MSG_ACTION_TRANSFER_RTC.value == value) {
            action = RTM_TRANSFER_MSG_ACTION_TRANSFER_RTC;
        } else if (RTM_TRANSFER_MSG_ACTION_TRANSFER_COMMAND.value == value) {
            action = RTM_TRANSFER_MSG_ACTION_TRANSFER_COMMAND;
        }

        return action;
    }

    public int getValue() {
        return value;
    }

    /**
     * RtmTransferMsgAction的json序列化与解析类
     */
    public static final class RtmTransferMsgActionJsonAdapter
            implements JsonSerializer<RtmTransferMsgAction>,
            JsonDeserializer<RtmTransferMsgAction> {

        @Override
        public JsonElement serialize(RtmTransferMsgAction src,
                                     Type typeOfSrc,
                                     JsonSerializationContext context) {
            // Writes only the code, so a WITH_RESP action appears in JSON as 2.
            return src != null ? context.serialize(src.getValue()) : null;
        }

        @Override
        public RtmTransferMsgAction deserialize(JsonElement json,
                                                        Type typeOfT,
                                                        JsonDeserializationContext context)
                throws JsonParseException {
            // The lambda reads the element as a number and passes its int part to
            // transferActionWithValue, so a JSON 5 becomes TRANSFER_COMMAND. An unknown number
            // gives a null action rather than an exception.
            return ((JsonDeserializer<RtmTransferMsgAction>)
                    (element, type, context1) -> {
                        Number number = element.getAsNumber();
                        return number != null
                                ? transferActionWithValue(number.intValue())
                                : null;
                    }).deserialize(json, typeOfT, context);
        }
    }
}

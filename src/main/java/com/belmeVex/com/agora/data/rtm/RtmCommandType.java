/*
 * Defines the command kinds that a transferred command can carry, each tied to an integer wire
 * code. A Gson adapter writes a kind as that bare number and reads a number back through
 * commandTypeWithValue. Only code 1 is defined, so any other number comes back as null.
 */
package com.belmeVex.com.agora.data.rtm;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public enum  RtmCommandType {
    RTM_COMMAND_TYPE_MODIFY_CONTACT(1);

    private int value;

    RtmCommandType(int value) {
        this.value = value;
    }

    /**
     * Compares the given code with the single constant's value. For example, 1 returns
     * RTM_COMMAND_TYPE_MODIFY_CONTACT. 0, which RtmTransferCommand writes to a parcel for a null
     * type, returns null, as does any other number.
     */
    public static RtmCommandType commandTypeWithValue(int value) {
        RtmCommandType commandType = null;

        if (RTM_COMMAND_TYPE_MODIFY_CONTACT.value == value) {
            commandType = RTM_COMMAND_TYPE_MODIFY_CONTACT;
        }

        return commandType;
    }

    public int getValue() {
        return value;
    }

    public static final class RtmCommandTypeJsonAdapter implements JsonSerializer<RtmCommandType>,
            JsonDeserializer<RtmCommandType> {

        @Override
        public RtmCommandType deserialize(JsonElement json,
                                          Type typeOfT,
                                          JsonDeserializationContext context)
                throws JsonParseException {
            return ((JsonDeserializer<RtmCommandType>) (element, type, context1) -> {
                Number number = element.getAsNumber();
                return number != null ? RtmCommandType.commandTypeWithValue(number.intValue()) : null;
            }).deserialize(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(RtmCommandType src,
                                     Type typeOfSrc,
                                     JsonSerializationContext context) {
            return src != null ? context.serialize(src.getValue()) : null;
        }
    }
}

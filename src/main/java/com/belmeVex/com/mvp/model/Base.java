package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of every server reply: a status code such as "0000" (success), "0403" (token invalid)
 * or "5214", and a message. Replies that carry a payload extend this class and declare their own
 * "data" field with its concrete type, so this class must not declare one (Gson rejects two fields
 * with the same JSON name in one class hierarchy).
 */
public class Base implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String: the server sends codes with leading zeros.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Validates speech text, builds JSON start and stop requests as UTF-8 bytes, and parses JSON
 * replies into Response. Both request kinds share envelope, which checks the request id and writes
 * cmd and requestId. start adds the text and settings and enforces a 1024-byte limit.
 * parseResponse accepts only replies whose cmd is one of the two request commands.
 */
package com.belmeVex.com.utils.tts;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/** JSON request framing plus UTF-8-aware text length checks. */
public final class LingxiTtsProtocol {
    public static final String START = "LINGXI_TTS";
    public static final String STOP = "LINGXI_TTS_STOP";
    public static final int MAX_CHARACTERS = 60;
    public static final int MAX_TEXT_BYTES = 180;
    public enum Validation { OK, EMPTY, TOO_LONG, INVALID_CHARACTER }

    public static final class Response {
        public final String command;
        public final String requestId;
        public final String state;
        public final int code;
        public final String platformCode;

        private Response(String command, String requestId, String state, int code, String platformCode) {
            this.command = command;
            this.requestId = requestId;
            this.state = state;
            this.code = code;
            this.platformCode = platformCode;
        }
    }

    private LingxiTtsProtocol() {}

    /**
     * Checks run in this order: null or empty gives EMPTY, an unpaired surrogate or a control
     * character other than newline, carriage return or tab gives INVALID_CHARACTER, and text of
     * only whitespace gives EMPTY. Only then do the length limits apply.
     */
    public static Validation validate(String text) {
        if (text == null || text.isEmpty()) return Validation.EMPTY;
        boolean visible = false;
        for (int i = 0; i < text.length();) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c)) {
                if (!Character.isHighSurrogate(c) || i + 1 >= text.length() || !Character.isLowSurrogate(text.charAt(i + 1))) {
                    return Validation.INVALID_CHARACTER;
                }
            }
            int cp = text.codePointAt(i);
            if (Character.isISOControl(cp) && cp != '\n' && cp != '\r' && cp != '\t') return Validation.INVALID_CHARACTER;
            if (!Character.isWhitespace(cp) && !Character.isSpaceChar(cp)) visible = true;
            i += Character.charCount(cp);
        }
        if (!visible) return Validation.EMPTY;
        // Both limits must hold. 60 CJK characters at 3 UTF-8 bytes each reach exactly 180 bytes
        // and pass, but 50 four-byte emoji make 200 bytes and give TOO_LONG despite the low
        // character count.
        return characterCount(text) <= MAX_CHARACTERS && byteCount(text) <= MAX_TEXT_BYTES
                ? Validation.OK : Validation.TOO_LONG;
    }

    public static int characterCount(String text) { return text.codePointCount(0, text.length()); }
    public static int byteCount(String text) { return text.getBytes(StandardCharsets.UTF_8).length; }
    /**
     * A UUID without its dashes is 32 hex characters, the longest id that envelope allows.
     */
    public static String newRequestId() { return UUID.randomUUID().toString().replace("-", ""); }

    public static byte[] start(String requestId, String text) {
        return start(requestId, text, LingxiTtsSettings.DEFAULT);
    }

    public static byte[] start(String requestId, String text, LingxiTtsSettings settings) {
        if (validate(text) != Validation.OK) throw new IllegalArgumentException("Invalid TTS text");
        JsonObject object = envelope(START, requestId);
        object.addProperty("text", text);
        settings.writeTo(object);
        byte[] frame = object.toString().getBytes(StandardCharsets.UTF_8);
        // The limit applies to the whole JSON, including escaped quotes or control characters in
        // the text.
        if (frame.length > 1024) throw new IllegalArgumentException("TTS request exceeds 1024 bytes");
        return frame;
    }

    public static byte[] stop(String requestId) {
        return envelope(STOP, requestId).toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject envelope(String command, String requestId) {
        // Ids of 1 to 32 letters, digits, underscores or hyphens are accepted; anything else
        // throws before any JSON is built.
        if (requestId == null || !requestId.matches("[A-Za-z0-9_-]{1,32}")) {
            throw new IllegalArgumentException("Invalid TTS requestId");
        }
        JsonObject object = new JsonObject();
        object.addProperty("cmd", command);
        object.addProperty("requestId", requestId);
        return object;
    }

    public static Response parseResponse(byte[] data) {
        if (data == null || data.length == 0) return null;
        int length = data.length;
        while (length > 0 && data[length - 1] == 0) length--;
        String text = new String(Arrays.copyOf(data, length), StandardCharsets.UTF_8).trim();
        // Empty, NUL-only or non-object input returns null; malformed JSON after a brace makes the
        // parser throw instead.
        if (!text.startsWith("{")) return null;
        JsonObject o = new JsonParser().parse(text).getAsJsonObject();
        if (!o.has("cmd")) return null;
        String cmd = o.get("cmd").getAsString();
        if (!START.equals(cmd) && !STOP.equals(cmd)) return null;
        // A missing requestId, state or code throws rather than returning null, while a missing or
        // JSON null platformCode becomes an empty string.
        return new Response(cmd, o.get("requestId").getAsString(), o.get("state").getAsString(),
                o.get("code").getAsInt(), o.has("platformCode") && !o.get("platformCode").isJsonNull() ? o.get("platformCode").getAsString() : "");
    }
}

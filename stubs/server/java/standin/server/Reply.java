// Part of the backend stand-in (see StandInServer): a response, by default the app's JSON
// envelope {code, message, data}.
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    public static final String OK = "0000";
    /** A request without a valid Authorization token; BaseConsumer sends the user to sign in again. */
    public static final String TOKEN_INVALID = "0403";

    int status = 200;
    Object json;
    byte[] bytes;
    String contentType = "application/json; charset=utf-8";
    final Map<String, String> headers = new LinkedHashMap<>();

    public static Reply ok(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", OK);
        envelope.put("message", "success");
        if (data != null) {
            envelope.put("data", data);
        }
        Reply reply = new Reply();
        reply.json = envelope;
        return reply;
    }

    public static Reply fail(String code, String message) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("message", message);
        Reply reply = new Reply();
        reply.json = envelope;
        return reply;
    }

    public static Reply bytes(byte[] data, String contentType) {
        Reply reply = new Reply();
        reply.bytes = data;
        reply.contentType = contentType;
        return reply;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}

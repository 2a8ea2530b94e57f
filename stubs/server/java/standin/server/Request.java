// Part of the backend stand-in (see StandInServer): one parsed request.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Request {
    public final String method;
    public final String path;
    /** Values of the {name} segments of the route's pattern. */
    public final Map<String, String> pathParams;
    public final Map<String, String> query;
    public final byte[] rawBody;
    public final String contentType;
    /** The body as JSON; a form-encoded body is turned into an object of string fields. */
    public final JsonObject body;
    /** The Authorization cookie's token, or null. */
    public String token;
    /** The signed-in account of that token, or null. */
    public Store.Account user;

    Request(String method, String path, Map<String, String> pathParams, Map<String, String> query,
            byte[] rawBody, String contentType) throws IOException {
        this.method = method;
        this.path = path;
        this.pathParams = pathParams;
        this.query = query;
        this.rawBody = rawBody;
        this.contentType = contentType;
        String text = new String(rawBody, StandardCharsets.UTF_8);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            body = new JsonObject();
            for (Map.Entry<String, String> field : StandInServer.parseQuery(text).entrySet()) {
                body.addProperty(field.getKey(), field.getValue());
            }
        } else {
            body = StandInServer.parseJson(text);
        }
    }

    /** A body field, else a query parameter, else a path parameter, as text; null when absent. */
    public String param(String name) {
        JsonElement value = body.get(name);
        if (value != null && !value.isJsonNull()) {
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        if (query.containsKey(name)) {
            return query.get(name);
        }
        return pathParams.get(name);
    }
}

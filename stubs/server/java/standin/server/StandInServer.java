// Stand-in for the app's backend (the main API, imess and article servers of http/ApiConfig),
// which can't be had here: a JDK HttpServer with Gson, real logic over the in-memory Store, serving
// every path the app calls on one port. Runs on its own (README) or in-process in tests.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** Answers one request; returns a {@link Reply} or any object sent as {@code {code:"0000", data}}. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean signedIn;
        final Handler handler;

        Route(String method, String pattern, boolean signedIn, Handler handler) {
            this.method = method;
            this.parts = pattern.replaceAll("^/+", "").split("/");
            this.signedIn = signedIn;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    static final Gson GSON = new Gson();

    public final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        AccountApi.register(this);
        DeviceApi.register(this);
        ShareApi.register(this);
        InteractApi.register(this);
        AppApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts a server on {@code port} (0: a free one), with the accounts and devices of {@code seed} if given. */
    public static StandInServer start(int port, Path seed) throws IOException {
        StandInServer server = new StandInServer(port);
        if (seed != null) {
            server.store.loadSeed(seed);
        }
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** {@code --port N} (default 7001) and {@code --seed FILE}. */
    public static void main(String[] args) throws IOException {
        int port = 7001;
        Path seed = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--seed".equals(args[i])) {
                seed = Paths.get(args[i + 1]);
            }
        }
        StandInServer server = start(port, seed);
        System.out.println("stand-in server on 127.0.0.1:" + server.port()
                + "; start the app with -Dbelmevex.server=127.0.0.1:" + server.port());
    }

    /** Registers a handler for {@code method} and a path such as {@code /interact/date/{mid}}. */
    void route(String method, String pattern, boolean signedIn, Handler handler) {
        routes.add(new Route(method, pattern, signedIn, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("0500", String.valueOf(e.getMessage()));
            reply.status = 500;
        }
        byte[] body = reply.bytes != null ? reply.bytes
                : GSON.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "").replaceAll("/+$", "");
        String[] segments = path.split("/");
        for (int i = 0; i < segments.length; i++) {
            segments[i] = URLDecoder.decode(segments[i], "UTF-8");
        }
        for (Route route : routes) {
            Map<String, String> params = route.match(method, segments);
            if (params == null) {
                continue;
            }
            Request request = new Request(method, "/" + path, params,
                    parseQuery(exchange.getRequestURI().getRawQuery()),
                    readBody(exchange), exchange.getRequestHeaders().getFirst("Content-Type"));
            request.token = tokenOf(exchange.getRequestHeaders().getFirst("Cookie"));
            request.user = store.accountByToken(request.token);
            if (route.signedIn && request.user == null) {
                return Reply.fail(Reply.TOKEN_INVALID, "not signed in");
            }
            Object result = route.handler.handle(request);
            return result instanceof Reply ? (Reply) result : Reply.ok(result);
        }
        Reply notFound = Reply.fail("0404", "no such path: " + method + " /" + path);
        notFound.status = 404;
        return notFound;
    }

    private static String tokenOf(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith("Authorization=")) {
                return p.substring("Authorization=".length());
            }
        }
        return null;
    }

    static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    static JsonObject parseJson(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }
}

// Part of the backend stand-in (see StandInServer): the app's own update packages, streamed to
// FileDownUtils (HttpService.down) by GET /app/apk/{file}. Nothing on the server offers an update;
// tests add a package and give its URL to UpAppDialog.
package standin.server;

public final class AppApi {

    private AppApi() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("GET", "/app/apk/{file}", false, request -> {
            byte[] apk;
            synchronized (store) {
                apk = store.appPackages.get(request.pathParams.get("file"));
            }
            if (apk == null) {
                Reply missing = Reply.fail("0404", "no such package");
                missing.status = 404;
                return missing;
            }
            return Reply.bytes(apk, "application/vnd.android.package-archive");
        });
    }

    /** Serves {@code apk} as {@code file}; returns its URL on this server. */
    public static String addApk(StandInServer server, String file, byte[] apk) {
        synchronized (server.store) {
            server.store.appPackages.put(file, apk.clone());
        }
        return "http://127.0.0.1:" + server.port() + "/app/apk/" + file;
    }
}

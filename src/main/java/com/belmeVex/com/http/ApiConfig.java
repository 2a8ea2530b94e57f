/*
 * Builds absolute HTTP URLs for three server APIs that share one host and differ only by port. The
 * host is read once, when the class loads.
 */
package com.belmeVex.com.http;

public final class ApiConfig {
    /**
     * The server's host, from the system property "belmevex.server". A "host:port" value sends
     * all three APIs to that one port.
     */
    public static final String HOST = System.getProperty("belmevex.server", "server.example");

    public static final String MAIN_API_BASE_URL = baseUrl(7001);
    public static final String IMESS_API_BASE_URL = baseUrl(8089);
    public static final String ARTICLE_API_BASE_URL = baseUrl(15202);
    public static final String BASE_URL = MAIN_API_BASE_URL;

    private ApiConfig() {
    }

    public static String url(String path) {
        return mainUrl(path);
    }

    public static String mainUrl(String path) {
        return buildUrl(MAIN_API_BASE_URL, path);
    }

    public static String imessUrl(String path) {
        return buildUrl(IMESS_API_BASE_URL, path);
    }

    public static String articleUrl(String path) {
        return buildUrl(ARTICLE_API_BASE_URL, path);
    }

    private static String baseUrl(int port) {
        return HOST.contains(":") ? "http://" + HOST + "/" : "http://" + HOST + ":" + port + "/";
    }

    private static String buildUrl(String baseUrl, String path) {
        if (path == null || path.length() == 0) {
            return baseUrl;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (path.startsWith("/")) {
            return baseUrl + path.substring(1);
        }
        return baseUrl + path;
    }

}

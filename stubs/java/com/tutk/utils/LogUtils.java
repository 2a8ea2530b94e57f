// Stand-in for the TUTK IOTC SDK's LogUtils (not served; native): a switch for the SDK's debug
// log. The stand-in camera writes its log lines (android.util.Log) only while it is on.
package com.tutk.utils;

public final class LogUtils {
    private static volatile boolean debugMode;

    private LogUtils() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Whether the debug log is on (read by the stand-in classes). */
    public static boolean isDebugMode() {
        return debugMode;
    }
}

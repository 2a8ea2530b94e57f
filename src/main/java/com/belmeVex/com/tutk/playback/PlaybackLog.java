/*
 * Routes playback logging through Android's Log under one fixed tag, adding each call's tag as a
 * prefix to the message. It also provides a hex dump for raw payloads and names for numeric camera
 * connection states.
 */
package com.belmeVex.com.tutk.playback;

import android.util.Log;

final class PlaybackLog {
    static final String TAG = "TutkPlayback";

    private PlaybackLog() {
    }

    static void d(String tag, String message) {
        Log.d(TAG, tag + " " + message);
    }

    static void i(String tag, String message) {
        Log.i(TAG, tag + " " + message);
    }

    static void w(String tag, String message) {
        Log.w(TAG, tag + " " + message);
    }

    static void e(String tag, String message) {
        Log.e(TAG, tag + " " + message);
    }

    static void e(String tag, String message, Throwable throwable) {
        Log.e(TAG, tag + " " + message, throwable);
    }

    /**
     * Writes each byte as two uppercase hex digits separated by spaces, so {0x0A, 0xFF} becomes
     * "0A FF". Null gives an empty string.
     */
    static String hex(byte[] data) {
        if (data == null) return "";
        StringBuilder builder = new StringBuilder(data.length * 3);
        for (byte value : data) {
            if (builder.length() > 0) builder.append(' ');
            int unsigned = value & 0xFF;
            if (unsigned < 0x10) builder.append('0');
            builder.append(Integer.toHexString(unsigned).toUpperCase());
        }
        return builder.toString();
    }

    /**
     * Codes 0 through 13 each have a name, and any other value returns "UNKNOWN".
     */
    static String cameraConnectionStateName(int state) {
        switch (state) {
            case 0: return "NONE";
            case 1: return "CONNECTING";
            case 2: return "CONNECTED";
            case 3: return "DISCONNECTED";
            case 4: return "UNKNOWN_DEVICE";
            case 5: return "WRONG_PASSWORD";
            case 6: return "TIMEOUT";
            case 7: return "UNSUPPORTED";
            case 8: return "CONNECT_FAILED";
            case 9: return "UNKNOWN_LICENSE";
            case 10: return "SLEEP";
            case 11: return "DEVICE_MAX_SESSION";
            case 12: return "POOR_NETWORK_SIGNAL";
            case 13: return "WRONG_AUTH_KEY";
            default: return "UNKNOWN";
        }
    }
}

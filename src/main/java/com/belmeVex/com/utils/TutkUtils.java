/*
 * Returns the given capture or video path, or the matching default from TutkPath when it is null;
 * the capture cache path always comes from TutkPath for the monitor id.
 */
package com.belmeVex.com.utils;

public class TutkUtils {
    public static String vavaCaptureResourcesPath (String path) {
        if (path == null) {
            return TutkPath.getCapturePath();
        }
        return path;
    }

    public static String vavaCaptureResourcesCachePath (String monitorId) {

        return TutkPath.getCaptureCachePath(monitorId);
    }

    public static String vavaVideoResourcesPath (String path) {
        if (path == null) {
            return TutkPath.getRecordPath();
        }
        return path;
    }
}

/*
 * Reads a response that may arrive in two layouts: values at the top level, or nested under a data
 * object. getResolvedData hides the difference by returning one OtaData either way. The top-level
 * fields are private with no getters, so callers read them only through it.
 */
package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

public class OtaCheckModel extends Base {

    @SerializedName("hasUpdate")
    private Boolean hasUpdate;

    @SerializedName("currentVersion")
    private String currentVersion;

    @SerializedName("latestVersion")
    private String latestVersion;

    @SerializedName("downloadUrl")
    private String downloadUrl;

    /**
     * A primitive long, so a missing key reads as 0 rather than null; hasUpdate and forceUpdate
     * are boxed and stay null when absent, so check them before unboxing.
     */
    @SerializedName("fileSize")
    private long fileSize;

    @SerializedName("md5")
    private String md5;

    @SerializedName("forceUpdate")
    private Boolean forceUpdate;

    @SerializedName("releaseNote")
    private String releaseNote;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("data")
    private OtaData data;

    /**
     * Returns the nested object itself when present, ignoring any top-level values. Otherwise each
     * call builds a new OtaData by copying the nine top-level fields, so edits to that returned
     * object are not kept.
     */
    public OtaData getResolvedData() {
        if (data != null) {
            return data;
        }

        OtaData resolved = new OtaData();
        resolved.hasUpdate = hasUpdate;
        resolved.deviceId = deviceId;
        resolved.currentVersion = currentVersion;
        resolved.latestVersion = latestVersion;
        resolved.downloadUrl = downloadUrl;
        resolved.fileSize = fileSize;
        resolved.md5 = md5;
        resolved.forceUpdate = forceUpdate;
        resolved.releaseNote = releaseNote;
        return resolved;
    }

    public static class OtaData {

        @SerializedName("hasUpdate")
        public Boolean hasUpdate;

        @SerializedName("currentVersion")
        public String currentVersion;

        @SerializedName("latestVersion")
        public String latestVersion;

        @SerializedName("downloadUrl")
        public String downloadUrl;

        @SerializedName("fileSize")
        public long fileSize;

        @SerializedName("md5")
        public String md5;

        @SerializedName("forceUpdate")
        public Boolean forceUpdate;

        @SerializedName("releaseNote")
        public String releaseNote;

        @SerializedName("deviceId")
        public String deviceId;
    }
}

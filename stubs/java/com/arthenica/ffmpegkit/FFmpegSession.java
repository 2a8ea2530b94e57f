// Stand-in for ffmpeg-kit's FFmpegSession (ffmpeg-kit is not served any more, and native): the
// record of one FFmpegKit run of the system's `ffmpeg` program, with the members the app reads.
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private ReturnCode returnCode;
    private String logs = "";
    private String failStackTrace;

    FFmpegSession() {
    }

    void complete(ReturnCode code, String output) {
        this.returnCode = code;
        this.logs = output == null ? "" : output;
    }

    // The program could not be run: as in ffmpeg-kit, no return code, and the stack trace is kept.
    void fail(String stackTrace) {
        this.returnCode = null;
        this.failStackTrace = stackTrace;
    }

    /** The exit code of ffmpeg, or null when it could not be run. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getAllLogsAsString() {
        return logs;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }
}

// Stand-in for ffmpeg-kit's ReturnCode (ffmpeg-kit is not served any more, and native): the exit
// code of one run of the system's `ffmpeg` program; 0 means success.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    private static final int SUCCESS = 0;

    private final int value;

    ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

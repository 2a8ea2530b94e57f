/*
 * Tears down an AV client session in a fixed order: send the IO-control exit signal, wait 250 ms,
 * stop the client by AV index, then exit the client and switch the channel off on the session id.
 * Each library call is wrapped in its own catch of Throwable, so a failure is logged and the later
 * steps still run. A negative AV index skips the first three steps, and a negative session id
 * skips the last two. The methods taking a Camera look up the AV index by channel number in the
 * camera's channel list.
 */
package com.belmeVex.com.tutk;

import android.util.Log;

import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.AVChannel;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IOTCAPIs;

import java.util.List;

public final class TutkReleaseHelper {
    private TutkReleaseHelper() {
    }

    public static void releaseAvClient(Camera camera, int channel, String tag, String reason) {
        if (camera == null) {
            return;
        }
        // When no channel entry matches, avIndex is -1 and only the session-id steps run.
        releaseAvClient(camera.getMSID(), channel, getAvIndex(camera, channel), tag, reason);
    }

    public static void releaseAvClient(int sid, int channel, int avIndex, String tag, String reason) {
        Log.i(tag, "TUTK_RELEASE releaseAvClient start reason=" + reason
                + ", sid=" + sid + ", channel=" + channel + ", avIndex=" + avIndex);

        if (avIndex >= 0) {
            signalIoCtrlExit(avIndex, tag, reason);
            // Blocks the calling thread for 250 ms between the exit signal and avClientStop.
            sleepQuietly(250);
            try {
                AVAPIs.avClientStop(avIndex);
                Log.i(tag, "TUTK_RELEASE avClientStop avIndex=" + avIndex);
            } catch (Throwable e) {
                Log.e(tag, "TUTK_RELEASE avClientStop failed avIndex=" + avIndex, e);
            }
        }

        if (sid >= 0) {
            try {
                AVAPIs.avClientExit(sid, channel);
                Log.i(tag, "TUTK_RELEASE avClientExit sid=" + sid + ", channel=" + channel);
            } catch (Throwable e) {
                Log.e(tag, "TUTK_RELEASE avClientExit failed sid=" + sid + ", channel=" + channel, e);
            }

            try {
                int ret = IOTCAPIs.IOTC_Session_Channel_OFF(sid, channel);
                Log.i(tag, "TUTK_RELEASE IOTC_Session_Channel_OFF sid=" + sid + ", channel=" + channel + ", ret=" + ret);
            } catch (Throwable e) {
                Log.e(tag, "TUTK_RELEASE IOTC_Session_Channel_OFF failed sid=" + sid + ", channel=" + channel, e);
            }
        }
    }

    public static void signalCameraIoCtrlExit(Camera camera, int channel, String tag, String reason) {
        if (camera == null) {
            return;
        }
        // Only sends the exit signal; the client is not stopped and the session channel stays on.
        int avIndex = getAvIndex(camera, channel);
        if (avIndex >= 0) {
            signalIoCtrlExit(avIndex, tag, reason);
        }
    }

    private static void signalIoCtrlExit(int avIndex, String tag, String reason) {
        if (avIndex < 0) {
            return;
        }
        try {
            int ret = AVAPIs.avSendIOCtrlExit(avIndex);
            Log.i(tag, "TUTK_RELEASE avSendIOCtrlExit avIndex=" + avIndex
                    + ", ret=" + ret + ", reason=" + reason);
        } catch (Throwable e) {
            Log.e(tag, "TUTK_RELEASE avSendIOCtrlExit failed avIndex=" + avIndex, e);
        }
    }

    private static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing, so the release continues and the
            // caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    private static int getAvIndex(Camera camera, int channel) {
        try {
            List<AVChannel> channels = camera.getmAVChannels();
            if (channels == null) {
                Log.i("TutkReleaseHelper", "TUTK_RELEASE getAvIndex channel list null, requestedChannel=" + channel);
                return -1;
            }
            // Returns the first entry whose channel matches; null entries are skipped, and each
            // non-null entry is logged until a match is found.
            for (AVChannel avChannel : channels) {
                if (avChannel != null) {
                    Log.i("TutkReleaseHelper", "TUTK_RELEASE inspect channel requestedChannel=" + channel
                            + ", channel=" + avChannel.getChannel()
                            + ", avIndex=" + avChannel.getAVIndex()
                            + ", avServerChannel=" + avChannel.getAvservchannel());
                }
                if (avChannel != null && avChannel.getChannel() == channel) {
                    return avChannel.getAVIndex();
                }
            }
        } catch (Throwable e) {
            // A throw anywhere in the lookup is logged and treated like no match, giving -1.
            Log.e("TutkReleaseHelper", "TUTK_RELEASE getAvIndex failed channel=" + channel, e);
        }
        return -1;
    }
}

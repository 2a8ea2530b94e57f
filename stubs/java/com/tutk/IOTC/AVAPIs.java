// Stand-in for the TUTK IOTC SDK's AVAPIs (not served; native): AV clients on the channels of an
// IOTC session. The stand-in keeps a table of started clients (AV indexes counted up from 0),
// each with a queue of frames the stand-in camera has sent it; avRecvFrameData2 takes frames
// from that queue and reports AV_ER_DATA_NOREADY while it is empty.
package com.tutk.IOTC;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AVAPIs {
    /** No frame has arrived yet; try again. */
    public static final int AV_ER_DATA_NOREADY = -20012;

    private static final int ER_NOERROR = 0;
    private static final int ER_INVALID_ARG = -20000;
    private static final int ER_INVALID_SID = -20010;
    private static final int ER_INVALID_INDEX = -20011;
    private static final int ER_BUFFER_TOO_SMALL = -20013;

    private static final Object LOCK = new Object();
    private static final Map<Integer, Client> CLIENTS = new HashMap<>();
    private static int nextAvIndex;

    private AVAPIs() {
    }

    private static final class Client {
        final int sid;
        final int channel;
        final int resend;
        boolean ioCtrlExited;
        int frameSeq;
        final ArrayDeque<byte[][]> frames = new ArrayDeque<>();

        Client(int sid, int channel, int resend) {
            this.sid = sid;
            this.channel = channel;
            this.resend = resend;
        }
    }

    /**
     * Starts an AV client on a channel of an open session and returns its AV index, or a
     * negative error. The output tells the resend and security mode asked for.
     */
    public static int avClientStartEx(St_AVClientStartInConfig in, St_AVClientStartOutConfig out) {
        if (in == null || out == null || in.account_or_identity == null || in.password_or_token == null
                || in.iotc_channel_id < 0) {
            return ER_INVALID_ARG;
        }
        int avIndex = startClient(in.iotc_session_id, in.iotc_channel_id, in.resend);
        if (avIndex < 0) {
            return avIndex;
        }
        out.resend = in.resend;
        out.security_mode = in.security_mode;
        return avIndex;
    }

    /** Stops an AV client; its queued frames are dropped. */
    public static void avClientStop(int avIndex) {
        synchronized (LOCK) {
            CLIENTS.remove(avIndex);
        }
    }

    /** Gives up any client of this session and channel that is still running. */
    public static void avClientExit(int sid, int channel) {
        synchronized (LOCK) {
            Iterator<Client> it = CLIENTS.values().iterator();
            while (it.hasNext()) {
                Client client = it.next();
                if (client.sid == sid && client.channel == channel) {
                    it.remove();
                }
            }
        }
    }

    /** Ends the IO-control exchange of a client; returns 0, or an error for an unknown index. */
    public static int avSendIOCtrlExit(int avIndex) {
        synchronized (LOCK) {
            Client client = CLIENTS.get(avIndex);
            if (client == null) {
                return ER_INVALID_INDEX;
            }
            client.ioCtrlExited = true;
            return ER_NOERROR;
        }
    }

    /**
     * Takes the next frame of a client: copies its data into buf and its frame information into
     * frameInfo, and returns the data size; AV_ER_DATA_NOREADY when no frame is queued.
     */
    public static int avRecvFrameData2(int avIndex, byte[] buf, int bufMaxSize, int[] actualFrameSize,
                                       int[] expectedFrameSize, byte[] frameInfo, int frameInfoMaxSize,
                                       int[] outFrmInfoSize, int[] outFrmSeq) {
        if (buf == null || frameInfo == null) {
            return ER_INVALID_ARG;
        }
        byte[][] frame;
        int seq;
        synchronized (LOCK) {
            Client client = CLIENTS.get(avIndex);
            if (client == null) {
                return ER_INVALID_INDEX;
            }
            frame = client.frames.peek();
            if (frame == null) {
                return AV_ER_DATA_NOREADY;
            }
            byte[] data = frame[1];
            if (expectedFrameSize != null && expectedFrameSize.length > 0) {
                expectedFrameSize[0] = data.length;
            }
            if (data.length > Math.min(bufMaxSize, buf.length)) {
                return ER_BUFFER_TOO_SMALL;
            }
            client.frames.poll();
            seq = client.frameSeq++;
        }
        byte[] info = frame[0];
        byte[] data = frame[1];
        System.arraycopy(data, 0, buf, 0, data.length);
        int infoSize = Math.min(info.length, Math.min(frameInfoMaxSize, frameInfo.length));
        System.arraycopy(info, 0, frameInfo, 0, infoSize);
        if (actualFrameSize != null && actualFrameSize.length > 0) {
            actualFrameSize[0] = data.length;
        }
        if (outFrmInfoSize != null && outFrmInfoSize.length > 0) {
            outFrmInfoSize[0] = infoSize;
        }
        if (outFrmSeq != null && outFrmSeq.length > 0) {
            outFrmSeq[0] = seq;
        }
        return data.length;
    }

    /**
     * Stand-in hook: the device side sends one frame (its frame information and its data) to
     * the AV client with this index. Returns false when no such client runs.
     */
    public static boolean standInSendFrame(int avIndex, byte[] frameInfo, byte[] data) {
        synchronized (LOCK) {
            Client client = CLIENTS.get(avIndex);
            if (client == null) {
                return false;
            }
            client.frames.add(new byte[][]{
                    frameInfo == null ? new byte[0] : frameInfo.clone(),
                    data == null ? new byte[0] : data.clone()});
            return true;
        }
    }

    /**
     * Stand-in hook: the AV index of the newest client running on this session and channel, or
     * -1 (the stand-in camera serves a download once the app's client is there).
     */
    public static int standInClientIndex(int sid, int channel) {
        synchronized (LOCK) {
            int found = -1;
            for (Map.Entry<Integer, Client> entry : CLIENTS.entrySet()) {
                if (entry.getValue().sid == sid && entry.getValue().channel == channel) {
                    found = Math.max(found, entry.getKey());
                }
            }
            return found;
        }
    }

    // ---- stand-in internals, used by Camera ----

    static int startClient(int sid, int channel, int resend) {
        synchronized (LOCK) {
            if (!IOTCAPIs.channelOn(sid, channel)) {
                return ER_INVALID_SID;
            }
            int avIndex = nextAvIndex++;
            CLIENTS.put(avIndex, new Client(sid, channel, resend));
            return avIndex;
        }
    }

    static boolean isClientRunning(int avIndex) {
        synchronized (LOCK) {
            return CLIENTS.containsKey(avIndex);
        }
    }

    static int clientResend(int avIndex) {
        synchronized (LOCK) {
            Client client = CLIENTS.get(avIndex);
            return client == null ? -1 : client.resend;
        }
    }
}

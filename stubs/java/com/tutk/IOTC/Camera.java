// Stand-in for the TUTK IOTC SDK's Camera (not served; native): a stand-in camera that behaves
// like a reachable, healthy device. TK_connect opens an IOTC session (IOTCAPIs) and answers
// CONNECTING then CONNECTED; TK_start starts an AV client (AVAPIs) on the channel and answers it;
// TK_sendIOCtrlToChannel records each command and answers it through receiveIOCtrlData, with
// the reply a responder set for that type builds (setIOCtrlResponder), or else the device's own
// answer (SdCardResponder: SD card, recording settings, device information, OTA, from SdCard), or
// else a plain acknowledgement: type + 1, empty payload. TK_setSnapshot writes a real JPEG;
// recording writes the frames the channel receives to the file asked for. The live side
// (LiveDevice) answers first: the live-video IO-ctrls, channel 0's sample stream once shown, and
// devices set offline. Every callback runs on the Android main looper, as the app's handlers expect.
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.utils.LogUtils;
import com.tutk.utils.TK_Listener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Camera {
    private static final String TAG = "IOTCamera(stand-in)";

    public static final int DEFAULT_AV_CHANNEL = 0;

    public static final int CONNECTION_STATE_CONNECTING = 1;
    public static final int CONNECTION_STATE_CONNECTED = 2;
    public static final int CONNECTION_STATE_DISCONNECTED = 3;
    public static final int CONNECTION_STATE_UNKNOWN_DEVICE = 4;
    public static final int CONNECTION_STATE_WRONG_PASSWORD = 5;
    public static final int CONNECTION_STATE_TIMEOUT = 6;
    public static final int CONNECTION_STATE_UNSUPPORTED = 7;
    public static final int CONNECTION_STATE_CONNECT_FAILED = 8;

    /** Error given to TK_Listener.failure: the licence is refused. */
    private static final int ER_NO_LICENSE = -1;
    /** Video codec the stand-in device streams (H.264 in the AV codec numbering the app checks). */
    private static final int STAND_IN_VIDEO_CODEC = 78;
    private static final int STAND_IN_VIDEO_WIDTH = 640;
    private static final int STAND_IN_VIDEO_HEIGHT = 360;

    private static volatile Handler mainHandler;
    private static final Map<Integer, IOCtrlResponder> RESPONDERS = new ConcurrentHashMap<>();

    // ---- stand-in hooks: answers to IO-control commands ----

    /**
     * Builds the replies the stand-in device gives to one IO-control command. Returning null or
     * an empty list sends no reply.
     */
    public interface IOCtrlResponder {
        List<IOCtrlReply> respond(Camera camera, int channel, int ioType, byte[] data);
    }

    /** One IO-control message from the device: its type and payload. */
    public static final class IOCtrlReply {
        public final int ioType;
        public final byte[] data;

        public IOCtrlReply(int ioType, byte[] data) {
            this.ioType = ioType;
            this.data = data == null ? new byte[0] : data;
        }
    }

    /** One IO-control command the app sent, as the stand-in device received it. */
    public static final class SentIOCtrl {
        public final int channel;
        public final int ioType;
        public final byte[] data;
        public final long uptimeMillis;

        SentIOCtrl(int channel, int ioType, byte[] data, long uptimeMillis) {
            this.channel = channel;
            this.ioType = ioType;
            this.data = data;
            this.uptimeMillis = uptimeMillis;
        }

        @Override
        public String toString() {
            return "SentIOCtrl{channel=" + channel + ", ioType=0x" + Integer.toHexString(ioType)
                    + ", bytes=" + data.length + "}";
        }
    }

    /** Sets (or, with null, removes) the responder for one IO-control type, for every camera. */
    public static void setIOCtrlResponder(int ioType, IOCtrlResponder responder) {
        if (responder == null) {
            RESPONDERS.remove(ioType);
        } else {
            RESPONDERS.put(ioType, responder);
        }
    }

    /** Removes every responder; commands are then only acknowledged. */
    public static void clearIOCtrlResponders() {
        RESPONDERS.clear();
    }

    // ---- state of one camera ----

    private final Object lock = new Object();
    /** Token of the posted connection result, removed by TK_disconnect. */
    private final Object sessionToken = new Object();
    /** Token of the posted command answers, removed by TK_removeAllCmd. */
    private final Object commandToken = new Object();
    private final Object recordingToken = new Object();

    private final List<InterfaceCtrl.IRegisterIOTCListener> iotcListeners = new CopyOnWriteArrayList<>();
    private final List<IRegisterVideoDataListener> videoDataListeners = new CopyOnWriteArrayList<>();
    private final List<VideoMonitor> monitors = new CopyOnWriteArrayList<>();
    private volatile InterfaceCtrl.IRegisterFrameInfoListener frameInfoListener;
    private volatile InterfaceCtrl.CameraListener cameraListener;

    private String uid;
    private String account;
    private String password;
    private String authKey;
    private volatile int sid = -1;
    private volatile int sessionState;
    private final List<AVChannel> avChannels = new CopyOnWriteArrayList<>();
    private final Set<Integer> showing = new HashSet<>();
    private final Set<Integer> receivingFrames = new HashSet<>();
    private final Set<Integer> outputFrameData = new HashSet<>();
    private final Set<Integer> soundToPhone = new HashSet<>();
    private final Set<Integer> soundToDevice = new HashSet<>();
    private final Map<Integer, Integer> audioInputCodec = new HashMap<>();
    private boolean echoCanceler;
    private final List<SentIOCtrl> sentIOCtrls = new CopyOnWriteArrayList<>();
    private Recording recording;
    private int videoFrameCount;

    private static final class Recording {
        final int channel;
        final File file;
        final OutputStream out;

        Recording(int channel, File file, OutputStream out) {
            this.channel = channel;
            this.file = file;
            this.out = out;
        }
    }

    public Camera() {
    }

    private static Handler main() {
        Handler handler = mainHandler;
        if (handler == null) {
            synchronized (Camera.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                handler = mainHandler;
            }
        }
        return handler;
    }

    private static void post(Object token, Runnable runnable) {
        main().postAtTime(runnable, token, SystemClock.uptimeMillis());
    }

    private static void log(String message) {
        if (LogUtils.isDebugMode()) {
            Log.d(TAG, message);
        }
    }

    // ---- SDK initialisation ----

    /**
     * Initialises the SDK with a licence key. The listener hears doInBackground and then success
     * (or failure when no key is given) on the main looper.
     */
    /**
     * The SDK's licence check. A licence can't be had here, so, like a licence server stand-in,
     * it always refuses: the screens that check their licence stop there.
     */
    public static void TK_initIOTCWithLicenseKey(Context context, final String licenseKey, String privateKey,
                                                 final TK_Listener listener) {
        main().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.doInBackground();
                    listener.failure(ER_NO_LICENSE);
                }
            }
        });
    }

    public static int TK_unInitIOTC() {
        return 0;
    }

    // ---- session ----

    public void TK_connect(String uid, String account, String password) {
        connect(uid, account, password, null);
    }

    public void TK_connect(String uid, String account, String password, String authKey) {
        connect(uid, account, password, authKey);
    }

    private void connect(final String uid, String account, final String password, String authKey) {
        synchronized (lock) {
            if (sessionState == CONNECTION_STATE_CONNECTING || sessionState == CONNECTION_STATE_CONNECTED) {
                log("TK_connect ignored: already " + sessionState);
                return;
            }
            this.uid = uid;
            this.account = account;
            this.password = password;
            this.authKey = authKey;
            sessionState = CONNECTION_STATE_CONNECTING;
        }
        log("TK_connect uid=" + uid);
        post(sessionToken, new Runnable() {
            @Override
            public void run() {
                notifySession(CONNECTION_STATE_CONNECTING);
            }
        });
        post(sessionToken, new Runnable() {
            @Override
            public void run() {
                int result;
                synchronized (lock) {
                    if (sessionState != CONNECTION_STATE_CONNECTING) {
                        return;
                    }
                    if (uid == null || uid.length() == 0) {
                        result = CONNECTION_STATE_UNKNOWN_DEVICE;
                    } else if (password == null) {
                        result = CONNECTION_STATE_WRONG_PASSWORD;
                    } else if (!LiveDevice.reachable(Camera.this, uid)) {
                        result = CONNECTION_STATE_CONNECT_FAILED;
                    } else {
                        sid = IOTCAPIs.openSession(uid);
                        result = CONNECTION_STATE_CONNECTED;
                    }
                    sessionState = result;
                }
                log("session result=" + result + " sid=" + sid);
                notifySession(result);
            }
        });
    }

    public void TK_disconnect() {
        main().removeCallbacksAndMessages(sessionToken);
        main().removeCallbacksAndMessages(commandToken);
        closeRecording();
        int oldSid;
        synchronized (lock) {
            for (AVChannel channel : avChannels) {
                AVAPIs.avClientStop(channel.getAVIndex());
            }
            avChannels.clear();
            showing.clear();
            receivingFrames.clear();
            outputFrameData.clear();
            soundToPhone.clear();
            soundToDevice.clear();
            oldSid = sid;
            sid = -1;
            sessionState = CONNECTION_STATE_DISCONNECTED;
        }
        if (oldSid >= 0) {
            IOTCAPIs.IOTC_Session_Close(oldSid);
        }
        log("TK_disconnect sid=" + oldSid);
    }

    public int getMSID() {
        return sid;
    }

    /** Stand-in hook: the device UID given to TK_connect (for responders). */
    public String standInUid() {
        return uid;
    }

    private boolean isConnected() {
        return sessionState == CONNECTION_STATE_CONNECTED && sid >= 0;
    }

    private void notifySession(int state) {
        for (InterfaceCtrl.IRegisterIOTCListener listener : iotcListeners) {
            listener.receiveSessionInfo(this, state);
        }
        for (VideoMonitor monitor : monitors) {
            monitor.deliverSessionState(this, state);
        }
    }

    // ---- AV channels ----

    public void TK_start(final int channel) {
        final int result;
        final int avIndex;
        synchronized (lock) {
            AVChannel existing = findChannel(channel);
            if (existing != null) {
                avIndex = existing.getAVIndex();
                result = CONNECTION_STATE_CONNECTED;
            } else if (!isConnected()) {
                avIndex = -1;
                result = CONNECTION_STATE_CONNECT_FAILED;
            } else {
                avIndex = AVAPIs.startClient(sid, channel, 1);
                if (avIndex >= 0) {
                    avChannels.add(new AVChannel(channel, avIndex, channel));
                    result = CONNECTION_STATE_CONNECTED;
                } else {
                    result = CONNECTION_STATE_CONNECT_FAILED;
                }
            }
        }
        log("TK_start channel=" + channel + " avIndex=" + avIndex);
        post(sessionToken, new Runnable() {
            @Override
            public void run() {
                for (InterfaceCtrl.IRegisterIOTCListener listener : iotcListeners) {
                    listener.receiveChannelInfo(Camera.this, channel, result);
                    listener.retStartChannel(Camera.this, channel, avIndex);
                }
            }
        });
    }

    public void TK_stop(int channel) {
        synchronized (lock) {
            AVChannel existing = findChannel(channel);
            if (existing != null) {
                avChannels.remove(existing);
                AVAPIs.avClientStop(existing.getAVIndex());
            }
            showing.remove(channel);
            receivingFrames.remove(channel);
            outputFrameData.remove(channel);
            soundToPhone.remove(channel);
            soundToDevice.remove(channel);
        }
    }

    private AVChannel findChannel(int channel) {
        for (AVChannel avChannel : avChannels) {
            if (avChannel.getChannel() == channel) {
                return avChannel;
            }
        }
        return null;
    }

    private boolean isStarted(int channel) {
        synchronized (lock) {
            return findChannel(channel) != null;
        }
    }

    public List<AVChannel> getmAVChannels() {
        return Collections.unmodifiableList(new ArrayList<>(avChannels));
    }

    /** Resend setting of channel 0's AV client: 1 on, 0 off, -1 when the channel is not started. */
    public int getbResend() {
        synchronized (lock) {
            AVChannel channel = findChannel(DEFAULT_AV_CHANNEL);
            return channel == null ? -1 : AVAPIs.clientResend(channel.getAVIndex());
        }
    }

    public void TK_startShow(final int channel, boolean send1ff, final boolean softwareDecode, boolean dropPFrame) {
        synchronized (lock) {
            if (findChannel(channel) == null) {
                log("TK_startShow ignored: channel " + channel + " not started");
                return;
            }
            showing.add(channel);
        }
        LiveDevice.startStream(this, channel);
        post(sessionToken, new Runnable() {
            @Override
            public void run() {
                for (VideoMonitor monitor : monitors) {
                    monitor.channelShowing(Camera.this, channel, softwareDecode);
                }
            }
        });
    }

    public void TK_stopShow() {
        synchronized (lock) {
            showing.clear();
        }
    }

    public void TK_stopShow(int channel) {
        synchronized (lock) {
            showing.remove(channel);
        }
    }

    boolean isShowing(int channel) {
        synchronized (lock) {
            return showing.contains(channel);
        }
    }

    public void TK_startRecvFrame(int channel, boolean resend) {
        synchronized (lock) {
            if (findChannel(channel) != null) {
                receivingFrames.add(channel);
            }
        }
        LiveDevice.startStream(this, channel);
    }

    public void TK_setOutputFrameData(int channel, boolean enable) {
        synchronized (lock) {
            if (enable) {
                outputFrameData.add(channel);
            } else {
                outputFrameData.remove(channel);
            }
        }
    }

    public int TK_getVideoCodecId(int channel) {
        return isStarted(channel) ? STAND_IN_VIDEO_CODEC : -1;
    }

    // ---- audio ----

    /** The audio codec set for the channel with TK_setAudioInputCodecId, or -1 when none is. */
    public int TK_getAudioInputCodecId(int channel) {
        synchronized (lock) {
            Integer codec = audioInputCodec.get(channel);
            return codec == null ? -1 : codec;
        }
    }

    public void TK_setAudioInputCodecId(int channel, int codecId) {
        synchronized (lock) {
            audioInputCodec.put(channel, codecId);
        }
    }

    public void TK_startAcousticEchoCanceler() {
        synchronized (lock) {
            echoCanceler = true;
        }
    }

    public void TK_startSoundToPhone(int channel, boolean echoCancel) {
        synchronized (lock) {
            if (findChannel(channel) != null) {
                soundToPhone.add(channel);
            }
        }
    }

    public void TK_stopSoundToPhone(int channel) {
        synchronized (lock) {
            soundToPhone.remove(channel);
        }
    }

    public void TK_startSoundToDevice(int channel, boolean echoCancel, int frameSize) {
        synchronized (lock) {
            if (findChannel(channel) != null) {
                soundToDevice.add(channel);
            }
        }
    }

    public void TK_stopSoundToDevice(int channel) {
        synchronized (lock) {
            soundToDevice.remove(channel);
        }
    }

    // ---- IO control ----

    /**
     * Sends an IO-control command. The stand-in device records it and answers on the main
     * looper; nothing is sent while the camera is not connected.
     */
    public void TK_sendIOCtrlToChannel(final int channel, final int ioType, byte[] data) {
        final byte[] payload = data == null ? new byte[0] : data.clone();
        if (!isConnected()) {
            log("TK_sendIOCtrlToChannel dropped (not connected) type=0x" + Integer.toHexString(ioType));
            return;
        }
        sentIOCtrls.add(new SentIOCtrl(channel, ioType, payload, SystemClock.uptimeMillis()));
        log("TK_sendIOCtrlToChannel channel=" + channel + " type=0x" + Integer.toHexString(ioType)
                + " bytes=" + payload.length);
        post(commandToken, new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    return;
                }
                List<IOCtrlReply> replies;
                IOCtrlResponder responder = RESPONDERS.get(ioType);
                if (responder != null) {
                    replies = responder.respond(Camera.this, channel, ioType, payload.clone());
                } else {
                    replies = standInDeviceReplies(channel, ioType, payload.clone());
                }
                if (replies == null) {
                    return;
                }
                for (IOCtrlReply reply : replies) {
                    deliverIOCtrl(channel, reply.ioType, reply.data);
                }
            }
        });
    }

    /**
     * Stand-in hook: the answer of the device itself to a command no responder is set for: the SD
     * card, settings, device information and OTA answers of SdCardResponder, else a plain
     * acknowledgement (type + 1, empty payload).
     */
    private List<IOCtrlReply> standInDeviceReplies(int channel, int ioType, byte[] payload) {
        List<IOCtrlReply> live = LiveDevice.answer(this, channel, ioType, payload);
        if (live != null) {
            return live;
        }
        List<IOCtrlReply> replies = SdCardResponder.answer(this, channel, ioType, payload);
        return replies != null ? replies : Collections.singletonList(new IOCtrlReply(ioType + 1, new byte[0]));
    }

    private void deliverIOCtrl(int channel, int ioType, byte[] data) {
        for (InterfaceCtrl.IRegisterIOTCListener listener : iotcListeners) {
            listener.receiveIOCtrlData(this, channel, ioType, data.clone());
        }
        for (VideoMonitor monitor : monitors) {
            monitor.deliverIOCtrl(this, channel, ioType, data.clone());
        }
    }

    /** Drops the answers to commands that have not been answered yet. */
    public void TK_removeAllCmd() {
        main().removeCallbacksAndMessages(commandToken);
    }

    /** Stand-in hook: the commands this camera has sent, oldest first. */
    public List<SentIOCtrl> standInSentIOCtrls() {
        return Collections.unmodifiableList(new ArrayList<>(sentIOCtrls));
    }

    /**
     * Stand-in hook: the device sends an IO-control message of its own (not an answer). It
     * reaches the listeners on the main looper.
     */
    public void standInReceiveIOCtrl(final int channel, final int ioType, byte[] data) {
        final byte[] payload = data == null ? new byte[0] : data.clone();
        post(commandToken, new Runnable() {
            @Override
            public void run() {
                if (isConnected()) {
                    deliverIOCtrl(channel, ioType, payload);
                }
            }
        });
    }

    // ---- listeners ----

    public boolean TK_registerIOTCListener(InterfaceCtrl.IRegisterIOTCListener listener) {
        if (listener == null || iotcListeners.contains(listener)) {
            return false;
        }
        return iotcListeners.add(listener);
    }

    public boolean TK_unregisterIOTCListener(InterfaceCtrl.IRegisterIOTCListener listener) {
        return iotcListeners.remove(listener);
    }

    public void TK_registerFrameInfoListener(InterfaceCtrl.IRegisterFrameInfoListener listener) {
        frameInfoListener = listener;
    }

    public void TK_unRegisterFrameInfoListener() {
        frameInfoListener = null;
    }

    public boolean registerVideoDataListeners(IRegisterVideoDataListener listener) {
        if (listener == null || videoDataListeners.contains(listener)) {
            return false;
        }
        return videoDataListeners.add(listener);
    }

    public void TK_setCameraListener(InterfaceCtrl.CameraListener listener) {
        cameraListener = listener;
    }

    void attachMonitor(VideoMonitor monitor) {
        if (!monitors.contains(monitor)) {
            monitors.add(monitor);
        }
    }

    void detachMonitor(VideoMonitor monitor) {
        monitors.remove(monitor);
    }

    boolean isSessionConnected() {
        return isConnected();
    }

    // ---- frames ----

    /**
     * Stand-in hook: the device sends one video frame on a started channel. Video-data listeners
     * hear it, the frame-info listener gets its information block, and a recording of the
     * channel appends it. Returns false when the channel is not started.
     */
    public boolean standInReceiveVideoFrame(final int channel, final byte[] frame, final byte[] frameInfo,
                                            final boolean isIFrame, final long timestamp) {
        if (!isStarted(channel) || frame == null) {
            return false;
        }
        final int frameNo;
        synchronized (lock) {
            frameNo = videoFrameCount++;
            if (recording != null && recording.channel == channel) {
                try {
                    recording.out.write(frame);
                } catch (IOException e) {
                    Log.e(TAG, "recording write failed", e);
                }
            }
        }
        post(sessionToken, new Runnable() {
            @Override
            public void run() {
                for (IRegisterVideoDataListener listener : videoDataListeners) {
                    listener.onRecvVideoFrame(Camera.this, channel, frameNo, timestamp, isIFrame, frame.clone());
                }
                InterfaceCtrl.IRegisterFrameInfoListener infoListener = frameInfoListener;
                if (infoListener != null && frameInfo != null) {
                    infoListener.frameDataInfo(channel, frameInfo.clone());
                }
            }
        });
        return true;
    }

    // ---- snapshot and recording ----

    /**
     * Writes a JPEG picture of the channel to the path asked (parent folders are made), then
     * tells the camera listener OnSnapshotComplete. Nothing is written while the channel is not
     * started.
     */
    public void TK_setSnapshot(int channel, String filePath) {
        if (filePath == null || !isStarted(channel)) {
            log("TK_setSnapshot ignored: channel " + channel + " not started or no path");
            return;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Bitmap bitmap = Bitmap.createBitmap(STAND_IN_VIDEO_WIDTH, STAND_IN_VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int seed = uid == null ? 0 : uid.hashCode();
        canvas.drawColor(Color.rgb((seed >> 16) & 0x7F, (seed >> 8) & 0x7F, seed & 0x7F));
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(24f);
        canvas.drawText(String.valueOf(uid), 16f, 40f, paint);
        boolean written;
        try (FileOutputStream out = new FileOutputStream(file)) {
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            Log.e(TAG, "snapshot write failed: " + filePath, e);
            written = false;
        } finally {
            bitmap.recycle();
        }
        if (!written) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                InterfaceCtrl.CameraListener listener = cameraListener;
                if (listener != null) {
                    listener.OnSnapshotComplete();
                }
            }
        });
    }

    /**
     * Starts writing the frames the channel receives to a file at the path asked; stops by
     * itself after maxDurationMs. Returns false when the channel is not started, another
     * recording runs, or the file cannot be opened.
     */
    public boolean TK_startRecordingForChannel(String filePath, boolean withAudio, final int channel,
                                               long maxDurationMs) {
        if (filePath == null || !isStarted(channel)) {
            return false;
        }
        synchronized (lock) {
            if (recording != null) {
                return false;
            }
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try {
                recording = new Recording(channel, file, new FileOutputStream(file));
            } catch (IOException e) {
                Log.e(TAG, "recording open failed: " + filePath, e);
                return false;
            }
        }
        if (maxDurationMs > 0) {
            main().postAtTime(new Runnable() {
                @Override
                public void run() {
                    TK_stopRecording(channel);
                }
            }, recordingToken, SystemClock.uptimeMillis() + maxDurationMs);
        }
        return true;
    }

    /** Closes the recording of the channel; true when one was running. */
    public boolean TK_stopRecording(int channel) {
        synchronized (lock) {
            if (recording == null || recording.channel != channel) {
                return false;
            }
        }
        return closeRecording();
    }

    private boolean closeRecording() {
        Recording current;
        synchronized (lock) {
            current = recording;
            recording = null;
        }
        if (current == null) {
            return false;
        }
        main().removeCallbacksAndMessages(recordingToken);
        try {
            current.out.close();
        } catch (IOException e) {
            Log.e(TAG, "recording close failed: " + current.file, e);
        }
        return true;
    }

    // ---- the live stream (LiveDevice) ----

    private final Set<Integer> standInStreams = new HashSet<>();

    /** Marks the channel's live stream started; false when one already runs. */
    boolean standInStreamStart(int channel) {
        synchronized (lock) {
            return isStarted(channel) && standInStreams.add(channel);
        }
    }

    void standInStreamStopped(int channel) {
        synchronized (lock) {
            standInStreams.remove(channel);
        }
    }

    /** The channel is connected and shown, or its frames are asked for. */
    boolean standInIsStreaming(int channel) {
        synchronized (lock) {
            return isConnected() && findChannel(channel) != null
                    && (showing.contains(channel) || receivingFrames.contains(channel));
        }
    }

    /** The attached monitors of a shown channel show one more frame. */
    void standInShowFrame(int channel, boolean keyFrame) {
        if (!isShowing(channel)) {
            return;
        }
        for (VideoMonitor monitor : monitors) {
            monitor.standInFrameShown(this, channel, keyFrame);
        }
    }

    /** The IOTC listeners hear the channel's frame information (as the SDK reports it each second). */
    void standInFrameInfo(int channel, long bitRate, int frameRate, int onlineNm, int frameCount, int incomplete) {
        for (InterfaceCtrl.IRegisterIOTCListener listener : iotcListeners) {
            listener.receiveFrameInfo(this, channel, bitRate, frameRate, onlineNm, frameCount, incomplete);
        }
    }

    /** Stand-in hook: whether the device's sound plays on the phone for the channel. */
    public boolean standInSoundToPhone(int channel) {
        synchronized (lock) {
            return soundToPhone.contains(channel);
        }
    }

    /** Stand-in hook: whether the phone's microphone is sent to the device on the channel. */
    public boolean standInSoundToDevice(int channel) {
        synchronized (lock) {
            return soundToDevice.contains(channel);
        }
    }
}

// Stand-in for Agora RTC 4.x's RtcEngine (the served 4.2.6 AAR loads native libraries in
// create, which fails on a JVM): an engine that keeps the settings it is given and talks to an
// in-process stand-in of the RTC service. joinChannel answers onJoinChannelSuccess, then
// onUserJoined / onFirstRemoteVideoDecoded for the remote users RtcChannelPeers holds in that
// channel; leaveChannel answers onLeaveChannel with the call's RtcStats; takeSnapshot writes a
// JPEG to the path asked and answers onSnapshotTaken. Callbacks run on the Android main looper.
package io.agora.rtc2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceView;

import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RtcEngine {
    private static final String TAG = "RtcEngine(stand-in)";

    private static final int ERR_OK = 0;
    private static final int ERR_FAILED = -1;
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_READY = -3;
    private static final int ERR_REFUSED = -5;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    /** onUserOffline reason: the user left. */
    private static final int USER_OFFLINE_QUIT = 0;
    private static final VideoEncoderConfiguration.VideoDimensions DEFAULT_DIMENSIONS =
            VideoEncoderConfiguration.VD_640x360;

    private static RtcEngine instance;
    private static int nextLocalUid = 1;

    /**
     * Callbacks go through this handler to the main looper, while the SDK calls its event handler
     * on a thread of its own rather than the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object token = new Object();
    private final Context context;
    private final String appId;
    private final IRtcEngineEventHandler eventHandler;

    // settings
    private int channelProfile;
    private int clientRole = IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER;
    private int audioProfile;
    private int audioScenario;
    private int volumeIndicationIntervalMs;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean localAudioEnabled = true;
    private boolean localVideoMuted;
    private boolean localAudioMuted;
    private boolean allRemoteAudioMuted;
    private VideoEncoderConfiguration encoderConfiguration;
    private CameraCapturerConfiguration capturerConfiguration;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();

    // call
    private String channel;
    private int localUid;
    private long joinedAt;
    private final Set<Integer> remoteUsers = new HashSet<>();
    private boolean destroyed;

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler eventHandler) {
        this.context = context;
        this.appId = appId;
        this.eventHandler = eventHandler;
    }

    /**
     * Makes the engine (one at a time: a second call returns the same engine). Throws when no
     * context or App ID is given.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (context == null || appId == null || appId.trim().isEmpty()) {
            throw new IllegalArgumentException("RtcEngine.create: context and App ID are required");
        }
        if (instance == null) {
            instance = new RtcEngine(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                    appId, handler);
        }
        return instance;
    }

    /** Leaves any channel (without callbacks) and releases the engine. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.handler.removeCallbacksAndMessages(instance.token);
            instance.channel = null;
            instance.remoteUsers.clear();
            instance.destroyed = true;
            instance = null;
        }
    }

    /** Makes the view a user's video is drawn in. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    private void post(Runnable runnable) {
        handler.postAtTime(runnable, token, SystemClock.uptimeMillis());
    }

    private int elapsedMs() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    // ---- settings ----

    public synchronized int setChannelProfile(int profile) {
        channelProfile = profile;
        return ERR_OK;
    }

    public synchronized int setClientRole(int role) {
        clientRole = role;
        return ERR_OK;
    }

    public synchronized int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return ERR_OK;
    }

    /**
     * Only the interval is kept, and smooth and reportVad are ignored. This engine never fires
     * onAudioVolumeIndication, while the SDK reports speaker volumes every interval milliseconds
     * once the interval is above 0.
     */
    public synchronized int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationIntervalMs = interval;
        return ERR_OK;
    }

    public synchronized int enableVideo() {
        videoEnabled = true;
        return ERR_OK;
    }

    public synchronized int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return ERR_OK;
    }

    public synchronized int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return ERR_OK;
    }

    public synchronized int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return ERR_OK;
    }

    public synchronized int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return ERR_OK;
    }

    public synchronized int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return ERR_OK;
    }

    public synchronized int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        if (configuration == null) {
            return ERR_INVALID_ARGUMENT;
        }
        encoderConfiguration = configuration;
        return ERR_OK;
    }

    public synchronized int setCameraCapturerConfiguration(CameraCapturerConfiguration configuration) {
        if (configuration == null) {
            return ERR_INVALID_ARGUMENT;
        }
        capturerConfiguration = configuration;
        return ERR_OK;
    }

    /** Sets (or, with null, clears) the view the local video is drawn in. */
    public synchronized int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return ERR_OK;
    }

    /** Sets the view a remote user's video is drawn in; a canvas without view clears it. */
    public synchronized int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) {
            return ERR_INVALID_ARGUMENT;
        }
        if (canvas.view == null) {
            remoteCanvases.remove(canvas.uid);
        } else {
            remoteCanvases.put(canvas.uid, canvas);
        }
        return ERR_OK;
    }

    // ---- channel ----

    /**
     * Joins a channel. Returns 0 and answers onJoinChannelSuccess with the uid given, or one the
     * service assigns when 0 is given; negative when no channel name is given or the engine is
     * already in a channel.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        final String joined;
        final int assignedUid;
        synchronized (this) {
            if (destroyed) {
                return ERR_NOT_READY;
            }
            if (channelName == null || channelName.isEmpty()) {
                return ERR_INVALID_ARGUMENT;
            }
            if (channel != null) {
                return ERR_JOIN_CHANNEL_REJECTED;
            }
            channel = channelName;
            joined = channelName;
            if (uid != 0) {
                assignedUid = uid;
            } else {
                int candidate;
                do {
                    candidate = nextUid();
                } while (RtcChannelPeers.videoSizeOf(channelName, candidate) != null);
                assignedUid = candidate;
            }
            localUid = assignedUid;
            joinedAt = SystemClock.elapsedRealtime();
            remoteUsers.clear();
        }
        Log.d(TAG, "joinChannel " + joined + " uid=" + assignedUid);
        // Beyond the join and remote-user callbacks, this engine reports no call statistics:
        // onRtcStats, onNetworkQuality, onLocalVideoStats and the remote stats callbacks are never
        // fired. The SDK sends onRtcStats about every two seconds while in a channel.
        post(new Runnable() {
            @Override
            public void run() {
                if (!joined.equals(channel)) {
                    return;
                }
                if (eventHandler != null) {
                    eventHandler.onJoinChannelSuccess(joined, assignedUid, elapsedMs());
                }
                for (int[] user : RtcChannelPeers.usersIn(joined)) {
                    announceRemoteUser(joined, user[0], user[1], user[2]);
                }
            }
        });
        return ERR_OK;
    }

    private static synchronized int nextUid() {
        return nextLocalUid++;
    }

    /** Leaves the channel; onLeaveChannel reports the call's statistics. */
    public int leaveChannel() {
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        synchronized (this) {
            if (channel == null) {
                return ERR_OK;
            }
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000L);
            stats.users = 1 + remoteUsers.size();
            channel = null;
            remoteUsers.clear();
            remoteCanvases.clear();
        }
        handler.removeCallbacksAndMessages(token);
        post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onLeaveChannel(stats);
                }
            }
        });
        return ERR_OK;
    }

    private void announceRemoteUser(String inChannel, int uid, int width, int height) {
        boolean video;
        synchronized (this) {
            if (!inChannel.equals(channel) || uid == localUid || !remoteUsers.add(uid)) {
                return;
            }
            video = videoEnabled;
        }
        if (eventHandler == null) {
            return;
        }
        int elapsed = elapsedMs();
        eventHandler.onUserJoined(uid, elapsed);
        if (video) {
            // Remote video is announced only through onFirstRemoteVideoDecoded, and
            // onRemoteVideoStateChanged and onFirstRemoteVideoFrame never fire here. The SDK
            // reports remote video starting through onRemoteVideoStateChanged.
            eventHandler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }

    static synchronized void remoteUserJoined(final String inChannel, final int uid, final int width, final int height) {
        final RtcEngine engine = instance;
        if (engine == null) {
            return;
        }
        engine.post(new Runnable() {
            @Override
            public void run() {
                engine.announceRemoteUser(inChannel, uid, width, height);
            }
        });
    }

    static synchronized void remoteUserLeft(final String inChannel, final int uid) {
        final RtcEngine engine = instance;
        if (engine == null) {
            return;
        }
        engine.post(new Runnable() {
            @Override
            public void run() {
                synchronized (engine) {
                    if (!inChannel.equals(engine.channel) || !engine.remoteUsers.remove(uid)) {
                        return;
                    }
                    engine.remoteCanvases.remove(uid);
                }
                if (engine.eventHandler != null) {
                    engine.eventHandler.onUserOffline(uid, USER_OFFLINE_QUIT);
                }
            }
        });
    }

    // ---- snapshot ----

    /**
     * Takes a JPEG picture of a user's video (0 or the local uid: the local video) and writes it
     * to filePath; onSnapshotTaken then reports it. Returns negative when not in a channel, the
     * user is not in it, or the path is missing.
     */
    public int takeSnapshot(int uid, String filePath) {
        final int width;
        final int height;
        synchronized (this) {
            if (channel == null) {
                return ERR_NOT_READY;
            }
            if (filePath == null || filePath.isEmpty()) {
                return ERR_INVALID_ARGUMENT;
            }
            if (uid == 0 || uid == localUid) {
                VideoEncoderConfiguration.VideoDimensions d =
                        encoderConfiguration != null && encoderConfiguration.dimensions != null
                                ? encoderConfiguration.dimensions : DEFAULT_DIMENSIONS;
                width = d.width;
                height = d.height;
            } else {
                int[] size = RtcChannelPeers.videoSizeOf(channel, uid);
                if (size == null || !remoteUsers.contains(uid)) {
                    return ERR_REFUSED;
                }
                width = size[0];
                height = size[1];
            }
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        // The picture is one flat colour taken from the uid, not a frame of the video as the SDK
        // saves. For example, uid 5 gives red 265 & 255 = 9, green 485 & 255 = 229 and blue 965 &
        // 255 = 197.
        new Canvas(bitmap).drawColor(Color.rgb((uid * 53) & 0xFF, (uid * 97) & 0xFF, (uid * 193) & 0xFF));
        final int errCode;
        try (FileOutputStream out = new FileOutputStream(file)) {
            errCode = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out) ? ERR_OK : ERR_FAILED;
        } catch (IOException e) {
            Log.e(TAG, "snapshot write failed: " + filePath, e);
            return ERR_FAILED;
        } finally {
            bitmap.recycle();
        }
        final int snapUid = uid;
        final String path = filePath;
        post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onSnapshotTaken(snapUid, path, width, height, errCode);
                }
            }
        });
        return ERR_OK;
    }
}

// Stand-in only (no SDK counterpart): the live side of the stand-in camera, what the live-video
// screens (NewVideoActivity, VideoActivity, BatteryChargingActivity) ask of it.
// - Reachability: a device UID set offline answers TK_connect with CONNECT_FAILED (8); each
//   attempt is counted.
// - The live stream of channel 0: once the channel is shown (TK_startShow) or its frames are
//   asked for (TK_startRecvFrame), the device sends the access units of the sample clip
//   sd_sample.h264 (RecFile.sampleFrames(), 10 frames at 10 fps, looped) one per 100 ms of the main
//   looper's clock, shows each on the attached VideoMonitor and reports frame information (bit
//   rate, frame rate, one viewer, frame count) once a second, until the channel stops.
// - SD-card playback: shown, the playback channel (SdCardResponder.PLAYBACK_CHANNEL) streams the
//   recording the camera's SdCard plays the same way, from its position on (a seek moves it),
//   none while paused, `speed` frames a tick, until the play stops or the channel does; at the
//   recording's end the device reports PLAY_END (795, command 7).
// - IO-control answers, each read by the app's own parsers: 810 (audio output format: channel,
//   G.711 A-law) as 811; on 800, the 25-byte motion frames of utils/motion/MotionProtocol (status
//   frame of the same sequence: RUNNING for MOVE, CANCELLED for STOP, IDLE for QUERY), the
//   LINGXI_TTS JSON requests (accepted, playing, then done 1 s later; a stop answers stopping and
//   cancels), the text settings CHANGE_RESOLUTION / NIGHT_MODE / VOL / HINT_VOL / PET_VOL (kept
//   per device, acknowledged), and CHECK_STATUS, whose JSON (SdCardResponder's) gets the live
//   settings added (RESOLUTION, NIGHT_MODE, VOL, HINT_VOL, PET_VOL). Anything else is left to
//   SdCardResponder and the plain acknowledgement.
package com.tutk.IOTC;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LiveDevice {
    public static final int FRAME_INTERVAL_MS = 1000 / RecFile.SAMPLE_FPS;
    public static final int TTS_PLAY_MS = 1000;

    /** Live settings of one device, as its CHECK_STATUS reports them. */
    public static final class Settings {
        public volatile int resolution = 1080;
        public volatile int nightMode;
        public volatile int volume = 60;
        public volatile int hintVolume = 60;
        public volatile int petVolume = 50;
    }

    private static final Map<String, Settings> SETTINGS = new ConcurrentHashMap<>();
    private static final Set<String> OFFLINE = ConcurrentHashMap.newKeySet();
    private static final Map<String, Integer> CONNECT_ATTEMPTS = new ConcurrentHashMap<>();
    private static final Map<String, Camera> CAMERAS = new ConcurrentHashMap<>();
    private static final List<String> TTS_SPOKEN = Collections.synchronizedList(new ArrayList<>());
    private static volatile Handler handler;

    private LiveDevice() {
    }

    private static Handler main() {
        if (handler == null) {
            synchronized (LiveDevice.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    private static String key(String uid) {
        return uid == null ? "" : uid;
    }

    /** The live settings of a device (made on first use). */
    public static Settings settings(String uid) {
        return SETTINGS.computeIfAbsent(key(uid), k -> new Settings());
    }

    /** Sets a device offline (TK_connect answers CONNECT_FAILED) or back online. */
    public static void setOnline(String uid, boolean online) {
        if (online) {
            OFFLINE.remove(key(uid));
        } else {
            OFFLINE.add(key(uid));
        }
    }

    /** How many times TK_connect was tried for a device. */
    public static int connectAttempts(String uid) {
        Integer count = CONNECT_ATTEMPTS.get(key(uid));
        return count == null ? 0 : count;
    }

    /** Texts the device was asked to speak (LINGXI_TTS), oldest first. */
    public static List<String> spokenTexts() {
        synchronized (TTS_SPOKEN) {
            return new ArrayList<>(TTS_SPOKEN);
        }
    }

    /** Forgets every device's settings, reachability, attempts and spoken texts. */
    public static void reset() {
        SETTINGS.clear();
        OFFLINE.clear();
        CONNECT_ATTEMPTS.clear();
        CAMERAS.clear();
        TTS_SPOKEN.clear();
    }

    /** The camera that last tried to connect to a device, or null. */
    public static Camera camera(String uid) {
        return CAMERAS.get(key(uid));
    }

    /** Called by Camera when a connection attempt resolves: false when the device is offline. */
    static boolean reachable(Camera camera, String uid) {
        CAMERAS.put(key(uid), camera);
        CONNECT_ATTEMPTS.merge(key(uid), 1, Integer::sum);
        return !OFFLINE.contains(key(uid));
    }

    // ---- the stream ----

    /** Called by Camera when a channel is shown or its frames are asked for. */
    static void startStream(final Camera camera, final int channel) {
        if (channel == SdCardResponder.PLAYBACK_CHANNEL) {
            startPlayback(camera, channel);
            return;
        }
        if (channel != Camera.DEFAULT_AV_CHANNEL || !camera.standInStreamStart(channel)) {
            return;
        }
        final List<byte[]> frames = RecFile.sampleFrames();
        main().postDelayed(new Runnable() {
            private int sent;
            private long bytesThisSecond;

            @Override
            public void run() {
                if (!camera.standInIsStreaming(channel)) {
                    camera.standInStreamStopped(channel);
                    return;
                }
                byte[] frame = frames.get(sent % frames.size());
                boolean keyFrame = sent % frames.size() == 0;
                camera.standInReceiveVideoFrame(channel, frame, frameInfo(keyFrame, sent), keyFrame,
                        (long) sent * FRAME_INTERVAL_MS);
                camera.standInShowFrame(channel, keyFrame);
                sent++;
                bytesThisSecond += frame.length;
                if (sent % RecFile.SAMPLE_FPS == 0) {
                    camera.standInFrameInfo(channel, bytesThisSecond * 8, RecFile.SAMPLE_FPS, 1, sent, 0);
                    bytesThisSecond = 0;
                }
                main().postDelayed(this, FRAME_INTERVAL_MS);
            }
        }, FRAME_INTERVAL_MS);
    }

    private static void startPlayback(final Camera camera, final int channel) {
        final SdCard card = SdCard.of(camera.standInUid());
        final SdCard.Recording recording = card.byName(card.playing().fileName);
        if (recording == null || !camera.standInStreamStart(channel)) {
            return;
        }
        final List<byte[]> frames = RecFile.sampleFrames();
        final int total = recording.durationSeconds * RecFile.SAMPLE_FPS;
        main().postDelayed(new Runnable() {
            private int next;
            private int position;
            private long bytesThisSecond;

            @Override
            public void run() {
                SdCard.Playing playing = card.playing();
                if (!camera.standInIsStreaming(channel) || !recording.fileName.equals(playing.fileName)) {
                    camera.standInStreamStopped(channel);
                    return;
                }
                if (playing.positionSeconds != position) {
                    next = playing.positionSeconds * RecFile.SAMPLE_FPS;
                }
                for (int i = 0; !playing.paused && i < Math.max(1, playing.speed) && next < total; i++, next++) {
                    byte[] frame = frames.get(next % frames.size());
                    boolean keyFrame = next % frames.size() == 0;
                    camera.standInReceiveVideoFrame(channel, frame, frameInfo(keyFrame, next), keyFrame,
                            (long) next * FRAME_INTERVAL_MS);
                    camera.standInShowFrame(channel, keyFrame);
                    bytesThisSecond += frame.length;
                    if ((next + 1) % RecFile.SAMPLE_FPS == 0) {
                        camera.standInFrameInfo(channel, bytesThisSecond * 8, RecFile.SAMPLE_FPS, 1, next + 1, 0);
                        bytesThisSecond = 0;
                    }
                }
                position = next / RecFile.SAMPLE_FPS;
                playing.positionSeconds = position;
                if (next >= total) {
                    playing.stop();
                    camera.standInStreamStopped(channel);
                    camera.standInReceiveIOCtrl(Camera.DEFAULT_AV_CHANNEL, 795, AVIOCTRLDEFs.ints(7, 0, 0, 0));
                    return;
                }
                main().postDelayed(this, FRAME_INTERVAL_MS);
            }
        }, FRAME_INTERVAL_MS);
    }

    /** FRAMEINFO_t: codec (short), flags (byte, bit 0 an I-frame), camera index, online count, then timestamp. */
    private static byte[] frameInfo(boolean keyFrame, int frameNo) {
        ByteBuffer info = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        info.putShort((short) RecFile.CODEC_H264);
        info.put((byte) (keyFrame ? 1 : 0));
        info.put((byte) 0);
        info.put((byte) 1);
        info.put(new byte[3]);
        info.putInt(frameNo * FRAME_INTERVAL_MS);
        return info.array();
    }

    // ---- IO control ----

    static List<Camera.IOCtrlReply> answer(Camera camera, int channel, int ioType, byte[] data) {
        if (ioType == AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_REQ) {
            camera.TK_setAudioInputCodecId(channel, RecFile.CODEC_G711A);
            return one(ioType + 1, AVIOCTRLDEFs.ints(channel, RecFile.CODEC_G711A));
        }
        if (ioType != 800 || data == null) {
            return null;
        }
        if (isMotionFrame(data)) {
            return one(801, motionStatus(data));
        }
        String text = new String(data, StandardCharsets.UTF_8).replace("\0", "").trim();
        if (text.startsWith("{")) {
            return tts(camera, channel, text);
        }
        Settings settings = settings(camera.standInUid());
        if (text.startsWith("CHECK_STATUS")) {
            return withLiveSettings(SdCardResponder.answer(camera, channel, ioType, data), settings);
        }
        int comma = text.indexOf(',');
        if (comma > 0) {
            String name = text.substring(0, comma);
            int value;
            try {
                value = Integer.parseInt(text.substring(comma + 1).trim());
            } catch (NumberFormatException e) {
                return null;
            }
            switch (name) {
                case "CHANGE_RESOLUTION":
                    settings.resolution = value;
                    break;
                case "NIGHT_MODE":
                    settings.nightMode = value;
                    break;
                case "VOL":
                    settings.volume = value;
                    break;
                case "HINT_VOL":
                    settings.hintVolume = value;
                    break;
                case "PET_VOL":
                    settings.petVolume = value;
                    break;
                default:
                    return null;
            }
            return one(801, new byte[0]);
        }
        return null;
    }

    private static List<Camera.IOCtrlReply> one(int ioType, byte[] data) {
        return Collections.singletonList(new Camera.IOCtrlReply(ioType, data));
    }

    private static List<Camera.IOCtrlReply> withLiveSettings(List<Camera.IOCtrlReply> replies, Settings settings) {
        if (replies == null || replies.isEmpty()) {
            return replies;
        }
        Camera.IOCtrlReply status = replies.get(0);
        try {
            JSONObject json = new JSONObject(new String(status.data, StandardCharsets.UTF_8));
            json.put("RESOLUTION", String.valueOf(settings.resolution));
            json.put("NIGHT_MODE", settings.nightMode);
            json.put("VOL", settings.volume);
            json.put("HINT_VOL", settings.hintVolume);
            json.put("PET_VOL", settings.petVolume);
            return one(status.ioType, json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return replies;
        }
    }

    // ---- motion frames (the layout utils/motion/MotionProtocol builds and parses) ----

    private static boolean isMotionFrame(byte[] data) {
        return data.length == 25 && (data[0] & 0xFF) == 0xAA && data[1] == 0x55 && data[2] == 0
                && data[3] == 0x15 && data[4] == 0x71 && data[5] == 0x01 && (data[24] & 0xFF) == 0x88;
    }

    private static byte[] motionStatus(byte[] request) {
        int op = request[6] & 0xFF;
        byte[] status = request.clone();
        ByteBuffer buffer = ByteBuffer.wrap(status).order(ByteOrder.LITTLE_ENDIAN);
        status[6] = (byte) (op == 0x08 ? 2 : op == 0x03 ? 5 : 0);
        buffer.putInt(9, 0);
        buffer.putInt(13, 0);
        buffer.putInt(17, 0);
        status[21] = 0;
        buffer.putShort(22, (short) crc16(status, 4, 18));
        return status;
    }

    private static int crc16(byte[] data, int off, int len) {
        int crc = 0xFFFF;
        for (int i = off; i < off + len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
            }
        }
        return crc;
    }

    // ---- text to speech (LINGXI_TTS JSON) ----

    private static final Map<String, Runnable> PLAYING = new ConcurrentHashMap<>();

    private static List<Camera.IOCtrlReply> tts(final Camera camera, final int channel, String text) {
        JSONObject request;
        try {
            request = new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
        final String cmd = request.optString("cmd", "");
        final String requestId = request.optString("requestId", "");
        if ("LINGXI_TTS".equals(cmd)) {
            TTS_SPOKEN.add(request.optString("text", ""));
            Runnable done = new Runnable() {
                @Override
                public void run() {
                    if (PLAYING.remove(requestId) == this) {
                        camera.standInReceiveIOCtrl(channel, 801, ttsState("LINGXI_TTS", requestId, "done"));
                    }
                }
            };
            PLAYING.put(requestId, done);
            main().postDelayed(done, TTS_PLAY_MS);
            List<Camera.IOCtrlReply> replies = new ArrayList<>();
            replies.add(new Camera.IOCtrlReply(801, ttsState(cmd, requestId, "accepted")));
            replies.add(new Camera.IOCtrlReply(801, ttsState(cmd, requestId, "playing")));
            return replies;
        }
        if ("LINGXI_TTS_STOP".equals(cmd)) {
            Runnable done = PLAYING.remove(requestId);
            List<Camera.IOCtrlReply> replies = new ArrayList<>();
            replies.add(new Camera.IOCtrlReply(801, ttsState(cmd, requestId, "stopping")));
            if (done != null) {
                main().removeCallbacks(done);
                replies.add(new Camera.IOCtrlReply(801, ttsState("LINGXI_TTS", requestId, "cancelled")));
            }
            return replies;
        }
        return null;
    }

    private static byte[] ttsState(String cmd, String requestId, String state) {
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            json.put("requestId", requestId);
            json.put("state", state);
            json.put("code", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}

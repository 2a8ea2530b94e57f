package com.belmeVex.com.agora.rtc;

import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * The single event handler given to RtcEngine.create (VamApplication). It passes each video
 * event on to every AgoraVideoEventHandler registered with addVideoEventHandler, in the order
 * they were added. The engine calls from its own thread, so handlers switch to the UI thread
 * themselves.
 * The handlers are kept in a copy-on-write list: a handler may remove itself from inside a
 * callback (the video screens do so in onLeaveChannel) without disturbing the dispatch in
 * progress, and a screen adding or removing itself on the UI thread never races a dispatch.
 * Adding the same handler twice is ignored.
 */
public class AgoraRtcEngineEventHandler extends IRtcEngineEventHandler {

    private final CopyOnWriteArrayList<AgoraVideoEventHandler> videoEventHandlers = new CopyOnWriteArrayList<>();

    public void addVideoEventHandler(AgoraVideoEventHandler handler) {
        if (handler != null) {
            videoEventHandlers.addIfAbsent(handler);
        }
    }

    public void removeVideoEventHandler(AgoraVideoEventHandler handler) {
        videoEventHandlers.remove(handler);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onLeaveChannel(stats);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onUserOffline(uid, reason);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        }
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        }
    }

    /**
     * The engine reports stats per video source; the handlers get the stats alone, as the app
     * publishes a single camera stream.
     */
    @Override
    public void onLocalVideoStats(Constants.VideoSourceType source, LocalVideoStats stats) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onLocalVideoStats(stats);
        }
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onRemoteVideoStats(stats);
        }
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onRemoteAudioStats(stats);
        }
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onRtcStats(stats);
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    @Override
    public void onLastmileQuality(int quality) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onLastmileQuality(quality);
        }
    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onLastmileProbeResult(result);
        }
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onAudioVolumeIndication(speakers, totalVolume);
        }
    }

    /**
     * Result of RtcEngine.takeSnapshot: errCode 0 means the image was written to filePath.
     */
    @Override
    public void onSnapshotTaken(int uid, String filePath, int width, int height, int errCode) {
        for (AgoraVideoEventHandler handler : videoEventHandlers) {
            handler.onLocalVideoSnapshotTaken(uid, filePath, width, height, errCode);
        }
    }
}

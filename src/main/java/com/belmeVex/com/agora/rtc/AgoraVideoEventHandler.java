/*
 * Callback contract for RTC video-call events: joining and leaving a channel, remote users joining
 * or going offline, first remote frames, per-stream and call statistics, network and last-mile
 * quality, speaker volumes and local snapshots.
 */
package com.belmeVex.com.agora.rtc;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * Stats and result arguments use IRtcEngineEventHandler nested types, so implementers compile
 * against the io.agora.rtc2 SDK. All other arguments are plain ints and strings.
 */
public interface AgoraVideoEventHandler {
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);

    void onUserOffline(int uid, int reason);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onUserJoined(int uid, int elapsed);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result);

    void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onLastmileQuality(int quality);

    void onLocalVideoSnapshotTaken(int uid, String filePath, int width, int height, int elapsed);
}

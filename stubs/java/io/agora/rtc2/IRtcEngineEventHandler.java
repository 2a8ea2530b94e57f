// Stand-in for Agora RTC 4.x's IRtcEngineEventHandler (the served AAR needs native libraries):
// the engine's callbacks, each doing nothing until overridden, and the statistics classes they
// carry. The stand-in RtcEngine calls them on the Android main looper.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {

    /**
     * Only the broadcaster role is defined here, while the SDK's ClientRole also has
     * CLIENT_ROLE_AUDIENCE, with the value 2.
     */
    public static class ClientRole {
        public static final int CLIENT_ROLE_BROADCASTER = 1;
    }

    /** Statistics of a call, reported when the channel is left. */
    public static class RtcStats {
        /** Seconds in the channel. */
        public int totalDuration;
        /** Users in the channel, this one included. */
        public int users;
        public int txAudioKBitRate;
        public int rxAudioKBitRate;
        public int txVideoKBitRate;
        public int rxVideoKBitRate;
        public int lastmileDelay;
        public int txPacketLossRate;
        public int rxPacketLossRate;
        public double cpuAppUsage;
        public double cpuTotalUsage;

        @Override
        public String toString() {
            return "RtcStats{totalDuration=" + totalDuration + ", users=" + users + "}";
        }
    }

    /**
     * Only the sent frame rate is kept here, while the SDK's LocalVideoStats also carries fields
     * such as the sent bitrate and the encoder output frame rate.
     */
    public static class LocalVideoStats {
        public int sentFrameRate;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
        public int rendererOutputFrameRate;
        public int delay;
    }

    public static class RemoteAudioStats {
        public int uid;
        public int quality;
        public int networkTransportDelay;
        public int jitterBufferDelay;
        public int audioLossRate;
    }

    public static class LastmileProbeResult {
        public int state;
        public int rtt;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;

        @Override
        public String toString() {
            return "AudioVolumeInfo{uid=" + uid + ", volume=" + volume + "}";
        }
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onLocalVideoStats(Constants.VideoSourceType source, LocalVideoStats stats) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onLastmileProbeResult(LastmileProbeResult result) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onSnapshotTaken(int uid, String filePath, int width, int height, int errCode) {
    }
}

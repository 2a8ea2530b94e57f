package com.belmeVex.com.agora.rtc;

import com.belmeVex.com.Constants;

/**
 * The RTC settings shared by the video screens, one instance held by VamApplication. It is filled
 * from the RTC preferences (AgoraPrefManager) when the engine is created, and the screens read
 * the mirror indexes when they set up a video view and write the profile index and channel name
 * when they join.
 */
public class AgoraRtcEngineConfig {

    /**
     * Position in Constants.AgoraRtc.VIDEO_DIMENSIONS.
     */
    private int videoDimenIndex = Constants.AgoraRtc.DEFAULT_PROFILE_IDX;

    /**
     * Positions in Constants.AgoraRtc.VIDEO_MIRROR_MODES (0 auto, 1 mirrored, 2 not mirrored).
     */
    private int mirrorLocalIndex;
    private int mirrorRemoteIndex;
    private int mirrorEncodeIndex;

    private boolean ifShowVideoStats;

    private String channelName;

    public int getVideoDimenIndex() {
        return videoDimenIndex;
    }

    public void setVideoDimenIndex(int videoDimenIndex) {
        this.videoDimenIndex = videoDimenIndex;
    }

    public int getMirrorLocalIndex() {
        return mirrorLocalIndex;
    }

    public void setMirrorLocalIndex(int mirrorLocalIndex) {
        this.mirrorLocalIndex = mirrorLocalIndex;
    }

    public int getMirrorRemoteIndex() {
        return mirrorRemoteIndex;
    }

    public void setMirrorRemoteIndex(int mirrorRemoteIndex) {
        this.mirrorRemoteIndex = mirrorRemoteIndex;
    }

    public int getMirrorEncodeIndex() {
        return mirrorEncodeIndex;
    }

    public void setMirrorEncodeIndex(int mirrorEncodeIndex) {
        this.mirrorEncodeIndex = mirrorEncodeIndex;
    }

    public boolean ifShowVideoStats() {
        return ifShowVideoStats;
    }

    public void setIfShowVideoStats(boolean ifShowVideoStats) {
        this.ifShowVideoStats = ifShowVideoStats;
    }

    /**
     * The channel last joined ("vamai-channel-" plus the device number), null before any join.
     */
    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}

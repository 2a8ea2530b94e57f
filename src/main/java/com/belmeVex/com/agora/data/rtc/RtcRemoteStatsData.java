package com.belmeVex.com.agora.data.rtc;

import java.util.Locale;

/**
 * Statistics of one remote user: video size, rendered frame rate and delay from
 * onRemoteVideoStats, the audio figures from onRemoteAudioStats.
 */
public class RtcRemoteStatsData extends RtcStatsData {

    private int videoDelay;
    private int audioNetDelay;
    private int audioNetJitter;
    private int audioLoss;
    private String audioQuality;

    public int getVideoDelay() {
        return videoDelay;
    }

    public void setVideoDelay(int videoDelay) {
        this.videoDelay = videoDelay;
    }

    public int getAudioNetDelay() {
        return audioNetDelay;
    }

    public void setAudioNetDelay(int audioNetDelay) {
        this.audioNetDelay = audioNetDelay;
    }

    public int getAudioNetJitter() {
        return audioNetJitter;
    }

    public void setAudioNetJitter(int audioNetJitter) {
        this.audioNetJitter = audioNetJitter;
    }

    public int getAudioLoss() {
        return audioLoss;
    }

    public void setAudioLoss(int audioLoss) {
        this.audioLoss = audioLoss;
    }

    /**
     * Received audio quality as text from RtcStatsManager.qualityToString.
     */
    public String getAudioQuality() {
        return audioQuality;
    }

    public void setAudioQuality(String audioQuality) {
        this.audioQuality = audioQuality;
    }

    /**
     * One line per figure, for a stats overlay or the log.
     */
    @Override
    public String toString() {
        return String.format(Locale.US,
                "Remote %d %dx%d %dfps\n"
                        + "Video delay: %dms\n"
                        + "Audio net delay/jitter: %dms/%dms\n"
                        + "Audio loss/quality: %d%%/%s\n"
                        + "Quality send/recv: %s/%s",
                getUid(), getWidth(), getHeight(), getFrameRate(),
                videoDelay,
                audioNetDelay, audioNetJitter,
                audioLoss, audioQuality,
                getSendQuality(), getRecvQuality());
    }
}

package com.belmeVex.com.agora.data.rtc;

/**
 * Latest RTC statistics of one user in the channel, filled from the engine's stats callbacks and
 * kept by RtcStatsManager under the user's uid. The fields here are the ones the engine reports
 * for both the local user and remote users; RtcLocalStatsData and RtcRemoteStatsData add the
 * rest. Bitrates are in Kbps, delays in ms, loss rates in percent.
 */
public abstract class RtcStatsData {

    private int uid;
    private int width;
    private int height;
    private int frameRate;
    private String sendQuality;
    private String recvQuality;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Frames per second: sent frames for the local user, rendered frames for a remote user.
     */
    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    /**
     * Uplink quality as text from RtcStatsManager.qualityToString.
     */
    public String getSendQuality() {
        return sendQuality;
    }

    public void setSendQuality(String sendQuality) {
        this.sendQuality = sendQuality;
    }

    /**
     * Downlink quality as text from RtcStatsManager.qualityToString.
     */
    public String getRecvQuality() {
        return recvQuality;
    }

    public void setRecvQuality(String recvQuality) {
        this.recvQuality = recvQuality;
    }
}

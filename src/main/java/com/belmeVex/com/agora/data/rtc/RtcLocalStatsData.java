/*
 * Plain mutable holder for the local user's figures. It adds send and receive bitrates, last-mile
 * delay, CPU use and loss to the size, frame rate and quality text inherited from RtcStatsData.
 * Every field starts at 0 and keeps its last set value, so figures from separate callbacks build
 * up in one object.
 */
package com.belmeVex.com.agora.data.rtc;

import java.util.Locale;

/**
 * Statistics of the local user (kept under uid 0): the session figures from onRtcStats and the
 * sent frame rate from onLocalVideoStats.
 */
public class RtcLocalStatsData extends RtcStatsData {

    /**
     * Milliseconds, like the other delays under RtcStatsData.
     */
    private int lastMileDelay;
    /**
     * Kbps, as are the other three bitrates.
     */
    private int videoSendBitrate;
    private int videoRecvBitrate;
    private int audioSendBitrate;
    private int audioRecvBitrate;
    /**
     * Doubles, unlike the other figures, so toString prints them with one decimal.
     */
    private double cpuApp;
    private double cpuTotal;
    /**
     * Percent, printed with a literal '%' through the %% escape.
     */
    private int sendLoss;
    private int recvLoss;

    public int getLastMileDelay() {
        return lastMileDelay;
    }

    public void setLastMileDelay(int lastMileDelay) {
        this.lastMileDelay = lastMileDelay;
    }

    public int getVideoSendBitrate() {
        return videoSendBitrate;
    }

    public void setVideoSendBitrate(int videoSendBitrate) {
        this.videoSendBitrate = videoSendBitrate;
    }

    public int getVideoRecvBitrate() {
        return videoRecvBitrate;
    }

    public void setVideoRecvBitrate(int videoRecvBitrate) {
        this.videoRecvBitrate = videoRecvBitrate;
    }

    public int getAudioSendBitrate() {
        return audioSendBitrate;
    }

    public void setAudioSendBitrate(int audioSendBitrate) {
        this.audioSendBitrate = audioSendBitrate;
    }

    public int getAudioRecvBitrate() {
        return audioRecvBitrate;
    }

    public void setAudioRecvBitrate(int audioRecvBitrate) {
        this.audioRecvBitrate = audioRecvBitrate;
    }

    /**
     * CPU used by this app, in percent.
     */
    public double getCpuApp() {
        return cpuApp;
    }

    public void setCpuApp(double cpuApp) {
        this.cpuApp = cpuApp;
    }

    /**
     * CPU used by the whole system, in percent.
     */
    public double getCpuTotal() {
        return cpuTotal;
    }

    public void setCpuTotal(double cpuTotal) {
        this.cpuTotal = cpuTotal;
    }

    public int getSendLoss() {
        return sendLoss;
    }

    public void setSendLoss(int sendLoss) {
        this.sendLoss = sendLoss;
    }

    public int getRecvLoss() {
        return recvLoss;
    }

    public void setRecvLoss(int recvLoss) {
        this.recvLoss = recvLoss;
    }

    /**
     * One line per figure, for a stats overlay or the log.
     */
    @Override
    public String toString() {
        // Locale.US keeps '.' as the decimal separator on every device, so cpuApp 12.345 prints as
        // "12.3%". The arguments must stay in the same order and types as the specifiers, or
        // String.format throws IllegalFormatConversionException. A quality string that was never
        // set prints as "null".
        return String.format(Locale.US,
                "Local %dx%d %dfps\n"
                        + "LastMile delay: %dms\n"
                        + "Video send/recv: %d/%dkbps\n"
                        + "Audio send/recv: %d/%dkbps\n"
                        + "CPU app/total: %.1f%%/%.1f%%\n"
                        + "Quality send/recv: %s/%s\n"
                        + "Loss send/recv: %d%%/%d%%",
                getWidth(), getHeight(), getFrameRate(),
                lastMileDelay,
                videoSendBitrate, videoRecvBitrate,
                audioSendBitrate, audioRecvBitrate,
                cpuApp, cpuTotal,
                getSendQuality(), getRecvQuality(),
                sendLoss, recvLoss);
    }
}

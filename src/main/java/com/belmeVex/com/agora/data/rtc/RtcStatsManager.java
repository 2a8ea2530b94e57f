package com.belmeVex.com.agora.data.rtc;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the latest RTC statistics per user while stats collection is on. One instance is held by
 * VamApplication and set with enableStats from the stored stats setting (off unless stored on)
 * when the engine is created. The video screens
 * fill the entries from the engine's stats callbacks and AgoraVideoGridContainer reads them for
 * its tiles, on different threads, so every method here is synchronized.
 * The local user is kept under uid 0, the uid the engine uses for the local user in
 * onNetworkQuality; every other uid is a remote user.
 */
public class RtcStatsManager {

    private static final int LOCAL_UID = 0;

    private final Map<Integer, RtcStatsData> statsDataMap = new HashMap<>();
    private boolean enabled;

    /**
     * Turns collection on or off. Turning it off drops every entry.
     */
    public synchronized void enableStats(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            statsDataMap.clear();
        }
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    /**
     * The entry for the uid, started empty on first use: a RtcLocalStatsData for uid 0, a
     * RtcRemoteStatsData for any other uid. The same object is returned afterwards, so figures set
     * by different callbacks add up in it. Null while collection is off.
     */
    public synchronized RtcStatsData getStatsData(int uid) {
        if (!enabled) {
            return null;
        }
        RtcStatsData data = statsDataMap.get(uid);
        if (data == null) {
            data = uid == LOCAL_UID ? new RtcLocalStatsData() : new RtcRemoteStatsData();
            data.setUid(uid);
            statsDataMap.put(uid, data);
        }
        return data;
    }

    /**
     * Text for an engine quality rating (the values of onNetworkQuality and
     * RemoteAudioStats.quality): 0 unknown, 1 excellent, 2 good, 3 poor, 4 bad, 5 very bad,
     * 6 down, 8 still detecting.
     */
    public String qualityToString(int quality) {
        switch (quality) {
            case 1:
                return "Excellent";
            case 2:
                return "Good";
            case 3:
                return "Poor";
            case 4:
                return "Bad";
            case 5:
                return "Very Bad";
            case 6:
                return "Down";
            case 8:
                return "Detecting";
            default:
                return "Unknown";
        }
    }
}

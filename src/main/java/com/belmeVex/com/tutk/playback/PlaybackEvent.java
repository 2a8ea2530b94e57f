/*
 * One recorded event from the device list: raw time bytes, start in millis, type, status and
 * duration.
 */
package com.belmeVex.com.tutk.playback;

import java.util.Arrays;

public class PlaybackEvent {
    public final byte[] rawSTimeDay;
    public final long startTimeMillis;
    public final int eventType;
    public final int status;
    public final int durationSeconds;

    public PlaybackEvent(byte[] rawSTimeDay, long startTimeMillis, int eventType, int status, int durationSeconds) {
        // Copying the raw time keeps later changes to the caller's array from showing here; a null
        // array throws NullPointerException.
        this.rawSTimeDay = Arrays.copyOf(rawSTimeDay, rawSTimeDay.length);
        this.startTimeMillis = startTimeMillis;
        this.eventType = eventType;
        this.status = status;
        this.durationSeconds = durationSeconds;
    }
}

/*
 * A recorded file's name and start time, as used for download and delete payloads.
 */
package com.belmeVex.com.tutk.playback;

public class PlaybackFileEntry {
    public final String fileName;
    public final long startTimeMillis;

    public PlaybackFileEntry(String fileName, long startTimeMillis) {
        this.fileName = fileName;
        this.startTimeMillis = startTimeMillis;
    }
}

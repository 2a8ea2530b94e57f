/*
 * Mutable holder of total, index, count and endflag integers plus a final, initially empty
 * PlaybackFileEntry list.
 */
package com.belmeVex.com.tutk.playback;

import java.util.ArrayList;
import java.util.List;

public class FileListPacket {
    public int total;
    public int index;
    public int count;
    public final List<PlaybackFileEntry> files = new ArrayList<>();
    public int endflag;
}

/*
 * Mutable holder of channel, total, index, count and endflag integers plus a replaceable
 * PlaybackEvent list, initially empty.
 */
package com.belmeVex.com.tutk.playback;

import java.util.ArrayList;
import java.util.List;

public class ListEventPacket {
    public int channel;
    public int total;
    public int index;
    public int count;
    public int endflag;
    public List<PlaybackEvent> events = new ArrayList<>();
}

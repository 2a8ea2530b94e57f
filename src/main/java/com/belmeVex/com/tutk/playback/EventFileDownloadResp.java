/*
 * Mutable holder of a type, a count and a fixed ten-slot channels array.
 */
package com.belmeVex.com.tutk.playback;

public class EventFileDownloadResp {
    public static final int TRANSFER_TYPE_AVAPI = 0;
    public int type;
    public int count;
    public final int[] channels = new int[10];
}

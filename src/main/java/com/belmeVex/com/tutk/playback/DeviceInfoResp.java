/*
 * Plain holder of two public integers, freeMb and totalMb, with no behaviour.
 */
package com.belmeVex.com.tutk.playback;

public class DeviceInfoResp {
    public int freeMb;
    public int totalMb;
}

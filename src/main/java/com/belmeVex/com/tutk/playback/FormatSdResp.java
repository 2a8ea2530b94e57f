/*
 * Holds two public integers, result and storage, with no behaviour.
 */
package com.belmeVex.com.tutk.playback;

public class FormatSdResp {
    public int result;
    public int storage;
}

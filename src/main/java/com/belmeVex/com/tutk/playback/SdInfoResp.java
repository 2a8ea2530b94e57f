/*
 * Holds the single state value decoded from an SD info response.
 */
package com.belmeVex.com.tutk.playback;

public class SdInfoResp {
    public int state;
}

/*
 * Holds the channel and record type decoded from a GETRECORD response.
 */
package com.belmeVex.com.tutk.playback;

public class RecordingSettingsResp {
    public int channel;
    public int recordType;
}

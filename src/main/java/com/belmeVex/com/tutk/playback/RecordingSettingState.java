/*
 * States reported to observers while recording settings are read or written.
 */
package com.belmeVex.com.tutk.playback;

public enum RecordingSettingState {
    IDLE,
    LOADING,
    UPDATING,
    FAILED
}

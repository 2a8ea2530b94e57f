/*
 * Connection stages a playback session can report, including failure and disconnection.
 */
package com.belmeVex.com.tutk.playback;

public enum PlaybackConnectionState {
    IDLE,
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    FAILED
}

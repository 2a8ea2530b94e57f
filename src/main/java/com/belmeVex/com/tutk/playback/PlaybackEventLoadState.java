/*
 * Event list loading stages; EMPTY is kept apart from LOADED and from FAILED.
 */
package com.belmeVex.com.tutk.playback;

public enum PlaybackEventLoadState {
    IDLE,
    LOADING,
    LOADED,
    EMPTY,
    FAILED
}

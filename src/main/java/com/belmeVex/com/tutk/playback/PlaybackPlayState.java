/*
 * Named stages of a playback run, from idle to ended or failed.
 */
package com.belmeVex.com.tutk.playback;

public enum PlaybackPlayState {
    IDLE,
    STARTING,
    PLAYING,
    STOPPING,
    ENDED,
    FAILED
}

/*
 * Outcomes of a playback delete request: in progress, done or failed.
 */
package com.belmeVex.com.tutk.playback;

public enum PlaybackDeleteState {
    REQUESTING,
    COMPLETED,
    FAILED
}

/*
 * Download progress stages, from idle through requesting and starting to completion or failure.
 */
package com.belmeVex.com.tutk.playback;

public enum PlaybackDownloadState {
    IDLE,
    REQUESTING,
    STARTING,
    DOWNLOADING,
    COMPLETED,
    FAILED
}

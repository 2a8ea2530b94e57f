/*
 * Process-wide singleton that creates one playback session and hands it to the playback, recording
 * and storage controllers, so all three work over the same device connection. Callers hold the
 * connection open by registering owner tags through acquire, which then connects to the device
 * resolved as current. Releasing a tag tears the connection down once no owners remain. Every
 * teardown path ends in release, which clears the owners, stops playback, disconnects and forgets
 * the credentials.
 */
package com.belmeVex.com.tutk.playback;

import com.tutk.IOTC.VideoMonitor;

import java.util.HashSet;
import java.util.Set;

public final class TutkPlaybackManager {
    private static final TutkPlaybackManager INSTANCE = new TutkPlaybackManager();

    /**
     * Field initializers run in order, so the session exists before each controller receives it in
     * its constructor.
     */
    private final TutkPlaybackSession session = new TutkPlaybackSession();
    private final TutkPlaybackController playbackController = new TutkPlaybackController(session);
    private final PlaybackRecordingController recordingController = new PlaybackRecordingController(session);
    private final SdStorageController storageController = new SdStorageController(session);
    /**
     * A set, so acquiring the same tag twice counts as one owner and a single release removes it.
     */
    private final Set<String> sessionOwners = new HashSet<>();
    /**
     * Credentials last passed to session.connect; null forces the next connectCurrentDevice to
     * connect.
     */
    private PlaybackDeviceCredentials currentCredentials;

    private TutkPlaybackManager() {
    }

    public static TutkPlaybackManager getInstance() {
        return INSTANCE;
    }

    public TutkPlaybackSession getSession() {
        return session;
    }

    public TutkPlaybackController getPlaybackController() {
        return playbackController;
    }

    public PlaybackRecordingController getRecordingController() {
        return recordingController;
    }

    public SdStorageController getStorageController() {
        return storageController;
    }

    public void setVideoMonitor(VideoMonitor videoMonitor) {
        playbackController.setVideoMonitor(videoMonitor);
    }

    public void connectCurrentDevice() {
        PlaybackDeviceCredentials credentials = PlaybackDeviceCredentialResolver.resolveCurrentDevice();
        if (credentials == null) {
            return;
        }
        PlaybackConnectionState state = session.getConnectionState();
        // Same uid and password while the session is connecting or connected means no new connect
        // is sent; a different device or any other state reconnects.
        if (currentCredentials != null
                && credentials.uid.equals(currentCredentials.uid)
                && credentials.password.equals(currentCredentials.password)
                && (state == PlaybackConnectionState.CONNECTING
                || state == PlaybackConnectionState.CONNECTED)) {
            return;
        }
        currentCredentials = credentials;
        session.connect(credentials.uid, credentials.password);
    }

    public void acquireCurrentDeviceSession(String ownerTag) {
        sessionOwners.add(ownerTag);
        connectCurrentDevice();
    }

    public void releaseCurrentDeviceSession(String ownerTag) {
        // An unknown tag still releases a session left connecting or connected with no owners, for
        // example owners empty and state CONNECTED.
        if (!sessionOwners.remove(ownerTag)) {
            PlaybackConnectionState state = session.getConnectionState();
            if (sessionOwners.isEmpty()
                    && (state == PlaybackConnectionState.CONNECTING
                    || state == PlaybackConnectionState.CONNECTED)) {
                release();
            }
            return;
        }
        if (sessionOwners.isEmpty()) {
            release();
        }
    }

    public void forceReleaseCurrentDeviceSession(String ownerTag, String reason) {
        PlaybackLog.i("[MANAGER]", "force release owner=" + ownerTag
                + " reason=" + reason
                + " ownersBefore=" + sessionOwners.size()
                + " state=" + session.getConnectionState()
                + " sid=" + session.getSessionId());
        // Release runs even if other owners remain, and it clears them all.
        sessionOwners.remove(ownerTag);
        release();
    }

    public void reconnectCurrentDevice(String ownerTag) {
        sessionOwners.add(ownerTag);
        playbackController.resetPlaybackSpeed();
        playbackController.stopPlayback();
        session.disconnect();
        // Clearing the credentials stops connectCurrentDevice from returning early when the device
        // is unchanged.
        currentCredentials = null;
        connectCurrentDevice();
    }

    public void release() {
        PlaybackLog.i("[MANAGER]", "release owners=" + sessionOwners.size()
                + " state=" + session.getConnectionState()
                + " sid=" + session.getSessionId());
        sessionOwners.clear();
        playbackController.releaseForSessionClose();
        session.disconnect();
        currentCredentials = null;
    }
}

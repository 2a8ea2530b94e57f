package com.belmeVex.com.tutk.playback;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.utils.ManualOperationRateLimiter;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.TutkPath;
import com.belmeVex.com.utils.Utils;
import com.tutk.IOTC.VideoMonitor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Aggregates list, play, download, and delete flow for TUTK playback.
 */
public class TutkPlaybackController implements TutkPlaybackSession.Observer {

    /**
     * Delay between stopping and restarting phone audio after a start, a seek or a speed change.
     */
    private static final long AUDIO_RESTART_DELAY_MS = 250L;

    public interface Observer {
        /**
         * Called when the event list loading state changes.
         *
         * @param state event list loading state
         * @param events current event list
         * @param message error or diagnostic message
         */
        void onEventLoadStateChanged(PlaybackEventLoadState state, List<PlaybackEvent> events,
                String message);

        /**
         * Called when playback start or stop state changes.
         *
         * @param state playback state
         * @param event event bound to the playback command
         * @param message error or diagnostic message
         */
        void onPlayStateChanged(PlaybackPlayState state, PlaybackEvent event, String message);

        /**
         * Called when file download state changes.
         *
         * @param state download state
         * @param event event being downloaded
         * @param message error or diagnostic message
         * @param progress download progress from 0 to 100
         */
        void onDownloadStateChanged(PlaybackDownloadState state, PlaybackEvent event,
                String message, int progress);

        /**
         * Called when file deletion state changes.
         *
         * @param state delete state
         * @param event event being deleted
         * @param message error or diagnostic message
         */
        void onDeleteStateChanged(PlaybackDeleteState state, PlaybackEvent event, String message);
    }

    /**
     * Extra 600 s around the day: LIST_EVENT ends 600 s after the day, and the file list starts
     * 600 s before it.
     */
    private static final int EVENT_QUERY_OVERLAP_SECONDS = 600;
    private static final int FALLBACK_FILE_DURATION_SECONDS = 600;
    private static final int FILE_TYPE_VIDEO = 1;
    private static final long PLAY_START_TIMEOUT_MS = 10000L;
    private static final long PLAY_STOP_TIMEOUT_MS = 5000L;
    private static final long PLAY_SWITCH_START_DELAY_MS = 300L;
    private static final long FILE_DELETE_AFTER_PLAYBACK_STOP_DELAY_MS = 800L;
    private static final long INITIAL_SEEK_DELAY_MS = 1500L;
    private static final long LIST_EVENT_TIMEOUT_MS = 20000L;
    private static final long KEEP_ALIVE_INTERVAL_MS = 10000L;
    /**
     * 600 s * 1000 = 600000 ms, the same span that files are assumed to last when fallback events
     * are built.
     */
    private static final long DOWNLOAD_FILE_MATCH_WINDOW_MS = FALLBACK_FILE_DURATION_SECONDS * 1000L;
    /**
     * Sent Base64-encoded through IOCtrl 800. isBatteryKeepAliveResp accepts an eight-byte reply
     * that matches every byte here except index 6, and that byte is logged as the battery value.
     */
    private static final byte[] BATTERY_QUERY_PAYLOAD = new byte[]{
            (byte) 0xAA, (byte) 0x55, 0, 4, 1, 0, 1, (byte) 0x88
    };

    private final TutkPlaybackSession session;
    private final PlaybackEventAccumulator eventAccumulator = new PlaybackEventAccumulator();
    /**
     * Timeouts and delayed steps all run on the main looper. They can be cancelled only through
     * the same Runnable instance that was posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The copy-on-write list lets an observer add or remove observers from inside a callback
     * during notification.
     */
    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private final SimpleDateFormat logTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.getDefault());

    /**
     * Reports FAILED after 20 s without a complete LIST_EVENT; packets that arrive later are still
     * parsed.
     */
    private final Runnable listEventTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            PlaybackLog.e("[TIMEOUT]", "ERR_LIST_EVENT_TIMEOUT");
            notifyEventLoadState(PlaybackEventLoadState.FAILED, new ArrayList<>(),
                    "ERR_LIST_EVENT_TIMEOUT");
        }
    };

    private final Runnable playStartTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            PlaybackLog.e("[TIMEOUT]", "ERR_PLAY_START_TIMEOUT");
            notifyPlayState(PlaybackPlayState.FAILED, currentEvent, "ERR_PLAY_START_TIMEOUT");
        }
    };

    private final Runnable playStopTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Forced release after 5 s without a stop reply. A waiting delete is scheduled first;
            // otherwise a queued play event starts.
            PlaybackLog.e("[TIMEOUT]", "ERR_PLAY_STOP_TIMEOUT_FORCE_RELEASE");
            releasePlaybackChannel();
            if (schedulePendingDeleteAfterPlaybackStop("PLAY_STOP_TIMEOUT_FORCE_RELEASE")) {
                notifyPlayState(PlaybackPlayState.IDLE, null,
                        "ERR_PLAY_STOP_TIMEOUT_FORCE_RELEASE");
                return;
            }
            PlaybackEvent event = pendingPlayEvent;
            pendingPlayEvent = null;
            if (event != null) {
                startEventAfterStop(event);
            } else {
                notifyPlayState(PlaybackPlayState.IDLE, null,
                        "ERR_PLAY_STOP_TIMEOUT_FORCE_RELEASE");
            }
        }
    };

    private final Runnable pendingFileDeleteRunnable = new Runnable() {
        @Override
        public void run() {
            sendPendingFileDeleteReq();
        }
    };

    private final Runnable pendingPlayStartRunnable = new Runnable() {
        @Override
        public void run() {
            // The event is taken and cleared here; if a release or delete cleared it first,
            // nothing starts.
            PlaybackEvent event = pendingPlayEvent;
            pendingPlayEvent = null;
            if (event != null) {
                startEventInternal(event);
            }
        }
    };

    private final Runnable playbackAudioStartRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again because speed, mute or play state may have changed during the 250 ms
            // delay.
            if (!shouldPlaybackAudioBeActive()) {
                return;
            }
            session.startPlaybackAudioToPhone(true);
        }
    };

    private final Runnable playbackBoundaryStopRunnable = new Runnable() {
        @Override
        public void run() {
            // Acts only on a stream that is still playing; a stream already stopped or ended needs
            // nothing.
            if (currentEvent == null || session.getPlaybackChannel() < 0) {
                return;
            }
            if (playState != PlaybackPlayState.PLAYING) {
                return;
            }
            PlaybackLog.i("[PLAYBACK]",
                    "PLAY_BOUNDARY_STOP eventTime="
                            + logTimeFormat.format(currentEvent.startTimeMillis)
                            + " durationSeconds=" + currentEvent.durationSeconds
                            + " offsetSeconds=" + currentPlaybackOffsetSeconds
                            + " speed=" + currentPlaybackSpeed);
            // Stops without an immediate STOPPING notification; with no queued event, the stop
            // reply ends in IDLE.
            stopPlaybackInternal(false);
        }
    };

    private final Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reschedules itself every 10 s while enabled. A query skipped because
            // the control channel is down does not end the loop.
            sendKeepAliveBatteryQuery();
            scheduleKeepAlive(false);
        }
    };

    private Calendar requestedEventDate;
    private VideoMonitor videoMonitor;
    private PlaybackEventLoadState eventLoadState = PlaybackEventLoadState.IDLE;
    private PlaybackPlayState playState = PlaybackPlayState.IDLE;
    private PlaybackEvent currentEvent;
    private PlaybackEvent pendingDeleteEvent;
    private PlaybackFileEntry pendingDeleteFile;
    private PlaybackEvent pendingDownloadEvent;
    private String pendingDownloadFileName;
    private Integer pendingInitialSeekOffsetSeconds;
    private PlaybackEvent pendingPlayEvent;
    private boolean deleteWaitingForPlaybackStop;
    private boolean fileListRequestInFlight;
    private boolean pendingEmptyEventList;
    private boolean keepAliveEnabled;
    private boolean playbackAudioMuted;
    private int currentPlaybackSpeed = 1;
    private int pendingPlaybackSpeedAfterStart = 1;
    private int currentPlaybackOffsetSeconds;
    private final List<PlaybackFileEntry> playbackFiles = new ArrayList<>();
    private final List<PlaybackEvent> listEventEvents = new ArrayList<>();
    private EventFileDownloader currentDownloader;

    /**
     * Creates the controller bound to a TUTK playback session.
     *
     * @param session TUTK playback session facade
     */
    public TutkPlaybackController(TutkPlaybackSession session) {
        this.session = session;
        this.session.addObserver(this);
    }

    /**
     * Adds a controller observer.
     *
     * @param observer observer to add
     */
    public void addObserver(Observer observer) {
        // Duplicates are ignored, so each observer is notified once per change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * Removes a controller observer.
     *
     * @param observer observer to remove
     */
    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /**
     * Sets the video monitor used to attach playback channels.
     *
     * @param videoMonitor TUTK video monitor
     */
    public void setVideoMonitor(VideoMonitor videoMonitor) {
        this.videoMonitor = videoMonitor;
    }

    /**
     * Sets the local calendar date used to query event lists.
     *
     * @param date selected local date
     */
    public void setRequestedEventDate(Calendar date) {
        // Stored as a copy, so later changes to the caller's Calendar do not move the requested
        // date.
        requestedEventDate = date == null ? null : (Calendar) date.clone();
    }

    /**
     * Loads playback events for one local date.
     *
     * @param date selected local date
     */
    public void loadEventsForDate(Calendar date) {
        if (date == null) {
            return;
        }
        Calendar displayStart = (Calendar) date.clone();
        displayStart.set(Calendar.HOUR_OF_DAY, 0);
        displayStart.set(Calendar.MINUTE, 0);
        displayStart.set(Calendar.SECOND, 0);
        displayStart.set(Calendar.MILLISECOND, 0);
        Calendar displayEnd = (Calendar) displayStart.clone();
        displayEnd.add(Calendar.DATE, 1);
        // The display end is the last second of the day, 23:59:59, not the next midnight.
        displayEnd.add(Calendar.SECOND, -1);
        requestedEventDate = (Calendar) displayStart.clone();
        // For a day starting at 00:00:00, the LIST_EVENT query runs to 00:09:59 of the next day
        // (23:59:59 plus 600 s). The file list starts 600 s before the day, at 23:50:00 of the
        // previous day.
        Calendar queryStart = (Calendar) displayStart.clone();
        Calendar queryEnd = (Calendar) displayEnd.clone();
        // Extend the query end past the local day by the overlap window.
        queryEnd.add(Calendar.SECOND, EVENT_QUERY_OVERLAP_SECONDS);
        eventAccumulator.reset(displayStart);
        playbackFiles.clear();
        listEventEvents.clear();
        fileListRequestInFlight = false;
        pendingEmptyEventList = false;
        eventLoadState = PlaybackEventLoadState.LOADING;
        notifyEventLoadState(eventLoadState, new ArrayList<>(), null);
        // Observers stay in LOADING; onControlChannelStarted calls this method again once the
        // control channel is up.
        if (!session.isConnected() || !session.isControlChannelStarted()) {
            PlaybackLog.w("[EVENT_LIST]",
                    "WARN_LIST_EVENT_DELAY_UNTIL_CONTROL_READY date="
                            + logTimeFormat.format(displayStart.getTimeInMillis()));
            return;
        }
        // This timeout guards only the LIST_EVENT reply, not the file list.
        handler.removeCallbacks(listEventTimeoutRunnable);
        handler.postDelayed(listEventTimeoutRunnable, LIST_EVENT_TIMEOUT_MS);
        byte[] req = PlaybackCommandBuilder.buildListEventReq(queryStart, queryEnd, 0, 0);
        PlaybackLog.i("[EVENT_LIST]",
                "LISTEVENT_REQ displayStart=" + logTimeFormat.format(displayStart.getTimeInMillis())
                        + " displayEnd=" + logTimeFormat.format(displayEnd.getTimeInMillis())
                        + " queryStart=" + logTimeFormat.format(queryStart.getTimeInMillis())
                        + " queryEnd=" + logTimeFormat.format(queryEnd.getTimeInMillis())
                        + " req=" + PlaybackLog.hex(req));
        session.sendIoCtrl(792, req);
        Calendar fileListStart = (Calendar) displayStart.clone();
        fileListStart.add(Calendar.SECOND, -EVENT_QUERY_OVERLAP_SECONDS);
        requestPlaybackFileList(fileListStart, queryEnd);
    }

    /**
     * Starts playback for one event.
     *
     * @param event event to start
     */
    public void playEvent(PlaybackEvent event) {
        if (!tryAcquireManualPlaybackCommand("playEvent")) {
            return;
        }
        pendingInitialSeekOffsetSeconds = null;
        pendingPlaybackSpeedAfterStart = 1;
        // A fresh play always starts at offset 0 and speed 1, with no initial seek.
        currentPlaybackOffsetSeconds = 0;
        playEventInternal(event);
    }

    /**
     * Starts playback or stops the current stream before switching events.
     *
     * @param event event to start
     */
    private void playEventInternal(PlaybackEvent event) {
        // Any open channel, or a start, play or stop in progress, queues the event and stops
        // first. Only the latest queued event is kept. The stop reply, PLAY_END or the stop
        // timeout starts it 300 ms later.
        if (session.getPlaybackChannel() >= 0
                || playState == PlaybackPlayState.PLAYING
                || playState == PlaybackPlayState.STARTING
                || playState == PlaybackPlayState.STOPPING) {
            pendingPlayEvent = event;
            handler.removeCallbacks(pendingPlayStartRunnable);
            // A stop is already in flight; its completion picks up pendingPlayEvent, so no second
            // stop is sent.
            if (playState != PlaybackPlayState.STOPPING) {
                stopPlaybackInternal(false);
            }
            return;
        }
        startEventInternal(event);
    }

    /**
     * Sends the TUTK play-control start command for an event.
     *
     * @param event event to start
     */
    private void startEventInternal(PlaybackEvent event) {
        currentEvent = event;
        playState = PlaybackPlayState.STARTING;
        notifyPlayState(playState, event, null);
        handler.removeCallbacks(playStartTimeoutRunnable);
        handler.postDelayed(playStartTimeoutRunnable, PLAY_START_TIMEOUT_MS);
        // Play-control command 16 starts playback.
        byte[] req = PlaybackCommandBuilder.buildPlayControlReq(session.getControlChannel(),
                16, 0, event.rawSTimeDay, (byte) 0, (byte) 0);
        PlaybackLog.i("[PLAYBACK]", "PLAY_START eventTime="
                + logTimeFormat.format(event.startTimeMillis)
                + " eventType=" + event.eventType
                + " status=" + event.status
                + " rawSTimeDay=" + PlaybackLog.hex(event.rawSTimeDay)
                + " req=" + PlaybackLog.hex(req));
        session.sendIoCtrl(794, req);
    }

    /**
     * Stops the current playback stream.
     */
    public void stopPlayback() {
        if (!tryAcquireManualPlaybackCommand("stopPlayback")) {
            return;
        }
        pendingInitialSeekOffsetSeconds = null;
        stopPlaybackInternal(true);
    }

    /**
     * Resets controller state after the owning page requests session release.
     */
    public void releaseForSessionClose() {
        PlaybackLog.i("[PLAYBACK]", "RELEASE_FOR_SESSION_CLOSE");
        pendingPlayEvent = null;
        pendingInitialSeekOffsetSeconds = null;
        pendingPlaybackSpeedAfterStart = 1;
        currentPlaybackOffsetSeconds = 0;
        handler.removeCallbacks(pendingPlayStartRunnable);
        handler.removeCallbacks(playStartTimeoutRunnable);
        handler.removeCallbacks(playStopTimeoutRunnable);
        handler.removeCallbacks(playbackBoundaryStopRunnable);
        // Clears the same pending state, then stops streams the same way a page switch does.
        stopPlaybackStreamsForPageSwitch();
    }

    /**
     * Stops playback streams for Activity navigation without resetting the TUTK session or event list.
     */
    public void stopPlaybackStreamsForPageSwitch() {
        pendingPlayEvent = null;
        pendingInitialSeekOffsetSeconds = null;
        pendingPlaybackSpeedAfterStart = 1;
        currentPlaybackOffsetSeconds = 0;
        handler.removeCallbacks(pendingPlayStartRunnable);
        handler.removeCallbacks(playStartTimeoutRunnable);
        handler.removeCallbacks(playStopTimeoutRunnable);
        handler.removeCallbacks(playbackBoundaryStopRunnable);
        // The stop command is sent without waiting for its reply, and the channel is released
        // right away.
        if (currentEvent != null && session.getPlaybackChannel() >= 0) {
            stopPlaybackAudioOutput();
            byte[] req = PlaybackCommandBuilder.buildPlayControlReq(session.getControlChannel(),
                    1, 0, currentEvent.rawSTimeDay, (byte) 0, (byte) 0);
            PlaybackLog.i("[PLAYBACK]", "PLAY_STOP_PAGE_SWITCH playbackChannel="
                    + session.getPlaybackChannel()
                    + " eventTime="
                    + logTimeFormat.format(currentEvent.startTimeMillis)
                    + " req=" + PlaybackLog.hex(req));
            session.sendIoCtrl(794, req);
        }
        releasePlaybackChannel();
        playState = PlaybackPlayState.IDLE;
        notifyPlayState(playState, null, null);
    }

    /**
     * Sends the pause command for the current playback stream.
     */
    public void pausePlayback() {
        if (session.getPlaybackChannel() < 0 || currentEvent == null) {
            return;
        }
        if (!tryAcquireManualPlaybackCommand("pausePlayback")) {
            return;
        }
        // Phone audio is cut before pausing; playState and the boundary timer are left as they
        // are.
        stopPlaybackAudioOutput();
        byte[] req = PlaybackCommandBuilder.buildPlayControlReq(
                session.getControlChannel(), 0, 0,
                currentEvent.rawSTimeDay, (byte) 0, (byte) 0);
        session.sendIoCtrl(794, req);
    }

    /**
     * Seeks within the current event timeline.
     *
     * @param event event to seek
     * @param offsetSeconds target offset in seconds
     */
    public void seekTo(PlaybackEvent event, int offsetSeconds) {
        seekTo(event, offsetSeconds, currentPlaybackSpeed);
    }

    /**
     * Seeks within the current event timeline and applies the speed after the seek packet.
     *
     * @param event event to seek
     * @param offsetSeconds target offset in seconds
     * @param playbackSpeed playback speed applied after the absolute seek command
     */
    public void seekTo(PlaybackEvent event, int offsetSeconds, int playbackSpeed) {
        if (event == null) {
            return;
        }
        if (!tryAcquireManualPlaybackCommand("seekTo")) {
            return;
        }
        int normalizedOffsetSeconds = Math.max(0, offsetSeconds);
        int normalizedSpeed = normalizePlaybackSpeed(playbackSpeed);
        // Stored before branching so that a restart applies this speed once playback starts.
        pendingPlaybackSpeedAfterStart = normalizedSpeed;
        // A seek on the event already playing is sent in place. On the same event while it is
        // still starting, the offset waits for the start reply. Anything else restarts playback at
        // the offset.
        if (currentEvent != null && isSameEvent(currentEvent, event)) {
            if (session.getPlaybackChannel() >= 0
                    && playState == PlaybackPlayState.PLAYING) {
                sendSeekCommand(event, normalizedOffsetSeconds);
                applyPlaybackSpeed(normalizedSpeed, "PLAY_SPEED_AFTER_SEEK");
                schedulePlaybackBoundaryStop(event, normalizedOffsetSeconds);
                return;
            }
            if (playState == PlaybackPlayState.STARTING) {
                pendingInitialSeekOffsetSeconds = normalizedOffsetSeconds;
                return;
            }
        }
        pendingInitialSeekOffsetSeconds = normalizedOffsetSeconds;
        currentPlaybackOffsetSeconds = normalizedOffsetSeconds;
        playEventInternal(event);
    }

    /**
     * Sends the absolute seek command for the active playback stream.
     *
     * @param event event being sought
     * @param offsetSeconds relative offset in seconds
     */
    private void sendSeekCommand(PlaybackEvent event, int offsetSeconds) {
        int playbackChannel = session.getPlaybackChannel();
        // The absolute target is the event start plus the offset; an offset of 90 s gives start +
        // 90000 ms.
        long targetMillis = event.startTimeMillis + offsetSeconds * 1000L;
        byte[] targetRawSTimeDay = PlaybackCommandBuilder.buildSTimeDay(targetMillis);
        // Play-control command 6 seeks to an absolute time.
        byte[] req = PlaybackCommandBuilder.buildPlayControlReq(session.getControlChannel(),
                6, 0, targetRawSTimeDay, (byte) 0, (byte) 0);
        PlaybackLog.i("[PLAYBACK]", "PLAY_SEEK eventTime="
                + logTimeFormat.format(event.startTimeMillis)
                + " targetTime=" + logTimeFormat.format(targetMillis)
                + " offsetSeconds=" + offsetSeconds
                + " playbackChannel=" + playbackChannel
                + " targetSTimeDay=" + PlaybackLog.hex(targetRawSTimeDay)
                + " playControlReq=" + PlaybackLog.hex(req));
        // Phone audio is stopped before the jump and started again 250 ms later, when it should be
        // active.
        restartPlaybackAudioAfterStreamJump();
        session.sendIoCtrl(794, req);
        currentPlaybackOffsetSeconds = offsetSeconds;
    }

    /**
     * Sets the playback speed through IOCtrl 794 using the protocol speed field.
     *
     * @param speed playback speed
     */
    public void setPlaybackSpeed(int speed) {
        if (!tryAcquireManualPlaybackCommand("setPlaybackSpeed")) {
            return;
        }
        int normalizedSpeed = normalizePlaybackSpeed(speed);
        currentPlaybackSpeed = normalizedSpeed;
        sendPlaybackSpeedCommand(normalizedSpeed, "PLAY_SPEED");
        // The boundary is recomputed from the last recorded start or seek offset, not from elapsed
        // playing time.
        schedulePlaybackBoundaryStop(currentEvent, currentPlaybackOffsetSeconds);
        updatePlaybackAudioOutput(normalizedSpeed == 1);
    }

    /**
     * Resets playback speed to normal through IOCtrl 794.
     */
    public void resetPlaybackSpeed() {
        // Unlike setPlaybackSpeed, this is not rate limited. The speed command itself is skipped
        // when no channel is open.
        currentPlaybackSpeed = 1;
        pendingPlaybackSpeedAfterStart = 1;
        sendPlaybackSpeedCommand(currentPlaybackSpeed, "PLAY_SPEED_RESET");
        schedulePlaybackBoundaryStop(currentEvent, currentPlaybackOffsetSeconds);
        // False starts audio directly, without the stop-and-delay restart; audio still stays off
        // unless shouldPlaybackAudioBeActive holds.
        updatePlaybackAudioOutput(false);
    }

    /**
     * Sets whether playback audio should stay muted.
     *
     * @param muted true to keep the phone playback speaker disabled
     */
    public void setPlaybackAudioMuted(boolean muted) {
        playbackAudioMuted = muted;
        // Unmuting restarts audio after 250 ms. Muting stops it, because
        // shouldPlaybackAudioBeActive is then false.
        updatePlaybackAudioOutput(!muted);
    }

    /**
     * Enables or disables periodic battery keep-alive independently from playback.
     *
     * @param enabled true while the current page needs the device connection kept alive
     */
    public void setPlaybackKeepAliveEnabled(boolean enabled) {
        // Enabling while already enabled still sends an immediate query and restarts the 10 s
        // cycle.
        if (keepAliveEnabled == enabled) {
            if (enabled) {
                scheduleKeepAlive(true);
            }
            return;
        }
        keepAliveEnabled = enabled;
        // Removes any queued query, so toggling never leaves two loops running.
        handler.removeCallbacks(keepAliveRunnable);
        PlaybackLog.i("[KEEP_ALIVE]", "battery keepalive "
                + (enabled ? "enabled" : "disabled")
                + " state=" + session.getConnectionState()
                + " controlStarted=" + session.isControlChannelStarted());
        if (enabled) {
            scheduleKeepAlive(true);
        }
    }

    /**
     * Returns whether playback audio is muted.
     *
     * @return true when phone playback audio is disabled
     */
    public boolean isPlaybackAudioMuted() {
        return playbackAudioMuted;
    }

    /**
     * Sends a playback speed command for the active stream.
     *
     * @param speed playback speed in x1, x2, x4, or x8
     * @param logPrefix diagnostic log prefix
     */
    private void sendPlaybackSpeedCommand(int speed, String logPrefix) {
        int playbackChannel = session.getPlaybackChannel();
        if (playbackChannel < 0 || currentEvent == null) {
            return;
        }
        int normalizedSpeed = normalizePlaybackSpeed(speed);
        // Play-control command 4 is PLAY_FORWARD with the speed field.
        byte[] req = PlaybackCommandBuilder.buildPlayControlReq(session.getControlChannel(),
                4, normalizedSpeed,
                currentEvent.rawSTimeDay, (byte) 0, (byte) 0);
        PlaybackLog.i("[PLAYBACK]", logPrefix
                + " command=PLAY_FORWARD"
                + " controlChannel=" + session.getControlChannel()
                + " playbackChannel=" + playbackChannel
                + " speed=" + normalizedSpeed
                + " rawSTimeDay=" + PlaybackLog.hex(currentEvent.rawSTimeDay)
                + " req=" + PlaybackLog.hex(req));
        session.sendIoCtrl(794, req);
    }

    /**
     * Applies the expected speed-dependent audio state after start or seek.
     *
     * @param speed playback speed in x1, x2, x4, or x8
     * @param logPrefix diagnostic log prefix
     */
    private void applyPlaybackSpeed(int speed, String logPrefix) {
        int normalizedSpeed = normalizePlaybackSpeed(speed);
        currentPlaybackSpeed = normalizedSpeed;
        // Speed 1 sends no speed command; the audio restart happens only at speed 1.
        if (normalizedSpeed != 1) {
            sendPlaybackSpeedCommand(normalizedSpeed, logPrefix);
        }
        updatePlaybackAudioOutput(normalizedSpeed == 1);
    }

    /**
     * Schedules a local stop when playback reaches the end of the event.
     *
     * @param event currently playing event
     * @param offsetSeconds current relative playback offset
     */
    private void schedulePlaybackBoundaryStop(PlaybackEvent event, int offsetSeconds) {
        handler.removeCallbacks(playbackBoundaryStopRunnable);
        if (event == null || event.durationSeconds <= 0
                || session.getPlaybackChannel() < 0
                || playState != PlaybackPlayState.PLAYING) {
            return;
        }
        int safeOffsetSeconds = Math.max(0, offsetSeconds);
        int remainingSeconds = event.durationSeconds - safeOffsetSeconds;
        if (remainingSeconds <= 0) {
            handler.post(playbackBoundaryStopRunnable);
            return;
        }
        // The timer covers the event time still left, divided by the current speed, rounded up and
        // never below 200 ms. Example: a 60 s event at offset 15 s and speed 4 gives 45000 / 4 =
        // 11250 ms. With 1 s left at speed 8 it gives 125 ms, which is raised to 200 ms.
        long delayMs = Math.max(200L, (long) Math.ceil(remainingSeconds * 1000.0
                / Math.max(1, currentPlaybackSpeed)));
        handler.postDelayed(playbackBoundaryStopRunnable, delayMs);
        PlaybackLog.i("[PLAYBACK]", "PLAY_BOUNDARY_TIMER eventTime="
                + logTimeFormat.format(event.startTimeMillis)
                + " durationSeconds=" + event.durationSeconds
                + " offsetSeconds=" + safeOffsetSeconds
                + " speed=" + currentPlaybackSpeed
                + " delayMs=" + delayMs);
    }

    /**
     * Blocks rapid manual button taps before they send another TUTK IOCTRL.
     *
     * @param action diagnostic action name
     * @return true when the command can be sent
     */
    private boolean tryAcquireManualPlaybackCommand(String action) {
        // One limiter key is shared by play, stop, pause, seek, speed, download and delete, so a
        // tap on any of them can block the next one.
        if (ManualOperationRateLimiter.tryAcquire("device_manual_io")) {
            return true;
        }
        ToastUtils.showToast("当前操作过于频繁");
        PlaybackLog.w("[RATE_LIMIT]", "manual playback command blocked action=" + action);
        return false;
    }

    /**
     * Starts/stops phone playback audio according to speed, mute state, and play state.
     *
     * @param restartIfStarting true to stop audio and start it again after a short delay
     */
    private void updatePlaybackAudioOutput(boolean restartIfStarting) {
        // Any pending delayed start is dropped first, so at most one restart is ever queued.
        handler.removeCallbacks(playbackAudioStartRunnable);
        if (!shouldPlaybackAudioBeActive()) {
            session.stopPlaybackAudioToPhone();
            return;
        }
        if (restartIfStarting) {
            session.stopPlaybackAudioToPhone();
            handler.postDelayed(playbackAudioStartRunnable, AUDIO_RESTART_DELAY_MS);
        } else {
            session.startPlaybackAudioToPhone(false);
        }
    }

    /**
     * Stops phone playback audio output.
     */
    private void stopPlaybackAudioOutput() {
        handler.removeCallbacks(playbackAudioStartRunnable);
        session.stopPlaybackAudioToPhone();
    }

    /**
     * Restarts phone playback audio after a seek.
     */
    private void restartPlaybackAudioAfterStreamJump() {
        handler.removeCallbacks(playbackAudioStartRunnable);
        if (!shouldPlaybackAudioBeActive()) {
            session.stopPlaybackAudioToPhone();
            return;
        }
        session.stopPlaybackAudioToPhone();
        handler.postDelayed(playbackAudioStartRunnable, AUDIO_RESTART_DELAY_MS);
    }

    /**
     * Returns whether the playback speaker should currently be active.
     *
     * @return true for x1 playback while playing and not muted
     */
    private boolean shouldPlaybackAudioBeActive() {
        return !playbackAudioMuted
                && currentPlaybackSpeed == 1
                && playState == PlaybackPlayState.PLAYING
                && currentEvent != null
                && session.getPlaybackChannel() >= 0;
    }

    /**
     * Returns the current playback state.
     *
     * @return playback state
     */
    public PlaybackPlayState getPlayState() {
        return playState;
    }

    /**
     * Checks whether one event already has a complete gallery video file.
     *
     * @param event event to check
     * @return true when the matched file is displayable in gallery
     */
    public boolean isEventDownloaded(PlaybackEvent event) {
        if (event == null) {
            return false;
        }
        PlaybackFileEntry file = findDownloadFileForEvent(event, false);
        return file != null && isEventDownloaded(file.fileName);
    }

    /**
     * Downloads and exports one event video to gallery.
     *
     * @param event event to download
     */
    public void downloadEvent(PlaybackEvent event) {
        if (event == null) {
            notifyDownloadState(PlaybackDownloadState.FAILED, null,
                    "ERR_DOWNLOAD_EVENT_EMPTY", 0);
            return;
        }
        // The rate limiter is consumed before the connection check, so a refused attempt still
        // counts.
        if (!tryAcquireManualPlaybackCommand("downloadEvent")) {
            return;
        }
        if (!session.isConnected() || !session.isControlChannelStarted()) {
            notifyDownloadState(PlaybackDownloadState.FAILED, event,
                    "ERR_DOWNLOAD_CONTROL_CHANNEL_NOT_READY", 0);
            return;
        }
        // A matched file is downloaded by name through IOCTRL_FILEMANAGER_FILE_DOWNLOAD_REQ. Without
        // a match, the event itself is requested through IOTYPE_USER_IPCAM_EVENT_DOWNLOAD_FILE_REQ.
        // Each is answered by its _RESP.
        PlaybackFileEntry fileEntry = findDownloadFileForEvent(event);
        if (fileEntry != null) {
            // Checks run in this order: the same file already downloading, the file already in the
            // gallery, then any other download running. The already-downloaded case is reported as
            // FAILED with progress 100.
            if (isDownloadInProgress(fileEntry.fileName)) {
                notifyDownloadState(PlaybackDownloadState.FAILED, event, "该事件正在下载中", 0);
                return;
            }
            if (isEventDownloaded(fileEntry.fileName)) {
                notifyDownloadState(PlaybackDownloadState.FAILED, event, "该事件已下载", 100);
                return;
            }
            if (currentDownloader != null) {
                notifyDownloadState(PlaybackDownloadState.FAILED, event, "已有事件正在下载中", 0);
                return;
            }
            pendingDownloadEvent = event;
            pendingDownloadFileName = fileEntry.fileName;
            byte[] req = PlaybackCommandBuilder.buildFileDownloadReq(Collections.singletonList(fileEntry));
            PlaybackLog.i("[DOWNLOAD]", "FILE_DOWNLOAD_REQ eventTime="
                    + logTimeFormat.format(event.startTimeMillis)
                    + " fileName=" + fileEntry.fileName
                    + " fileTime=" + logTimeFormat.format(fileEntry.startTimeMillis)
                    + " req=" + PlaybackLog.hex(req));
            notifyDownloadState(PlaybackDownloadState.REQUESTING, event, null, 0);
            session.sendIoCtrl(PlaybackIoTypes.IOCTRL_FILEMANAGER_FILE_DOWNLOAD_REQ, req);
            return;
        }
        if (currentDownloader != null) {
            notifyDownloadState(PlaybackDownloadState.FAILED, event, "已有事件正在下载中", 0);
            return;
        }
        pendingDownloadEvent = event;
        // The event path stores no file name, so isDownloadInProgress never matches it; only
        // currentDownloader blocks a second download.
        pendingDownloadFileName = null;
        byte[] req = PlaybackCommandBuilder.buildEventDownloadFileReq(Collections.singletonList(event));
        PlaybackLog.i("[DOWNLOAD]", "EVENT_DOWNLOAD_FILE_REQ eventTime="
                + logTimeFormat.format(event.startTimeMillis)
                + " rawSTimeDay=" + PlaybackLog.hex(event.rawSTimeDay)
                + " req=" + PlaybackLog.hex(req));
        notifyDownloadState(PlaybackDownloadState.REQUESTING, event, null, 0);
        session.sendIoCtrl(PlaybackIoTypes.IOTYPE_USER_IPCAM_EVENT_DOWNLOAD_FILE_REQ, req);
    }

    /**
     * Deletes one playback event from the device.
     *
     * @param event event to delete
     */
    public void deleteEvent(PlaybackEvent event) {
        if (event == null) {
            notifyDeleteState(PlaybackDeleteState.FAILED, null, "ERR_DELETE_EVENT_EMPTY");
            return;
        }
        if (!tryAcquireManualPlaybackCommand("deleteEvent")) {
            return;
        }
        if (!session.isConnected() || !session.isControlChannelStarted()) {
            notifyDeleteState(PlaybackDeleteState.FAILED, event,
                    "ERR_DELETE_CONTROL_CHANNEL_NOT_READY");
            return;
        }
        PlaybackFileEntry fileEntry = findDownloadFileForEvent(event);
        // Without a matched file there is nothing to delete. The file list is re-requested so a
        // later attempt can match.
        if (fileEntry == null) {
            notifyDeleteState(PlaybackDeleteState.FAILED, event, "ERR_DELETE_FILE_MATCH_MISSING");
            requestPlaybackFileListForCurrentDate();
            return;
        }
        pendingDeleteEvent = event;
        pendingDeleteFile = fileEntry;
        notifyDeleteState(PlaybackDeleteState.REQUESTING, event, null);
        stopPlaybackBeforeDeleteIfNeeded(event);
    }

    @Override
    public void onConnectionStateChanged(PlaybackConnectionState state, int errorCode) {
        if (state == PlaybackConnectionState.FAILED
                || state == PlaybackConnectionState.DISCONNECTED) {
            cancelCurrentDownload();
            // Clears every runnable posted to the main looper: timeouts, the keep-alive loop, a
            // queued delete, a queued play and posted download updates. keepAliveEnabled stays
            // set, so onControlChannelStarted restarts the loop.
            handler.removeCallbacksAndMessages(null);
            releasePlaybackChannel();
            notifyEventLoadState(PlaybackEventLoadState.FAILED, new ArrayList<>(),
                    "ERR_CONNECT_FAILED");
        }
    }

    @Override
    public void onControlChannelStarted() {
        scheduleKeepAlive(true);
        // Falls back to today when no date was chosen. This also sends a load that
        // loadEventsForDate had deferred because the channel was not ready.
        Calendar date = requestedEventDate == null ? Calendar.getInstance() : requestedEventDate;
        loadEventsForDate(date);
    }

    @Override
    public void onControlChannelStartFailed(int errorCode) {
        notifyEventLoadState(PlaybackEventLoadState.FAILED, new ArrayList<>(),
                "ERR_CONTROL_CHANNEL_START_FAILED");
    }

    @Override
    public void onFrameInfo(byte[] frameInfo) {
        // Frame info is not used by this controller.
    }

    @Override
    public void onIoCtrlReceived(int avChannel, int ioType, byte[] data) {
        if (ioType == 793) {
            handleListEventResp(data);
        } else if (ioType == 795) {
            handlePlayControlResp(data);
        } else if (ioType == PlaybackIoTypes.IOTYPE_USER_IPCAM_EVENT_DOWNLOAD_FILE_RESP) {
            handleEventDownloadResp(data);
        } else if (ioType == PlaybackIoTypes.IOCTRL_FILEMANAGER_FILE_LIST_RESP) {
            handleFileListResp(data);
        } else if (ioType == PlaybackIoTypes.IOCTRL_FILEMANAGER_FILE_DOWNLOAD_RESP) {
            handleFileDownloadResp(data);
        } else if (ioType == PlaybackIoTypes.IOCTRL_FILEMANAGER_FILE_DELETE_RESP) {
            handleFileDeleteResp(data);
        } else if (ioType == 801) {
            handleSetStreamCtrlResp(data);
        }
    }

    /**
     * Accumulates list-event packets and publishes the event list once complete.
     *
     * @param data raw IOCtrl payload
     */
    private void handleListEventResp(byte[] data) {
        try {
            ListEventPacket packet = eventAccumulator.appendPacket(data);
            PlaybackLog.i("[EVENT_LIST]", "packet index=" + packet.index
                    + " endflag=" + packet.endflag
                    + " count=" + packet.count
                    + " total=" + packet.total);
            if (!eventAccumulator.isComplete()) {
                return;
            }
            handler.removeCallbacks(listEventTimeoutRunnable);
            if (eventAccumulator.hasMissingPackets()) {
                PlaybackLog.e("[EVENT_LIST]", "ERR_LIST_EVENT_PACKET_MISSING");
            }
            List<PlaybackEvent> events = eventAccumulator.getEvents();
            listEventEvents.clear();
            listEventEvents.addAll(events);
            appendSyntheticDayEndEventIfNeeded(listEventEvents, "LISTEVENT");
            if (listEventEvents.isEmpty()) {
                PlaybackLog.e("[EVENT_LIST]", "ERR_LIST_EVENT_EMPTY");
                // While the file list is still pending, EMPTY is held back so the file-list
                // handler can publish its fallback events instead.
                if (fileListRequestInFlight) {
                    pendingEmptyEventList = true;
                    PlaybackLog.i("[EVENT_LIST]", "LISTEVENT empty, wait FILE_LIST fallback");
                } else {
                    notifyEventLoadState(PlaybackEventLoadState.EMPTY, listEventEvents,
                            "ERR_LIST_EVENT_EMPTY");
                }
            } else {
                pendingEmptyEventList = false;
                logLoadedEventCoverage(listEventEvents, "LISTEVENT_LOADED");
                notifyEventLoadState(PlaybackEventLoadState.LOADED, new ArrayList<>(listEventEvents), null);
            }
        } catch (Exception e) {
            handler.removeCallbacks(listEventTimeoutRunnable);
            PlaybackLog.e("[EVENT_LIST]", "ERR_LIST_EVENT_PARSE_FAILED", e);
            notifyEventLoadState(PlaybackEventLoadState.FAILED, new ArrayList<>(),
                    "ERR_LIST_EVENT_PARSE_FAILED");
        }
    }

    /**
     * Handles start, stop, and end responses from the play control channel.
     *
     * @param data raw IOCtrl payload
     */
    private void handlePlayControlResp(byte[] data) {
        try {
            PlayControlResp resp = PlaybackIoCtrlParser.parsePlayControlResp(data);
            PlaybackLog.i("[PLAYBACK]", "playcontrol command=" + resp.command
                    + " result=" + resp.result
                    + " size=" + resp.size
                    + " respond=" + resp.respond
                    + " raw=" + PlaybackLog.hex(data));
            if (resp.command == 16) {
                // Start response: result carries the playback channel.
                if (currentEvent == null) {
                    PlaybackLog.w("[PLAYBACK]", "PLAY_START_RESP ignored, playback already released");
                    return;
                }
                handler.removeCallbacks(playStartTimeoutRunnable);
                // The result of a start reply is the playback channel number; a negative value
                // means the start failed.
                if (resp.result < 0) {
                    PlaybackLog.e("[PLAYBACK]", "ERR_PLAY_START_FAILED result=" + resp.result);
                    PlaybackEvent failedEvent = currentEvent;
                    releasePlaybackChannel();
                    notifyPlayState(PlaybackPlayState.FAILED, failedEvent, "ERR_PLAY_START_FAILED");
                    return;
                }
                if (!session.startPlaybackChannel(resp.result)) {
                    notifyPlayState(PlaybackPlayState.FAILED, currentEvent,
                            "ERR_PLAYBACK_CHANNEL_START_FAILED");
                    return;
                }
                if (videoMonitor != null && session.getCamera() != null) {
                    videoMonitor.TK_attachCamera(session.getCamera(), resp.result);
                }
                session.requestPlaybackAudioOutFormat();
                // Speed starts at 1 here. applyPlaybackSpeed below sends a speed command only when
                // the pending speed is not 1.
                currentPlaybackSpeed = 1;
                // PLAYING must be set before the seek, speed and boundary steps below, because
                // each of them returns early unless the state is PLAYING.
                playState = PlaybackPlayState.PLAYING;
                notifyPlayState(playState, currentEvent, null);
                Integer initialSeekOffsetSeconds = pendingInitialSeekOffsetSeconds;
                pendingInitialSeekOffsetSeconds = null;
                int appliedOffsetSeconds = initialSeekOffsetSeconds == null
                        ? 0
                        : Math.max(0, initialSeekOffsetSeconds);
                // With an initial seek pending, the boundary timer is first set from the seek
                // offset, then set again when the delayed seek goes out 1500 ms later.
                // currentPlaybackOffsetSeconds changes only when that seek is sent.
                if (initialSeekOffsetSeconds != null && currentEvent != null) {
                    postSeekCommand(currentEvent, initialSeekOffsetSeconds);
                } else {
                    currentPlaybackOffsetSeconds = appliedOffsetSeconds;
                }
                applyPlaybackSpeed(pendingPlaybackSpeedAfterStart, "PLAY_SPEED_AFTER_START");
                schedulePlaybackBoundaryStop(currentEvent, appliedOffsetSeconds);
                updatePlaybackAudioOutput(true);
            } else if (resp.command == 1) {
                // Stop response.
                if (resp.result == 0) {
                    PlaybackLog.i("[PLAYBACK]", "PLAY_STOP_RESP success, release playback channel immediately");
                    completeStopAndStartPending(null);
                } else {
                    // A failed stop acts here only when a delete is waiting. Otherwise the stop
                    // timeout is still posted and force-releases the channel after 5 s.
                    PlaybackLog.e("[PLAYBACK]", "ERR_PLAY_STOP_RESP_FAILED result=" + resp.result);
                    if (deleteWaitingForPlaybackStop) {
                        forceReleaseAndSchedulePendingDelete("PLAY_STOP_RESP_FAILED:" + resp.result);
                    }
                }
            } else if (resp.command == 7) {
                // End-of-playback notification.
                if (currentEvent == null && session.getPlaybackChannel() < 0) {
                    PlaybackLog.i("[PLAYBACK]", "PLAY_END ignored, playback channel already released");
                    return;
                }
                // A PLAY_END that arrives after the release is ignored above. Here the stream is
                // over, so the stop timeout is no longer needed.
                handler.removeCallbacks(playStopTimeoutRunnable);
                PlaybackEvent endedEvent = currentEvent;
                releasePlaybackChannel();
                // A queued delete takes priority over a queued play event.
                if (schedulePendingDeleteAfterPlaybackStop("PLAY_END")) {
                    notifyPlayState(PlaybackPlayState.ENDED, endedEvent, null);
                    return;
                }
                PlaybackEvent pendingEvent = pendingPlayEvent;
                pendingPlayEvent = null;
                if (pendingEvent != null) {
                    startEventAfterStop(pendingEvent);
                } else {
                    notifyPlayState(PlaybackPlayState.ENDED, endedEvent, null);
                }
            }
        } catch (Exception e) {
            // Any parse failure in this handler is reported as a start failure, whatever the
            // command was.
            PlaybackLog.e("[PLAYBACK]", "ERR_PLAY_START_FAILED parse", e);
            notifyPlayState(PlaybackPlayState.FAILED, currentEvent, "ERR_PLAY_START_FAILED");
        }
    }

    /**
     * Stops the current stream and optionally updates UI state immediately.
     *
     * @param immediateNotify true when callers need an immediate STOPPING state
     */
    private void stopPlaybackInternal(boolean immediateNotify) {
        // With no active event or channel, there is nothing to stop on the device: the channel is
        // released, a queued switch event is started, and otherwise IDLE is published at once.
        if (currentEvent == null || session.getPlaybackChannel() < 0) {
            releasePlaybackChannel();
            if (!immediateNotify && pendingPlayEvent != null) {
                startEventAfterStop(pendingPlayEvent);
                return;
            }
            notifyPlayState(PlaybackPlayState.IDLE, null, null);
            return;
        }
        handler.removeCallbacks(playbackBoundaryStopRunnable);
        stopPlaybackAudioOutput();
        // Without immediate notify, playState changes without calling observers, so they do not
        // see STOPPING during a switch, a boundary stop or a delete.
        if (immediateNotify) {
            notifyPlayState(PlaybackPlayState.STOPPING, currentEvent, null);
        } else {
            playState = PlaybackPlayState.STOPPING;
        }
        handler.removeCallbacks(playStopTimeoutRunnable);
        // If no stop reply arrives within 5 s, the timeout force-releases the channel and goes on
        // with any queued delete or play.
        handler.postDelayed(playStopTimeoutRunnable, PLAY_STOP_TIMEOUT_MS);
        byte[] req = PlaybackCommandBuilder.buildPlayControlReq(session.getControlChannel(),
                1, 0, currentEvent.rawSTimeDay, (byte) 0, (byte) 0);
        session.sendIoCtrl(794, req);
    }

    /**
     * Runs after the device acknowledges stop and releases queued work.
     *
     * @param overrideError optional idle-state error
     */
    private void completeStopAndStartPending(String overrideError) {
        handler.removeCallbacks(playStopTimeoutRunnable);
        releasePlaybackChannel();
        // When a delete was waiting on this stop, the delete is scheduled instead of starting a
        // queued play event.
        if (schedulePendingDeleteAfterPlaybackStop("PLAY_STOP_RESP")) {
            notifyPlayState(PlaybackPlayState.IDLE, null, overrideError);
            return;
        }
        PlaybackEvent pendingEvent = pendingPlayEvent;
        pendingPlayEvent = null;
        if (pendingEvent != null) {
            startEventAfterStop(pendingEvent);
        } else {
            notifyPlayState(PlaybackPlayState.IDLE, null, overrideError);
        }
    }

    /**
     * Starts a requested event after a short delay following the stop.
     *
     * @param event event to start
     */
    private void startEventAfterStop(PlaybackEvent event) {
        handler.removeCallbacks(pendingPlayStartRunnable);
        // The event is stored again so that a newer play request can replace it, or a release or
        // delete can clear it, before the 300 ms delay runs.
        pendingPlayEvent = event;
        handler.postDelayed(pendingPlayStartRunnable, PLAY_SWITCH_START_DELAY_MS);
    }

    /**
     * Sends an initial seek after the play channel is ready.
     *
     * @param event currently starting event
     * @param offsetSeconds seek offset in seconds
     */
    private void postSeekCommand(final PlaybackEvent event, final int offsetSeconds) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // State may change during the 1500 ms delay. The seek is dropped if another event
                // started or the stream is no longer playing.
                if (currentEvent == null || !isSameEvent(currentEvent, event)
                        || session.getPlaybackChannel() < 0
                        || playState != PlaybackPlayState.PLAYING) {
                    PlaybackLog.w("[PLAYBACK]", "WARN_PLAY_SEEK_SKIPPED event changed or channel not ready offsetSeconds="
                            + offsetSeconds
                            + " playbackChannel=" + session.getPlaybackChannel()
                            + " state=" + playState);
                    return;
                }
                sendSeekCommand(event, offsetSeconds);
                schedulePlaybackBoundaryStop(event, offsetSeconds);
            }
        }, INITIAL_SEEK_DELAY_MS);
    }

    /**
     * Releases AvServer playback channel and detaches the monitor.
     */
    private void releasePlaybackChannel() {
        handler.removeCallbacks(playbackBoundaryStopRunnable);
        stopPlaybackAudioOutput();
        if (videoMonitor != null) {
            try {
                // Detach errors are only logged, so the channel is still stopped and the state
                // still cleared.
                videoMonitor.TK_deattachCamera();
            } catch (Exception e) {
                PlaybackLog.e("[PLAYBACK]", "deattach monitor error", e);
            }
        }
        session.stopPlaybackChannel();
        // playState is not changed here; callers publish the next state themselves.
        currentEvent = null;
        currentPlaybackOffsetSeconds = 0;
        handler.removeCallbacks(playStartTimeoutRunnable);
        handler.removeCallbacks(playStopTimeoutRunnable);
    }

    /**
     * Schedules or stops the periodic keep-alive loop.
     *
     * @param immediate true when the first query should be sent immediately
     */
    private void scheduleKeepAlive(boolean immediate) {
        handler.removeCallbacks(keepAliveRunnable);
        if (!keepAliveEnabled) {
            return;
        }
        handler.postDelayed(keepAliveRunnable, immediate ? 0L : KEEP_ALIVE_INTERVAL_MS);
    }

    /**
     * Sends one battery status query through 800. The response arrives asynchronously through 801.
     */
    private void sendKeepAliveBatteryQuery() {
        if (!keepAliveEnabled) {
            return;
        }
        if (!session.isConnected() || !session.isControlChannelStarted()) {
            PlaybackLog.w("[KEEP_ALIVE]", "battery query skipped connected="
                    + session.isConnected()
                    + " controlStarted=" + session.isControlChannelStarted());
            return;
        }
        byte[] payload = BATTERY_QUERY_PAYLOAD;
        byte[] base64Payload = Base64.encode(payload, Base64.NO_WRAP);
        PlaybackLog.i("[KEEP_ALIVE]", "send battery query intervalMs=" + KEEP_ALIVE_INTERVAL_MS
                + " ioCtrl=0x" + Integer.toHexString(800)
                + " rawHex=" + PlaybackLog.hex(payload)
                + " payloadHex=" + PlaybackLog.hex(base64Payload));
        session.sendIoCtrl(800, base64Payload);
    }

    /**
     * Logs asynchronous battery keep-alive responses carried by 801.
     *
     * @param data raw or Base64 IOCtrl payload
     */
    private void handleSetStreamCtrlResp(byte[] data) {
        // The reply may be Base64-wrapped or raw. The decoded form is checked first, and the
        // fixed-prefix check rejects raw bytes that merely happen to decode as Base64.
        byte[] decoded = tryDecodeBase64(data);
        if (isBatteryKeepAliveResp(decoded)) {
            PlaybackLog.i("[KEEP_ALIVE]", "battery response value="
                    + (decoded[6] & 0xFF)
                    + " rawHex=" + PlaybackLog.hex(decoded));
            return;
        }
        if (isBatteryKeepAliveResp(data)) {
            PlaybackLog.i("[KEEP_ALIVE]", "battery response value="
                    + (data[6] & 0xFF)
                    + " rawHex=" + PlaybackLog.hex(data));
        }
    }

    /**
     * Tries to decode a Base64-wrapped IOCtrl payload.
     *
     * @param data raw payload
     * @return decoded payload, or null when it is not Base64
     */
    private byte[] tryDecodeBase64(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    /**
     * Checks the fixed battery-status response prefix.
     *
     * @param data decoded IOCtrl payload
     * @return true when the payload is a battery keep-alive response
     */
    private boolean isBatteryKeepAliveResp(byte[] data) {
        // Byte 6 is not checked; it carries the value logged by handleSetStreamCtrlResp.
        return data != null
                && data.length == 8
                && (data[0] & 0xFF) == 0xAA
                && (data[1] & 0xFF) == 0x55
                && (data[2] & 0xFF) == 0
                && (data[3] & 0xFF) == 4
                && (data[4] & 0xFF) == 1
                && (data[5] & 0xFF) == 0
                && (data[7] & 0xFF) == 0x88;
    }

    /**
     * Starts the event download worker after the device responds with an AvServer channel.
     *
     * @param data raw IOCtrl payload
     */
    private void handleEventDownloadResp(byte[] data) {
        PlaybackEvent event = pendingDownloadEvent;
        if (event == null) {
            PlaybackLog.w("[DOWNLOAD]", "EVENT_DOWNLOAD_FILE_RESP ignored, no pending event");
            return;
        }
        try {
            EventFileDownloadResp resp = PlaybackIoCtrlParser.parseEventFileDownloadResp(data);
            PlaybackLog.i("[DOWNLOAD]", "EVENT_DOWNLOAD_FILE_RESP type=" + resp.type
                    + " count=" + resp.count
                    + " channel0=" + resp.channels[0]
                    + " raw=" + PlaybackLog.hex(data));
            // A count of 0 or less means the device found nothing. Only transfer type 0 is
            // handled, and only the first channel is used.
            if (resp.count <= 0) {
                pendingDownloadEvent = null;
                notifyDownloadState(PlaybackDownloadState.FAILED, event,
                        "ERR_DOWNLOAD_FILE_NOT_FOUND", 0);
                return;
            }
            if (resp.type != 0) {
                pendingDownloadEvent = null;
                notifyDownloadState(PlaybackDownloadState.FAILED, event,
                        "ERR_DOWNLOAD_TRANSFER_TYPE_UNSUPPORTED:" + resp.type, 0);
                return;
            }
            startDownloadWorker(event, resp.channels[0]);
        } catch (Exception e) {
            pendingDownloadEvent = null;
            PlaybackLog.e("[DOWNLOAD]", "ERR_DOWNLOAD_RESP_PARSE_FAILED", e);
            notifyDownloadState(PlaybackDownloadState.FAILED, event,
                    "ERR_DOWNLOAD_RESP_PARSE_FAILED", 0);
        }
    }

    /**
     * Accumulates file-list packets used to match events to playback files.
     *
     * @param data raw IOCtrl payload
     */
    private void handleFileListResp(byte[] data) {
        try {
            FileListPacket packet = PlaybackIoCtrlParser.parseFileListResp(data);
            // Packet index 0 restarts accumulation, so a repeated first packet does not double the
            // list. Endflag 1 marks the last packet.
            if (packet.index == 0) {
                playbackFiles.clear();
            }
            playbackFiles.addAll(packet.files);
            PlaybackLog.i("[DOWNLOAD]", "FILE_LIST_RESP index=" + packet.index
                    + " endflag=" + packet.endflag
                    + " count=" + packet.count
                    + " total=" + packet.total
                    + " accumulated=" + playbackFiles.size());
            if (packet.endflag == 1) {
                fileListRequestInFlight = false;
                List<PlaybackEvent> fileEvents = buildEventsFromPlaybackFiles();
                List<PlaybackEvent> mergedEvents = mergePlaybackEvents(listEventEvents, fileEvents);
                // The merged list is published only when LIST_EVENT was empty and waiting on this
                // list, or when the file list produced events. If this completes before
                // LIST_EVENT, listEventEvents is still empty and only file-derived events are
                // published; a later LIST_EVENT then publishes its own list.
                if (pendingEmptyEventList || !fileEvents.isEmpty()) {
                    if (mergedEvents.isEmpty()) {
                        PlaybackLog.e("[EVENT_LIST]", "ERR_LIST_EVENT_EMPTY_AND_FILE_LIST_EMPTY");
                        notifyEventLoadState(PlaybackEventLoadState.EMPTY, mergedEvents,
                                "ERR_LIST_EVENT_EMPTY");
                    } else {
                        PlaybackLog.i("[EVENT_LIST]", "EVENT_LIST_MERGED listCount=" + listEventEvents.size()
                                + " fileCount=" + fileEvents.size()
                                + " mergedCount=" + mergedEvents.size());
                        logLoadedEventCoverage(mergedEvents, "EVENT_LIST_MERGED");
                        notifyEventLoadState(PlaybackEventLoadState.LOADED, mergedEvents, null);
                    }
                    pendingEmptyEventList = false;
                }
            }
        } catch (Exception e) {
            PlaybackLog.e("[DOWNLOAD]", "ERR_FILE_LIST_PARSE_FAILED", e);
            fileListRequestInFlight = false;
            // If LIST_EVENT was waiting on this list, the held-back EMPTY state is published here
            // so loading does not stay open.
            if (pendingEmptyEventList) {
                pendingEmptyEventList = false;
                notifyEventLoadState(PlaybackEventLoadState.EMPTY, new ArrayList<>(),
                        "ERR_LIST_EVENT_EMPTY");
            }
        }
    }

    /**
     * Converts file-list entries that overlap the requested day into playback events.
     *
     * @return sorted playback events inferred from file-list entries
     */
    private List<PlaybackEvent> buildEventsFromPlaybackFiles() {
        List<PlaybackEvent> events = new ArrayList<>();
        Calendar requestedDate = this.requestedEventDate == null
                ? null
                : (Calendar) this.requestedEventDate.clone();
        // With no requested date the window is unbounded, so every file with a positive start time
        // becomes an event.
        long dayStartMillis = 0L;
        long dayEndMillis = Long.MAX_VALUE;
        if (requestedDate != null) {
            requestedDate.set(Calendar.HOUR_OF_DAY, 0);
            requestedDate.set(Calendar.MINUTE, 0);
            requestedDate.set(Calendar.SECOND, 0);
            requestedDate.set(Calendar.MILLISECOND, 0);
            dayStartMillis = requestedDate.getTimeInMillis();
            Calendar dayEnd = (Calendar) requestedDate.clone();
            dayEnd.add(Calendar.DATE, 1);
            dayEndMillis = dayEnd.getTimeInMillis();
        }
        for (PlaybackFileEntry file : playbackFiles) {
            if (file == null) {
                continue;
            }
            long fileEndMillis = file.startTimeMillis
                    + FALLBACK_FILE_DURATION_SECONDS * 1000L;
            // A file is kept only if its assumed 600 s span overlaps the requested day. A file
            // starting at 23:52:00 the day before runs to 00:02:00 and is kept. One starting at
            // 23:50:00 ends exactly at midnight and is dropped, because the end is exclusive.
            // Files with non-positive start times are always dropped.
            if (file.startTimeMillis <= 0L
                    || file.startTimeMillis >= dayEndMillis
                    || fileEndMillis <= dayStartMillis) {
                continue;
            }
            events.add(new PlaybackEvent(
                    PlaybackCommandBuilder.buildSTimeDay(file.startTimeMillis),
                    file.startTimeMillis,
                    0,
                    0,
                    FALLBACK_FILE_DURATION_SECONDS));
        }
        Collections.sort(events, (left, right) -> Long.compare(left.startTimeMillis, right.startTimeMillis));
        return events;
    }

    /**
     * Merges device-reported events with file-list fallback events without duplicating the same start time.
     *
     * @param listEvents events reported by LIST_EVENT
     * @param fileEvents events inferred from FILE_LIST
     * @return deduplicated sorted events
     */
    private List<PlaybackEvent> mergePlaybackEvents(List<PlaybackEvent> listEvents,
            List<PlaybackEvent> fileEvents) {
        List<PlaybackEvent> merged = new ArrayList<>();
        merged.addAll(listEvents);
        for (PlaybackEvent event : fileEvents) {
            if (event == null || containsEventAtStart(merged, event.startTimeMillis)) {
                continue;
            }
            merged.add(event);
        }
        Collections.sort(merged, (left, right) -> Long.compare(left.startTimeMillis, right.startTimeMillis));
        appendSyntheticDayEndEventIfNeeded(merged, "MERGED");
        return merged;
    }

    /**
     * Checks whether an event list already contains an item with the same start timestamp.
     *
     * @param events events to inspect
     * @param startTimeMillis event start time
     * @return true when a near-identical event already exists
     */
    private boolean containsEventAtStart(List<PlaybackEvent> events, long startTimeMillis) {
        for (PlaybackEvent event : events) {
            if (event == null) {
                continue;
            }
            // Starts less than 1000 ms apart count as the same event: 999 ms apart is a duplicate,
            // 1000 ms apart is not.
            if (Math.abs(event.startTimeMillis - startTimeMillis) < 1000L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a synthetic event covering the gap between the last event's end and the end of the day
     * when that gap is no longer than the last event.
     *
     * @param events current event list
     * @param source diagnostic source label
     */
    private void appendSyntheticDayEndEventIfNeeded(List<PlaybackEvent> events, String source) {
        if (events.isEmpty() || requestedEventDate == null) {
            return;
        }
        Calendar dayStart = (Calendar) requestedEventDate.clone();
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        long dayEndMillis = dayStart.getTimeInMillis() + 24L * 60L * 60L * 1000L;
        // The last element is taken as the latest event, so the list must already be sorted by
        // start time; mergePlaybackEvents sorts before calling this.
        PlaybackEvent lastEvent = events.get(events.size() - 1);
        // A zero or negative duration counts as 1 s here.
        long lastEventDurationMillis = Math
                .max(1, lastEvent.durationSeconds) * 1000L;
        long lastRawEndMillis = lastEvent.startTimeMillis + lastEventDurationMillis;
        long gapAfterLastEventMillis = dayEndMillis - lastRawEndMillis;
        // A synthetic event is added only when the last event ends before midnight and the gap to
        // midnight is no longer than that event. Example: a 300 s event at 23:50:00 ends at
        // 23:55:00 and leaves a 300000 ms gap, so a 300 s event at 23:55:00 is appended. The same
        // event at 23:40:00 leaves a 900000 ms gap, and nothing is added.
        if (gapAfterLastEventMillis <= 0L || gapAfterLastEventMillis > lastEventDurationMillis) {
            return;
        }
        long syntheticStartMillis = lastRawEndMillis;
        // The gap is rounded up to whole seconds and capped at the last event's duration; a 1500
        // ms gap gives 2 s.
        int syntheticDurationSeconds = (int) Math.min(
                lastEvent.durationSeconds,
                Math.max(1L, (gapAfterLastEventMillis + 999L) / 1000L));
        events.add(new PlaybackEvent(
                PlaybackCommandBuilder.buildSTimeDay(syntheticStartMillis),
                syntheticStartMillis,
                lastEvent.eventType,
                lastEvent.status,
                syntheticDurationSeconds));
        PlaybackLog.w("[EVENT_LIST]", "WARN_SYNTHETIC_DAY_END_EVENT source=" + source
                + " start=" + logTimeFormat.format(syntheticStartMillis)
                + " durationSeconds=" + syntheticDurationSeconds
                + " previousEnd=" + logTimeFormat.format(lastRawEndMillis));
    }

    /**
     * Starts the event download worker after the device responds with an AvServer channel.
     *
     * @param data raw IOCtrl payload
     */
    private void handleFileDownloadResp(byte[] data) {
        PlaybackEvent event = pendingDownloadEvent;
        if (event == null) {
            PlaybackLog.w("[DOWNLOAD]", "FILE_DOWNLOAD_RESP ignored, no pending event");
            return;
        }
        try {
            EventFileDownloadResp resp = PlaybackIoCtrlParser.parseFileDownloadResp(data);
            PlaybackLog.i("[DOWNLOAD]", "FILE_DOWNLOAD_RESP protocol=" + resp.type
                    + " count=" + resp.count
                    + " channel0=" + resp.channels[0]
                    + " raw=" + PlaybackLog.hex(data));
            if (resp.count <= 0) {
                pendingDownloadEvent = null;
                notifyDownloadState(PlaybackDownloadState.FAILED, event,
                        "ERR_FILE_DOWNLOAD_NOT_FOUND", 0);
                return;
            }
            if (resp.type != 0) {
                pendingDownloadEvent = null;
                notifyDownloadState(PlaybackDownloadState.FAILED, event,
                        "ERR_DOWNLOAD_TRANSFER_TYPE_UNSUPPORTED:" + resp.type, 0);
                return;
            }
            startDownloadWorker(event, resp.channels[0]);
        } catch (Exception e) {
            pendingDownloadEvent = null;
            PlaybackLog.e("[DOWNLOAD]", "ERR_FILE_DOWNLOAD_RESP_PARSE_FAILED", e);
            notifyDownloadState(PlaybackDownloadState.FAILED, event,
                    "ERR_FILE_DOWNLOAD_RESP_PARSE_FAILED", 0);
        }
    }

    /**
     * Requests playback file metadata for a time range.
     *
     * @param start range start
     * @param end range end
     */
    private void requestPlaybackFileList(Calendar start, Calendar end) {
        Calendar endExclusive = (Calendar) end.clone();
        // The end is pushed out by one second. From loadEventsForDate, an end of 00:09:59 becomes
        // 00:10:00; from requestPlaybackFileListForCurrentDate, the next midnight becomes
        // 00:00:01.
        endExclusive.add(Calendar.SECOND, 1);
        playbackFiles.clear();
        byte[] req = PlaybackCommandBuilder.buildFileListReq(start, endExclusive, FILE_TYPE_VIDEO);
        // The flag is set before sending, so a LIST_EVENT reply that arrives empty holds its EMPTY
        // state until this list completes.
        fileListRequestInFlight = true;
        PlaybackLog.i("[DOWNLOAD]", "FILE_LIST_REQ start="
                + logTimeFormat.format(start.getTimeInMillis())
                + " end=" + logTimeFormat.format(endExclusive.getTimeInMillis())
                + " fileType=" + FILE_TYPE_VIDEO
                + " req=" + PlaybackLog.hex(req));
        session.sendIoCtrl(PlaybackIoTypes.IOCTRL_FILEMANAGER_FILE_LIST_REQ, req);
    }

    /**
     * Requests the file list for the currently selected page date.
     */
    private void requestPlaybackFileListForCurrentDate() {
        Calendar date = requestedEventDate == null
                ? Calendar.getInstance()
                : (Calendar) requestedEventDate.clone();
        // Covers exactly the selected day, without the 600 s overlap used by loadEventsForDate.
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) date.clone();
        end.add(Calendar.DATE, 1);
        requestPlaybackFileList(date, end);
    }

    /**
     * Processes delete responses and reloads the event list.
     *
     * @param data raw IOCtrl payload
     */
    private void handleFileDeleteResp(byte[] data) {
        PlaybackEvent event = pendingDeleteEvent;
        PlaybackFileEntry file = pendingDeleteFile;
        if (event == null) {
            PlaybackLog.w("[DELETE]", "FILE_DELETE_RESP ignored, no pending event");
            return;
        }
        try {
            FileDeleteResp resp = PlaybackIoCtrlParser.parseFileDeleteResp(data);
            PlaybackLog.i("[DELETE]", "FILE_DELETE_RESP result=" + resp.result
                    + " fileName=" + (file == null ? "" : file.fileName)
                    + " raw=" + PlaybackLog.hex(data));
            // Pending delete state is cleared whatever the result, and the event list is reloaded
            // after both success and failure.
            pendingDeleteEvent = null;
            pendingDeleteFile = null;
            deleteWaitingForPlaybackStop = false;
            handler.removeCallbacks(pendingFileDeleteRunnable);
            if (resp.result == 0) {
                notifyDeleteState(PlaybackDeleteState.COMPLETED, event, null);
            } else {
                notifyDeleteState(PlaybackDeleteState.FAILED, event,
                        "ERR_DELETE_FAILED:" + resp.result);
            }
            Calendar reloadDate = requestedEventDate == null
                    ? Calendar.getInstance()
                    : requestedEventDate;
            loadEventsForDate(reloadDate);
        } catch (Exception e) {
            pendingDeleteEvent = null;
            pendingDeleteFile = null;
            deleteWaitingForPlaybackStop = false;
            handler.removeCallbacks(pendingFileDeleteRunnable);
            PlaybackLog.e("[DELETE]", "ERR_FILE_DELETE_RESP_PARSE_FAILED", e);
            notifyDeleteState(PlaybackDeleteState.FAILED, event,
                    "ERR_FILE_DELETE_RESP_PARSE_FAILED");
            // On a parse failure only the file list is refreshed, not the event list.
            requestPlaybackFileListForCurrentDate();
        }
    }

    /**
     * Stops active playback before sending a delete command.
     *
     * @param event event being deleted
     */
    private void stopPlaybackBeforeDeleteIfNeeded(PlaybackEvent event) {
        // A queued play event is dropped so it cannot start between the stop and the delete.
        pendingPlayEvent = null;
        handler.removeCallbacks(pendingPlayStartRunnable);
        handler.removeCallbacks(playbackBoundaryStopRunnable);
        handler.removeCallbacks(pendingFileDeleteRunnable);
        // Any sign of playback, including a start still waiting for its reply, forces a stop
        // first.
        boolean needStopCurrentPlayback = currentEvent != null
                || session.getPlaybackChannel() >= 0
                || playState == PlaybackPlayState.STARTING
                || playState == PlaybackPlayState.PLAYING
                || playState == PlaybackPlayState.STOPPING;
        if (!needStopCurrentPlayback) {
            deleteWaitingForPlaybackStop = false;
            sendPendingFileDeleteReq();
            return;
        }
        deleteWaitingForPlaybackStop = true;
        PlaybackLog.i("[DELETE]", "stop playback before delete deleteEventTime="
                + logTimeFormat.format(event.startTimeMillis)
                + " currentEventTime="
                + (currentEvent == null
                ? ""
                : logTimeFormat.format(currentEvent.startTimeMillis))
                + " playbackChannel=" + session.getPlaybackChannel()
                + " playState=" + playState);
        // With an open channel, the delete waits for the stop reply, PLAY_END, a failed stop or
        // the 5 s stop timeout. Without one, local state is released at once.
        if (currentEvent != null && session.getPlaybackChannel() >= 0) {
            stopPlaybackInternal(false);
        } else {
            forceReleaseAndSchedulePendingDelete("NO_PLAYBACK_CHANNEL");
        }
    }

    /**
     * Forces the local playback channel closed before sending a delete command.
     *
     * @param reason diagnostic reason for the forced release
     */
    private void forceReleaseAndSchedulePendingDelete(String reason) {
        PlaybackLog.w("[DELETE]", "force release playback before delete reason=" + reason
                + " playbackChannel=" + session.getPlaybackChannel()
                + " playState=" + playState);
        handler.removeCallbacks(playStartTimeoutRunnable);
        handler.removeCallbacks(playStopTimeoutRunnable);
        releasePlaybackChannel();
        notifyPlayState(PlaybackPlayState.IDLE, null, reason);
        schedulePendingDeleteAfterPlaybackStop(reason);
    }

    /**
     * Schedules the queued delete after playback has stopped or the channel is already idle.
     *
     * @param reason diagnostic reason that triggered the scheduling
     * @return true when a pending delete was scheduled
     */
    private boolean schedulePendingDeleteAfterPlaybackStop(String reason) {
        // Returns false unless a delete is waiting. Clearing the flag makes sure the delete is
        // scheduled only once per stop.
        if (!deleteWaitingForPlaybackStop || pendingDeleteEvent == null || pendingDeleteFile == null) {
            return false;
        }
        deleteWaitingForPlaybackStop = false;
        handler.removeCallbacks(pendingFileDeleteRunnable);
        PlaybackLog.i("[DELETE]", "schedule file delete after playback stop reason=" + reason
                + " delayMs=" + FILE_DELETE_AFTER_PLAYBACK_STOP_DELAY_MS
                + " fileName=" + pendingDeleteFile.fileName);
        // The delete is sent 800 ms after playback stops, not together with the stop.
        handler.postDelayed(pendingFileDeleteRunnable, FILE_DELETE_AFTER_PLAYBACK_STOP_DELAY_MS);
        return true;
    }

    /**
     * Sends the delete request for the queued event file.
     */
    private void sendPendingFileDeleteReq() {
        PlaybackEvent event = pendingDeleteEvent;
        PlaybackFileEntry file = pendingDeleteFile;
        if (event == null || file == null) {
            PlaybackLog.w("[DELETE]", "send delete skipped, no pending event/file");
            deleteWaitingForPlaybackStop = false;
            return;
        }
        // If the connection dropped during the 800 ms delay, the delete fails instead of being
        // sent.
        if (!session.isConnected() || !session.isControlChannelStarted()) {
            pendingDeleteEvent = null;
            pendingDeleteFile = null;
            deleteWaitingForPlaybackStop = false;
            notifyDeleteState(PlaybackDeleteState.FAILED, event,
                    "ERR_DELETE_CONTROL_CHANNEL_NOT_READY");
            return;
        }
        byte[] req = PlaybackCommandBuilder.buildFileDeleteReq(Collections.singletonList(file));
        PlaybackLog.i("[DELETE]", "FILE_DELETE_REQ eventTime="
                + logTimeFormat.format(event.startTimeMillis)
                + " fileName=" + file.fileName
                + " req=" + PlaybackLog.hex(req));
        session.sendIoCtrl(PlaybackIoTypes.IOCTRL_FILEMANAGER_FILE_DELETE_REQ, req);
    }

    /**
     * Finds a downloadable or deletable playback file entry for an event.
     *
     * @param event playback event
     * @return file entry matched by start timestamp, or null when no match exists
     */
    private PlaybackFileEntry findDownloadFileForEvent(PlaybackEvent event) {
        return findDownloadFileForEvent(event, true);
    }

    private PlaybackFileEntry findDownloadFileForEvent(PlaybackEvent event, boolean warnWhenMissing) {
        PlaybackFileEntry match = null;
        long bestDiff = Long.MAX_VALUE;
        for (PlaybackFileEntry file : playbackFiles) {
            if (file == null || file.startTimeMillis <= 0L) {
                continue;
            }
            long diff = event.startTimeMillis - file.startTimeMillis;
            // Picks the file that started closest to the event, at or before it, at most 599999 ms
            // earlier. Example: an event at 10:05:30 with files at 10:00:00 and 10:05:00 gives
            // diffs of 330000 and 30000, so the 10:05:00 file wins. A file at 10:06:00 starts
            // after the event and is skipped. An event at 10:10:00 with only the 10:00:00 file is
            // exactly 600000 ms away and gets no match.
            if (diff >= 0L && diff < DOWNLOAD_FILE_MATCH_WINDOW_MS && diff < bestDiff) {
                match = file;
                bestDiff = diff;
            }
        }
        if (match == null && warnWhenMissing) {
            PlaybackLog.w("[DOWNLOAD]", "WARN_FILE_DOWNLOAD_MATCH_MISSING fallback event download eventTime="
                    + logTimeFormat.format(event.startTimeMillis)
                    + " fileCount=" + playbackFiles.size());
        }
        return match;
    }

    /**
     * Logs the loaded playback list coverage.
     *
     * @param events loaded playback events
     * @param source diagnostic source label
     */
    private void logLoadedEventCoverage(List<PlaybackEvent> events, String source) {
        int durationEventCount = 0;
        long totalDurationSeconds = 0L;
        long firstStartMillis = Long.MAX_VALUE;
        long lastRawEndMillis = 0L;
        for (PlaybackEvent event : events) {
            if (event == null) {
                continue;
            }
            firstStartMillis = Math.min(firstStartMillis, event.startTimeMillis);
            int durationSeconds = Math.max(0, event.durationSeconds);
            if (durationSeconds > 0) {
                durationEventCount++;
                totalDurationSeconds += durationSeconds;
            }
            lastRawEndMillis = Math.max(lastRawEndMillis,
                    event.startTimeMillis + durationSeconds * 1000L);
        }
        PlaybackLog.i("[EVENT_LIST]", source
                + " count=" + events.size()
                + " durationEventCount=" + durationEventCount
                + " totalDurationSeconds=" + totalDurationSeconds
                + " firstStart=" + (firstStartMillis == Long.MAX_VALUE
                ? ""
                : logTimeFormat.format(firstStartMillis))
                + " lastEnd=" + (lastRawEndMillis <= 0L
                ? ""
                : logTimeFormat.format(lastRawEndMillis)));
    }

    /**
     * Starts the local download worker after the device responds with an AvServer channel.
     *
     * @param event event being downloaded
     * @param avChannel AvServer download channel
     */
    private void startDownloadWorker(final PlaybackEvent event, int avChannel) {
        int sessionId = session.getSessionId();
        String password = session.getAvPassword();
        // A negative session id or an empty AV password fails before any downloader is created.
        if (sessionId < 0 || password == null || password.length() == 0) {
            pendingDownloadEvent = null;
            notifyDownloadState(PlaybackDownloadState.FAILED, event,
                    "ERR_DOWNLOAD_SESSION_INVALID", 0);
            return;
        }
        // currentDownloader is set before start, so a second downloadEvent call during the
        // callbacks is refused.
        currentDownloader = new EventFileDownloader();
        notifyDownloadState(PlaybackDownloadState.STARTING, event, null, 0);
        currentDownloader.start(event, sessionId, avChannel, password,
                new EventFileDownloader.Callback() {
                    @Override
                    public void onDownloadStarted(PlaybackEvent event) {
                        // Callback states go through postDownloadState, so observers receive them
                        // on the main thread.
                        postDownloadState(PlaybackDownloadState.DOWNLOADING, event, null, 0);
                    }

                    @Override
                    public void onDownloadProgress(final PlaybackEvent event, final long receivedBytes,
                            final long totalBytes) {
                        // Percent of bytes received, capped at 100, and 0 while the total is
                        // unknown. Example: 3000000 of 12000000 bytes gives 25.
                        final int progress = totalBytes > 0L
                                ? (int) Math.min(100L, receivedBytes * 100L / totalBytes)
                                : 0;
                        postDownloadState(PlaybackDownloadState.DOWNLOADING, event, null, progress);
                    }

                    @Override
                    public void onDownloadCompleted(final PlaybackEvent event, final File file) {
                        pendingDownloadEvent = null;
                        pendingDownloadFileName = null;
                        currentDownloader = null;
                        postDownloadState(PlaybackDownloadState.COMPLETED, event,
                                file.getAbsolutePath(), 100);
                    }

                    @Override
                    public void onDownloadFailed(final PlaybackEvent event, String errorMessage) {
                        pendingDownloadEvent = null;
                        pendingDownloadFileName = null;
                        currentDownloader = null;
                        postDownloadState(PlaybackDownloadState.FAILED, event, errorMessage, 0);
                    }
                });
    }

    /**
     * Cancels the current downloader and clears local download state.
     */
    private void cancelCurrentDownload() {
        if (currentDownloader != null) {
            currentDownloader.cancel();
            currentDownloader = null;
        }
        pendingDownloadEvent = null;
        pendingDownloadFileName = null;
    }

    /**
     * Checks whether a matched playback file is currently being downloaded.
     *
     * @param fileName matched playback file name
     * @return true when the same file is already being downloaded
     */
    private boolean isDownloadInProgress(String fileName) {
        return currentDownloader != null
                && pendingDownloadFileName != null
                && pendingDownloadFileName.equals(fileName);
    }

    /**
     * Checks whether the complete and sliced video outputs for a matched event file are present in gallery storage.
     *
     * @param fileName matched playback file name
     * @return true when any usable mp4 output exists
     */
    private boolean isEventDownloaded(String fileName) {
        File[] candidates = getGalleryMp4Files(fileName);
        if (candidates == null) {
            return false;
        }
        for (File file : candidates) {
            // A zero-length file does not count as downloaded.
            if (file != null && file.exists() && file.length() > 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the complete and sliced mp4 outputs that may exist for a matched event file.
     *
     * @param fileName matched playback file name
     * @return gallery mp4 file candidates
     */
    private File[] getGalleryMp4Files(String fileName) {
        // Strips the last extension and replaces characters not allowed in file names. Example:
        // "12:30/a.dat" becomes "12_30_a". A dot at index 0 is not treated as an extension.
        int dotIndex = fileName.lastIndexOf('.');
        String fileBaseName = dotIndex > 0 ? fileName.substring(0, dotIndex) : fileName;
        String safeName = fileBaseName.replaceAll("[\\\\/:*?\"<>|]", "_");
        // Without a login mid, files are looked up under "playback".
        String mid = "playback";
        try {
            LoginBean loginBean = Utils.getLoginNews();
            if (loginBean != null && loginBean.data != null
                    && loginBean.data.mid != null && loginBean.data.mid.length() > 0) {
                mid = loginBean.data.mid;
            }
        } catch (Exception e) {
            PlaybackLog.w("[DOWNLOAD]", "resolve login mid failed while checking downloaded file");
        }
        File folder = new File(TutkPath.PATH_RESOURCES_CACHE_PICTURE
                + File.separator + mid);
        File completeFile = new File(folder, safeName + ".mp4");
        // Sliced outputs are named "<safeName>_*.mp4", with a case-insensitive extension.
        // listFiles returns null when the folder is missing, which leaves only the complete file.
        File[] slicedFiles = folder.listFiles((dir, name) -> name != null
                && name.startsWith(safeName + "_")
                && name.toLowerCase(Locale.US).endsWith(".mp4"));
        if (slicedFiles == null || slicedFiles.length == 0) {
            return new File[]{completeFile};
        }
        File[] result = new File[slicedFiles.length + 1];
        result[0] = completeFile;
        System.arraycopy(slicedFiles, 0, result, 1, slicedFiles.length);
        return result;
    }

    /**
     * Checks whether two events refer to the same device event.
     *
     * @param left first event
     * @param right second event
     * @return true when start time, event type, and raw time match
     */
    private boolean isSameEvent(PlaybackEvent left, PlaybackEvent right) {
        // Duration and status are not compared.
        return left.startTimeMillis == right.startTimeMillis
                && left.eventType == right.eventType
                && Arrays.equals(left.rawSTimeDay, right.rawSTimeDay);
    }

    /**
     * Notifies observers about list loading updates.
     *
     * @param state loading state
     * @param events current event list
     * @param message optional message
     */
    private void notifyEventLoadState(PlaybackEventLoadState state, List<PlaybackEvent> events,
            String message) {
        // The state is updated before observers run, so a callback that reads it sees the new
        // value.
        eventLoadState = state;
        for (Observer observer : observers) {
            observer.onEventLoadStateChanged(state, events, message);
        }
    }

    /**
     * Notifies observers about play-control updates.
     *
     * @param state play state
     * @param event related event
     * @param message optional message
     */
    private void notifyPlayState(PlaybackPlayState state, PlaybackEvent event, String message) {
        playState = state;
        for (Observer observer : observers) {
            observer.onPlayStateChanged(state, event, message);
        }
    }

    /**
     * Posts a download state update to the main thread before invoking observers.
     *
     * @param state download state
     * @param event related event
     * @param message optional message or path
     * @param progress progress from 0 to 100
     */
    private void postDownloadState(final PlaybackDownloadState state, final PlaybackEvent event,
            final String message, final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDownloadState(state, event, message, progress);
            }
        });
    }

    /**
     * Notifies observers about download state updates.
     *
     * @param state download state
     * @param event related event
     * @param message optional message or path
     * @param progress progress from 0 to 100
     */
    private void notifyDownloadState(PlaybackDownloadState state, PlaybackEvent event,
            String message, int progress) {
        for (Observer observer : observers) {
            observer.onDownloadStateChanged(state, event, message, progress);
        }
    }

    /**
     * Notifies observers about deletion updates.
     *
     * @param state deletion state
     * @param event related event
     * @param message optional message
     */
    private void notifyDeleteState(PlaybackDeleteState state, PlaybackEvent event,
            String message) {
        for (Observer observer : observers) {
            observer.onDeleteStateChanged(state, event, message);
        }
    }

    /**
     * Normalizes UI playback speeds to supported TUTK play-control speed values.
     *
     * @param speed UI playback speed
     * @return supported TUTK speed value
     */
    private int normalizePlaybackSpeed(int speed) {
        // Any other value, such as 3 or 16, becomes 1.
        if (speed == 2 || speed == 4 || speed == 8) {
            return speed;
        }
        return 1;
    }
}

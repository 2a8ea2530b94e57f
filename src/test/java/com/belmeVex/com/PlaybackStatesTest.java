/*
 * Runs the playback controllers against Camera and SdCard under Robolectric's paused main looper.
 * idle() advances time, and each reported state is recorded in seen. Each test resets a card under
 * its own device id, builds a TutkPlaybackSession, attaches a controller and observer, and issues
 * its first requests before connecting, so they are served once the session is up.
 * Camera.setIOCtrlResponder changes how one request type is answered; those responders are set
 * through static calls and removed after each test. Manual commands pass through
 * ManualOperationRateLimiter, so its device scope is reset before commands that follow each other
 * closely.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belmeVex.com.tutk.RecordingMode;
import com.belmeVex.com.tutk.playback.PlaybackDeleteState;
import com.belmeVex.com.tutk.playback.PlaybackDownloadState;
import com.belmeVex.com.tutk.playback.PlaybackEvent;
import com.belmeVex.com.tutk.playback.PlaybackEventLoadState;
import com.belmeVex.com.tutk.playback.PlaybackPlayState;
import com.belmeVex.com.tutk.playback.PlaybackRecordingController;
import com.belmeVex.com.tutk.playback.SdStorageController;
import com.belmeVex.com.tutk.playback.TutkPlaybackController;
import com.belmeVex.com.tutk.playback.TutkPlaybackSession;
import com.belmeVex.com.utils.ManualOperationRateLimiter;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.SdCard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The state sequences the playback and recording controllers report, against the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackStatesTest {

    /**
     * Observers append to seen. events holds the last list reported by the load observer, which
     * the tests then play from.
     */
    private final List<Object> seen = new ArrayList<>();
    private List<PlaybackEvent> events = new ArrayList<>();

    @After
    public void clear() {
        Camera.clearIOCtrlResponders();
    }

    private static void idle(long millis) {
        // Runs the main-looper tasks that fall due within the given span, moving the paused clock
        // forward by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void listThenPlayThenStop() {
        SdCard.of("STATES01").reset();
        TutkPlaybackSession session = new TutkPlaybackSession();
        TutkPlaybackController controller = new TutkPlaybackController(session);
        controller.addObserver(new TutkPlaybackController.Observer() {
            @Override
            public void onEventLoadStateChanged(PlaybackEventLoadState state, List<PlaybackEvent> list, String message) {
                seen.add(state);
                events = list;
            }

            @Override
            public void onPlayStateChanged(PlaybackPlayState state, PlaybackEvent event, String message) {
                seen.add(state);
            }

            @Override
            public void onDownloadStateChanged(PlaybackDownloadState state, PlaybackEvent event, String message, int progress) {
            }

            @Override
            public void onDeleteStateChanged(PlaybackDeleteState state, PlaybackEvent event, String message) {
            }
        });
        // The date is set before connecting, so today's event list loads as part of the
        // connection.
        controller.setRequestedEventDate(Calendar.getInstance());
        session.connect("STATES01", "pw");
        idle(100);
        assertEquals(PlaybackEventLoadState.LOADED, seen.get(seen.size() - 1));
        // The card reset above yields two events in today's list.
        assertEquals(2, events.size());

        seen.clear();
        // Resetting the scope frees its one-per-second permit, so this play is not held back by an
        // earlier command.
        ManualOperationRateLimiter.reset(ManualOperationRateLimiter.DEVICE_MANUAL_IO_SCOPE);
        controller.playEvent(events.get(1));
        idle(100);
        assertEquals(List.of(PlaybackPlayState.STARTING, PlaybackPlayState.PLAYING), seen);
        // While playing, the session reports playback channel 1; after the stop it is back to -1.
        assertEquals(1, session.getPlaybackChannel());

        // A full second passes before the stop, the interval the manual-command limiter needs
        // between commands.
        idle(1000);
        controller.stopPlayback();
        idle(100);
        assertEquals(List.of(PlaybackPlayState.STARTING, PlaybackPlayState.PLAYING,
                PlaybackPlayState.STOPPING, PlaybackPlayState.IDLE), seen);
        assertEquals(-1, session.getPlaybackChannel());

        // A recording that ends plays out: the boundary timer stops it after its 20 seconds.
        seen.clear();
        // Another second passes so this play is not throttled. Idling 20.1 s then outlasts the
        // event's 20 s, and the controller returns to IDLE by itself.
        idle(1000);
        controller.playEvent(events.get(1));
        idle(20_100);
        assertEquals(PlaybackPlayState.IDLE, seen.get(seen.size() - 1));
        session.disconnect();
    }

    @Test
    public void aRefusedSettingFallsBackToWhatTheCameraHas() {
        SdCard.of("STATES02").reset();
        TutkPlaybackSession session = new TutkPlaybackSession();
        PlaybackRecordingController recording = new PlaybackRecordingController(session);
        // Each report is flattened to state:enabled:mode, so the whole sequence compares as a list
        // of strings.
        recording.addObserver((state, enabled, mode, message) -> seen.add(state + ":" + enabled + ":" + mode));
        recording.requestRecordingSettings();
        session.connect("STATES02", "pw");
        idle(100);
        // Loading is reported twice before the card's settings arrive: enabled, mode ALAM.
        assertEquals(List.of("LOADING:false:ALAM", "LOADING:false:ALAM", "IDLE:true:ALAM"), seen);

        seen.clear();
        // Requests of type 784 are answered with one reply of type 785 whose record field is -1.
        Camera.setIOCtrlResponder(784, (camera, channel, type, data) -> Collections.singletonList(
                new Camera.IOCtrlReply(785, AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(-1))));
        recording.setRecordingMode(RecordingMode.FULLTIME);
        idle(100);
        // The controller reports FAILED, reloads, and ends on the mode the camera still has rather
        // than the one requested.
        assertEquals(List.of("UPDATING:true:ALAM", "FAILED:true:ALAM", "LOADING:true:ALAM", "IDLE:true:ALAM"), seen);
        // The card itself did not switch and still records by event.
        assertEquals(SdCard.RECORD_EVENT, SdCard.of("STATES02").recordType());
        assertTrue(recording.isRecordingEnabled());
        session.disconnect();
    }

    @Test
    public void anEventTappedWhileAnotherIsStartingIsPlayed() {
        SdCard.of("STATES03").reset();
        TutkPlaybackSession session = new TutkPlaybackSession();
        TutkPlaybackController controller = new TutkPlaybackController(session);
        List<PlaybackEvent> played = new ArrayList<>();
        controller.addObserver(new TutkPlaybackController.Observer() {
            @Override
            public void onEventLoadStateChanged(PlaybackEventLoadState state, List<PlaybackEvent> list, String message) {
                events = list;
            }

            @Override
            public void onPlayStateChanged(PlaybackPlayState state, PlaybackEvent event, String message) {
                seen.add(state);
                played.add(event);
            }

            @Override
            public void onDownloadStateChanged(PlaybackDownloadState state, PlaybackEvent event, String message, int progress) {
            }

            @Override
            public void onDeleteStateChanged(PlaybackDeleteState state, PlaybackEvent event, String message) {
            }
        });
        controller.setRequestedEventDate(Calendar.getInstance());
        session.connect("STATES03", "pw");
        idle(100);

        // The second event is tapped before the camera has answered the start of the first.
        ManualOperationRateLimiter.reset(ManualOperationRateLimiter.DEVICE_MANUAL_IO_SCOPE);
        controller.playEvent(events.get(0));
        // Resetting again lets the second tap through at once, so it reaches the controller while
        // the first start is still pending.
        ManualOperationRateLimiter.reset(ManualOperationRateLimiter.DEVICE_MANUAL_IO_SCOPE);
        controller.playEvent(events.get(1));
        idle(1000);
        assertEquals(PlaybackPlayState.PLAYING, seen.get(seen.size() - 1));
        // The final PLAYING report belongs to the second event, the same instance taken from the
        // list.
        assertSame(events.get(1), played.get(played.size() - 1));
        session.disconnect();
    }

    @Test
    public void aModeChosenWhileRecordingIsSwitchedOnReachesTheCamera() {
        SdCard card = SdCard.of("STATES04");
        card.reset();
        // The card starts with recording off.
        card.setRecordType(SdCard.RECORD_OFF);
        TutkPlaybackSession session = new TutkPlaybackSession();
        PlaybackRecordingController recording = new PlaybackRecordingController(session);
        recording.requestRecordingSettings();
        session.connect("STATES04", "pw");
        idle(100);

        // Switching recording on and choosing a mode are sent back to back, with no idle between
        // them.
        recording.setSdCardRecordingEnabled(true);
        recording.setRecordingMode(RecordingMode.FULLTIME);
        idle(100);
        // Both the card and the controller end on full-time recording.
        assertEquals(SdCard.RECORD_FULLTIME, card.recordType());
        assertEquals(RecordingMode.FULLTIME, recording.getRecordingMode());
        session.disconnect();
    }

    @Test
    public void theCardSizeShowsWhenTheDeviceInfoComesBeforeTheCardState() {
        SdCard.of("STATES05").reset();
        // The camera answers the card-state query only after its device information.
        Camera.setIOCtrlResponder(36916, (camera, channel, type, data) -> null);
        Camera.setIOCtrlResponder(800, (camera, channel, type, data) -> Collections.singletonList(
                new Camera.IOCtrlReply(36917, Packet.intToByteArray_Little(SdCard.STATE_GOOD))));
        TutkPlaybackSession session = new TutkPlaybackSession();
        SdStorageController storage = new SdStorageController(session);
        storage.addObserver((state, freeMb, totalMb, formatting, error) -> seen.add(state + ":" + totalMb));
        storage.requestStorageInfo();
        session.connect("STATES05", "pw");
        idle(100);
        // The last report combines the good card state with a total of 29800 MB taken from the
        // device information.
        assertEquals(SdCard.STATE_GOOD + ":29800", seen.get(seen.size() - 1));
        session.disconnect();
    }
}

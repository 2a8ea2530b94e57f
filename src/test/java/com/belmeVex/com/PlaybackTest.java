/*
 * Drives the playback page through a signed-in main activity: it waits for the current day's
 * recordings, steps a day back and forward, plays the first recording and counts frames while it
 * plays and while it is paused, seeks by dragging the timeline, sets 4× speed, downloads the
 * recording to an MP4 and deletes it. Each step waits on state held by the device's SdCard object
 * and by the page's views, and each step depends on the one before it, so the order matters.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.fragment.main.PlaybackFragment;
import com.belmeVex.com.utils.TutkPath;
import com.belmeVex.com.utils.Utils;
import com.tutk.IOTC.SdCard;
import com.tutk.IOTC.VideoMonitor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** The days and recordings on the camera's SD card; play, pause, seek, speed, download, delete. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    @After
    public void close() {
        // Runs after each test, even a failing one, so whatever DeviceHome.closeAll tears down
        // does not reach the next test.
        DeviceHome.closeAll();
    }

    @Test
    public void recordingsOfADayArePlayedDownloadedToTheGalleryAndDeleted() {
        MainActivity main = DeviceHome.signIn("playback@example.com", "J10C1901");
        DeviceHome.tap(main.findViewById(R.id.mt_device_playback));
        assertTrue(DeviceHome.top(main) instanceof PlaybackFragment);
        View page = DeviceHome.top(main).requireView();
        LinearLayout list = page.findViewById(R.id.playback_event_list);
        SdCard card = SdCard.of("J10C1901");

        // Today: 08:00:00 (30 s) and 12:30:00 (20 s); yesterday: 21:15:00.
        TestServer.await(() -> list.getChildCount() == 2);
        // A row's text is the start time and the length in seconds, two spaces apart, and the
        // day's earliest recording comes first.
        assertEquals("08:00:00  30s", ((TextView) list.getChildAt(0)).getText().toString());
        Touch.tap(page.findViewById(R.id.playback_previous_day));
        TestServer.await(() -> list.getChildCount() == 1);
        assertEquals("21:15:00  25s", ((TextView) list.getChildAt(0)).getText().toString());
        Touch.tap(page.findViewById(R.id.playback_next_day));
        TestServer.await(() -> list.getChildCount() == 2);

        // Index 1 of the card's recordings is the one the first row plays, and the wait below
        // confirms this by file name.
        SdCard.Recording first = card.recordings().get(1);
        Touch.tap(list.getChildAt(0));
        TestServer.await(() -> first.fileName.equals(card.playing().fileName));

        // The recording's frames reach the monitor while it plays, none while it is paused.
        VideoMonitor monitor = page.findViewById(R.id.playback_video_monitor);
        // A second of idling lets frames arrive before the count is read.
        DeviceHome.idle(1000);
        assertTrue(monitor.standInFramesShown() > 0);
        Touch.tap(monitor);
        assertTrue(card.playing().paused);
        // This is the count while paused; the same count after another second shows that no frames
        // were delivered.
        int shown = monitor.standInFramesShown();
        DeviceHome.idle(1000);
        assertEquals(shown, monitor.standInFramesShown());

        // Dragging the timeline ten seconds on (at the 5-minute scale) seeks there.
        Touch.tap(page.findViewById(R.id.playback_scale_5));
        DeviceHome.idle(1000);
        View timeline = page.findViewById(R.id.playback_timeline_view);
        assertTrue(timeline.getWidth() > 0);
        // At the 5-minute scale the test treats the timeline's width as 30 minutes, so ten seconds
        // is width × 10 000 / 1 800 000. For example, a 900-pixel timeline gives 5 pixels.
        float tenSeconds = timeline.getWidth() * 10_000f / (30 * 60_000f);
        long now = SystemClock.uptimeMillis();
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 5, 0));
        // Moving the finger left from x = 200 to 200 − tenSeconds drags the timeline ten seconds
        // forward.
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200 - tenSeconds, 5, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200 - tenSeconds, 5, 0));
        DeviceHome.idle(1100);
        // The 9 to 11 s window allows for rounding of the pixel distance and for play time after
        // the drag. The seek also resumes play, as the next assert checks.
        assertTrue("position " + card.playing().positionSeconds,
                card.playing().positionSeconds >= 9 && card.playing().positionSeconds <= 11);
        assertTrue(!card.playing().paused);

        Touch.tap(page.findViewById(R.id.playback_speed));
        Touch.tap(page.findViewById(R.id.playback_speed_4));
        assertEquals(4, card.playing().speed);
        assertEquals("4×", ((TextView) page.findViewById(R.id.playback_speed)).getText().toString());

        // The download lands in the picture cache under a folder named after the signed-in user's
        // mid, with .rec swapped for .mp4 in the file name.
        File mp4 = new File(TutkPath.PATH_RESOURCES_CACHE_PICTURE + File.separator
                + Utils.getLoginNews().data.mid, first.fileName.replace(".rec", ".mp4"));
        DeviceHome.idle(1000);
        Touch.tap(page.findViewById(R.id.playback_download));
        TestServer.await(mp4::isFile);
        assertTrue(mp4.length() > 0);

        DeviceHome.idle(1000);
        Touch.tap(page.findViewById(R.id.playback_delete));
        // Confirms the delete dialog through its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DeviceHome.idle(1000);
        TestServer.await(() -> list.getChildCount() == 1);
        // Two recordings stay on the card: yesterday's, and 12:30:00, which now heads today's
        // list.
        assertEquals(2, card.recordings().size());
        assertEquals("12:30:00  20s", ((TextView) list.getChildAt(0)).getText().toString());
    }
}

/*
 * Opens a signed-in device's playback page, goes to recording settings, and works its switches,
 * the recording-mode page and the storage page before returning to playback. The test waits on two
 * shared objects: the device's SdCard and the PlaybackRecordingController from
 * TutkPlaybackManager. Each sub-page is checked to come on top and to ignore a tap aimed at the
 * page beneath it.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.fragment.main.PlaybackFragment;
import com.belmeVex.com.mvp.view.fragment.main.RecordingModeFragment;
import com.belmeVex.com.mvp.view.fragment.main.RecordingSettingsFragment;
import com.belmeVex.com.mvp.view.fragment.main.StorageManagementFragment;
import com.belmeVex.com.tutk.playback.PlaybackRecordingController;
import com.belmeVex.com.tutk.playback.TutkPlaybackManager;
import com.tutk.IOTC.SdCard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The recording setting and mode of the camera, its SD card's capacity and format. */
@RunWith(RobolectricTestRunner.class)
public class RecordingSettingsTest {

    @After
    public void close() {
        DeviceHome.closeAll();
    }

    private static String text(View page, int id) {
        // Reads the text of the TextView with the given id.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void recordingIsSwitchedAndItsModeChangedThenTheCardFormatted() {
        MainActivity main = DeviceHome.signIn("settings@example.com", "J10C2001");
        DeviceHome.tap(main.findViewById(R.id.mt_device_playback));
        View playback = DeviceHome.top(main).requireView();
        // Two rows in the list mean the card's recordings have loaded before settings opens.
        TestServer.await(() -> ((android.view.ViewGroup) playback.findViewById(R.id.playback_event_list)).getChildCount() == 2);
        SdCard card = SdCard.of("J10C2001");
        PlaybackRecordingController recording = TutkPlaybackManager.getInstance().getRecordingController();

        Touch.tap(playback.findViewById(R.id.playback_settings));
        assertTrue(DeviceHome.top(main) instanceof RecordingSettingsFragment);
        View settings = DeviceHome.top(main).requireView();
        // Each page over another takes the touches on it: none reaches the page below.
        Touch.tap(playback.findViewById(R.id.playback_settings));
        assertSame(settings, DeviceHome.top(main).requireView());
        // Waits until the controller reports recording on, which the page shows with the short
        // event-mode label.
        TestServer.await(recording::isRecordingEnabled);
        assertEquals(main.getString(R.string.recording_mode_event_short), text(settings, R.id.recording_mode_value));

        Touch.tap(settings.findViewById(R.id.recording_enabled_switch));
        // The switch turns recording off on the card, and a second tap brings back event
        // recording.
        TestServer.await(() -> card.recordType() == SdCard.RECORD_OFF);
        assertFalse(recording.isRecordingEnabled());
        Touch.tap(settings.findViewById(R.id.recording_enabled_switch));
        TestServer.await(() -> card.recordType() == SdCard.RECORD_EVENT);

        Touch.tap(settings.findViewById(R.id.loop_recording_switch));
        // Loop recording is refused with a toast, and the card's mode stays event.
        assertEquals(main.getString(R.string.loop_recording_unsupported), ShadowToast.getTextOfLatestToast());
        assertEquals(SdCard.RECORD_EVENT, card.recordType());

        Touch.tap(settings.findViewById(R.id.recording_mode_touch_area));
        assertTrue(DeviceHome.top(main) instanceof RecordingModeFragment);
        View mode = DeviceHome.top(main).requireView();
        assertEquals(View.VISIBLE, mode.findViewById(R.id.event_recording_checked).getVisibility());
        // The mode page covers the storage row, so this tap must not open the storage page.
        Touch.tap(settings.findViewById(R.id.storage_management_touch_area));
        assertSame(mode, DeviceHome.top(main).requireView());
        Touch.tap(mode.findViewById(R.id.persistent_recording_row));
        // Choosing persistent recording sets full-time recording on the card and returns to the
        // settings page.
        TestServer.await(() -> card.recordType() == SdCard.RECORD_FULLTIME
                && DeviceHome.top(main) instanceof RecordingSettingsFragment);
        assertEquals(main.getString(R.string.recording_mode_persistent_short), text(settings, R.id.recording_mode_value));

        Touch.tap(settings.findViewById(R.id.storage_management_touch_area));
        assertTrue(DeviceHome.top(main) instanceof StorageManagementFragment);
        View storage = DeviceHome.top(main).requireView();
        Touch.tap(settings.findViewById(R.id.recording_mode_touch_area));
        assertSame(storage, DeviceHome.top(main).requireView());
        TestServer.await(() -> text(storage, R.id.storage_total_capacity).contains("GB"));
        assertEquals(main.getString(R.string.storage_status_good), text(storage, R.id.storage_status_text));
        // The expected total is 29 800 / 1024 ≈ 29.10, formatted as "29.10 GB" inside the
        // total-capacity string.
        assertEquals(main.getString(R.string.storage_total_format, String.format("%.2f GB", 29_800 / 1024f)),
                text(storage, R.id.storage_total_capacity));

        Touch.tap(storage.findViewById(R.id.format_sd_card_row));
        // Confirming the format dialog empties the card's recordings, and the status must read
        // good again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> card.recordings().isEmpty()
                && main.getString(R.string.storage_status_good).equals(text(storage, R.id.storage_status_text)));

        Touch.tap(storage.findViewById(R.id.storage_management_back));
        Touch.tap(settings.findViewById(R.id.recording_settings_back));
        // Idles so the closing pages are gone before the top page is checked.
        DeviceHome.idle(1000);
        assertTrue(DeviceHome.top(main) instanceof PlaybackFragment);
        // With no recordings left, the playback page shows its empty tip.
        TestServer.await(() -> playback.findViewById(R.id.playback_empty_tip).getVisibility() == View.VISIBLE);
    }
}

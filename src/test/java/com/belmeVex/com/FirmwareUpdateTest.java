/*
 * Walks a camera firmware update from the account tab into About. The camera reports its version,
 * the app asks the server for newer firmware and shows a dialog, and confirming sends the camera
 * an update command that it answers with progress reports. Camera replies and the server's
 * firmware list are set per test through static helpers, so close resets responders and closes
 * device connections after each test. Each screen is reached by tapping through MainActivity and
 * building the activity it asked to start.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.account.AboutActivity;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.SdCard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import standin.server.MiscApi;

/** A camera firmware update from About: version over TUTK, /ota/check, the dialog, the OTA to the end. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    @After
    public void close() {
        // Responders are held statically; without clearing them, one test's camera replies would
        // carry into the next test.
        Camera.clearIOCtrlResponders();
        DeviceHome.closeAll();
    }

    @Test
    public void aboutFindsNewerFirmwareAndTheCameraTakesIt() {
        MainActivity main = DeviceHome.signIn("ota@example.com", "J10C2301");
        byte[] image = "stand-in firmware image 20250301".getBytes(StandardCharsets.US_ASCII);
        // Registers a J10-C firmware with version 20250301_080000 and release notes, which the
        // dialog must then show.
        MiscApi.addFirmware(TestServer.get(), "J10-C", "20250301_080000", image, false, "Faster Wi-Fi");

        DeviceHome.tap(main.findViewById(R.id.flAccount));
        DeviceHome.tap(DeviceHome.top(main).requireView().findViewById(R.id.fl_account_about));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();

        DeviceHome.tap(about.findViewById(R.id.fl_about_update));
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("20250301_080000"));
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Faster Wi-Fi"));

        // Confirming the dialog starts the update. The wait ends only when the camera reports
        // success and the progress dialog has closed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The camera fetches the image from the URL given, checks size and MD5, reports 100 % and ends.
        // The app waits (its progress dialog up) until that last report, then closes the dialog.
        TestServer.await(() -> SdCard.of("J10C2301").lastOtaSucceeded() && !ShadowDialog.getLatestDialog().isShowing());
        // The camera received a URL ending in the version's file name and the image's exact
        // length, and then reported the new version.
        assertTrue(SdCard.of("J10C2301").lastOtaUrl().endsWith("/20250301_080000.bin"));
        assertEquals(image.length, SdCard.of("J10C2301").lastOtaSize());
        assertEquals("20250301_080000", SdCard.of("J10C2301").firmwareVersion());
    }

    @Test
    public void aVersionNotLikeADateStampIsNotCheckedWithTheServer() {
        MainActivity main = DeviceHome.signIn("ota2@example.com", "J10C2302");
        // A version that is not in the yyyyMMdd_HHmmss stamp form.
        SdCard.of("J10C2302").setFirmwareVersion("V1.2.3");
        DeviceHome.tap(main.findViewById(R.id.flAccount));
        DeviceHome.tap(DeviceHome.top(main).requireView().findViewById(R.id.fl_account_about));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        DeviceHome.tap(about.findViewById(R.id.fl_about_update));
        String tag = AboutActivity.class.getName();
        // Polls until the screen has logged something and its dialog has closed. No logged line
        // may start with "OTA check params", which shows that no server check was prepared.
        TestServer.await(() -> !ShadowLog.getLogsForTag(tag).isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            assertFalse(item.msg, item.msg.startsWith("OTA check params"));
        }
        // A null URL shows that the camera never received an update command.
        assertEquals(null, SdCard.of("J10C2302").lastOtaUrl());
    }

    @Test
    public void aCameraThatStopsReportingMidUpdateEndsTheWaitAfterTheTimeout() {
        MainActivity main = DeviceHome.signIn("ota3@example.com", "J10C2303");
        MiscApi.addFirmware(TestServer.get(), "J10-C", "20250201_080000",
                "image".getBytes(StandardCharsets.US_ASCII), false, "Faster Wi-Fi");
        // The camera takes the update, reports 50 % once and then says nothing more.
        byte[] half = new byte[8];
        System.arraycopy(Packet.intToByteArray_Little(50), 0, half, 0, 4);
        // Replaces the camera's answer to that command type with one reply carrying the payload,
        // and nothing after it.
        Camera.setIOCtrlResponder(32769, (camera, channel, type, data) ->
                Collections.singletonList(new Camera.IOCtrlReply(32770, half)));
        DeviceHome.tap(main.findViewById(R.id.flAccount));
        DeviceHome.tap(DeviceHome.top(main).requireView().findViewById(R.id.fl_account_about));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        DeviceHome.tap(about.findViewById(R.id.fl_about_update));
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One second after confirming, the progress dialog must still be up, waiting for more
        // reports.
        DeviceHome.idle(1000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After 15 s more with no report the dialog must be closed, so the wait gives up within
        // about 16 s of the tap.
        DeviceHome.idle(15_000);
        assertFalse("the wait ends", ShadowDialog.getLatestDialog().isShowing());
    }
}

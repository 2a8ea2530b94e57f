package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.device.NewVideoActivity;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.belmeVex.com.mvp.view.fragment.main.NewDeviceFragment;
import com.belmeVex.com.utils.ManualOperationRateLimiter;
import com.belmeVex.com.utils.TutkPath;
import com.belmeVex.com.utils.meijia.ControlJoystickView;
import com.belmeVex.com.utils.motion.MotionProtocol;
import com.belmeVex.com.utils.video.FisheyeCalibration;
import com.belmeVex.com.utils.video.PanoramaPreferences;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.LiveDevice;
import com.tutk.IOTC.VideoMonitor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.Store;

/**
 * Live video of the home camera (NewVideoActivity, opened by the device home's live-video
 * button) against the camera and server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoTest {

    private ActivityController<NewVideoActivity> video;

    @After
    public void close() {
        if (video != null) {
            video.pause().stop().destroy();
        }
        DeviceHome.closeAll();
        LiveDevice.reset();
    }

    /** Runs the main looper, its clock 100 ms on at a time, until {@code done} holds. */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private NewVideoActivity open(MainActivity main) {
        DeviceHome.tap(main.findViewById(R.id.mt_device_action));
        Intent intent = SignedIn.next(main, NewVideoActivity.class);
        video = Robolectric.buildActivity(NewVideoActivity.class, intent).setup();
        return video.get();
    }

    private static long sent(Camera camera, int ioType, String text) {
        return camera.standInSentIOCtrls().stream()
                .filter(c -> c.ioType == ioType && new String(c.data).replace("\0", "").equals(text)).count();
    }

    private static long motion(Camera camera, int op) {
        return camera.standInSentIOCtrls().stream()
                .filter(c -> MotionProtocol.isFrame(c.data) && c.data[6] == op).count();
    }

    private static void press(ToggleButton toggle) {
        DeviceHome.idle(1100);  // one manual command a second
        Touch.tap(toggle);
    }

    @Test
    public void liveVideoShowsTheCameraAndControlsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The limiter's window outlives a test, while each test's clock starts again.
        ManualOperationRateLimiter.reset(ManualOperationRateLimiter.DEVICE_MANUAL_IO_SCOPE);
        MainActivity main = DeviceHome.signIn("live@example.com", "J10C1401");
        NewVideoActivity activity = open(main);
        LiveDevice.Settings settings = LiveDevice.settings("J10C1401");

        // Connected: the stream shows on the monitor, the mask goes, the initial settings are sent.
        VideoMonitor monitor = activity.findViewById(R.id.testMonitor);
        until(() -> monitor.standInFramesShown() >= 20);
        Camera camera = LiveDevice.camera("J10C1401");
        assertNotNull(camera);
        assertEquals(View.GONE, activity.findViewById(R.id.testMaskBlurView).getVisibility());
        assertTrue(camera.standInSentIOCtrls().stream().anyMatch(c -> c.ioType == 810));
        // 800 ms on: 1080p, and the prompt volume only, as the device's CHECK_STATUS reported
        // volumes of its own.
        until(() -> sent(camera, 800, "CHANGE_RESOLUTION,1080") == 1);
        assertEquals(1, sent(camera, 800, "HINT_VOL,60"));
        assertEquals(0, sent(camera, 800, "VOL,60"));
        assertEquals(1080, settings.resolution);
        assertTrue(camera.standInSoundToPhone(0));

        // Resolution and night vision: the device takes the setting, CHECK_STATUS brings it back.
        ToggleButton resolution = activity.findViewById(R.id.tb_operate_resolution);
        until(resolution::isEnabled);
        assertTrue(resolution.isChecked());
        press(resolution);
        until(() -> settings.resolution == 360 && resolution.isEnabled());
        assertFalse(resolution.isChecked());
        ToggleButton night = activity.findViewById(R.id.tb_operate_night_vision);
        press(night);
        until(() -> settings.nightMode == 1 && night.isEnabled());
        assertTrue(night.isChecked());
        assertEquals(activity.getString(R.string.label_tb_operate_night_vision), night.getText().toString());

        // Sound off (the listen toggle) and on (the speaker); talking to the device.
        Touch.tap(activity.findViewById(R.id.tb_operate_remote_voice));
        assertFalse(camera.standInSoundToPhone(0));
        Touch.tap(activity.findViewById(R.id.iv_video_speaker));
        assertTrue(camera.standInSoundToPhone(0));
        Touch.tap(activity.findViewById(R.id.iv_video_speak));
        assertTrue(camera.standInSoundToDevice(0));
        Touch.tap(activity.findViewById(R.id.iv_video_speaked));
        assertFalse(camera.standInSoundToDevice(0));

        // The stick drives with MOVE frames the device acknowledges; releasing it sends STOP.
        ControlJoystickView stick = activity.findViewById(R.id.rl_video_control_joystick);
        stick.onAngleUpdate(270, 0);
        until(() -> motion(camera, MotionProtocol.MOVE) >= 3);
        stick.onAngleUpdate(270, -1);
        until(() -> motion(camera, MotionProtocol.STOP) == 1);

        // A sport-mode item sends its device command (a template blanked in this code base).
        int before = camera.standInSentIOCtrls().size();
        DeviceHome.idle(1100);
        Touch.tap(activity.findViewById(R.id.iv_mode_sport_item_walk8));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_mode_sport_item_walk8_pressed).getVisibility());
        assertTrue(camera.standInSentIOCtrls().size() > before);

        // Snapshot into the gallery folder.
        File gallery = new File(TutkPath.PATH_RESOURCES_CACHE_PICTURE, mid(main));
        int files = count(gallery, ".jpg");
        Touch.tap(activity.findViewById(R.id.iv_video_snapshot));
        until(() -> count(gallery, ".jpg") == files + 1);

        // Recording: at least 5 s of the stream into an MP4 file of the gallery folder.
        Touch.tap(activity.findViewById(R.id.ib_operate_video));
        until(() -> count(gallery, ".mp4") == 1);
        DeviceHome.idle(6000);
        Touch.tap(activity.findViewById(R.id.ib_operate_video));
        ToggleButton record = activity.findViewById(R.id.tb_operate_video);
        until(() -> !record.isChecked());
        File[] mp4 = gallery.listFiles((dir, name) -> name.endsWith(".mp4"));
        assertTrue(mp4[0].length() > 1000);

        // Feeding is logged on the server.
        Store store = TestServer.get().store;
        Touch.tap(activity.findViewById(R.id.iv_operate_feed_un));
        TestServer.await(() -> {
            synchronized (store) {
                return store.feedRecords.values().stream().anyMatch(r -> "J10C1401".equals(r.deviceNo));
            }
        });

        // Auto-charging.
        Touch.tap(activity.findViewById(R.id.iv_operate_autocharging));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_video_recharging).getVisibility());

        // Text to speech: the device speaks the text and reports it done.
        Touch.tap(activity.findViewById(R.id.ib_operate_tts));
        Dialog tts = ShadowDialog.getLatestDialog();
        assertTrue(tts.isShowing());
        ((EditText) tts.findViewById(R.id.et_tts_text)).setText("Hello cat");
        Touch.tap(tts.findViewById(R.id.btn_tts_send));
        until(() -> LiveDevice.spokenTexts().contains("Hello cat"));
        assertFalse(tts.findViewById(R.id.btn_tts_settings).isEnabled());
        until(() -> tts.findViewById(R.id.btn_tts_settings).isEnabled());
    }

    @Test
    public void anUnreachableCameraIsTriedFourTimesThenTheReconnectDialogOffersAnother() {
        MainActivity main = DeviceHome.signIn("live-offline@example.com", "J10C1402");
        LiveDevice.setOnline("J10C1402", false);
        NewVideoActivity activity = open(main);

        until(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DefaultDialog && f.isAdded()));
        assertEquals(4, LiveDevice.connectAttempts("J10C1402"));
        // The home shows the camera as the app last saw it (what its onResume shows).
        TextView tip = main.findViewById(R.id.mt_device_action_tip);
        ((NewDeviceFragment) DeviceHome.top(main)).refreshHome();
        String offline = main.getString(R.string.device_enter_to_video_offline);
        TestServer.await(() -> offline.equals(tip.getText().toString()));

        LiveDevice.setOnline("J10C1402", true);
        SignedIn.tapInDialog(activity.getSupportFragmentManager(), DefaultDialog.class, R.id.tv_default_sure);
        VideoMonitor monitor = activity.findViewById(R.id.testMonitor);
        until(() -> monitor.standInFramesShown() > 0);
        assertEquals(5, LiveDevice.connectAttempts("J10C1402"));
        ((NewDeviceFragment) DeviceHome.top(main)).refreshHome();
        String online = main.getString(R.string.device_enter_to_video);
        TestServer.await(() -> online.equals(tip.getText().toString()));
    }

    @Test
    public void inPanoramaModeTheStartStepsAndTheDevicesAnswersStillCome() {
        assertTrue(PanoramaPreferences.save(true, new FisheyeCalibration(640, 360, 360)));
        try {
            MainActivity main = DeviceHome.signIn("live-panorama@example.com", "J10C1403");
            NewVideoActivity activity = open(main);
            until(() -> LiveDevice.camera("J10C1403") != null);
            Camera camera = LiveDevice.camera("J10C1403");
            // The monitor is not attached: the fisheye stream's first frame starts what its ready does.
            until(() -> sent(camera, 800, "CHANGE_RESOLUTION,1080") == 1);
            View resolution = activity.findViewById(R.id.tb_operate_resolution);
            until(resolution::isEnabled);

            SignedIn.click(activity.findViewById(R.id.ib_operate_tts));
            Dialog tts = ShadowDialog.getLatestDialog();
            ((EditText) tts.findViewById(R.id.et_tts_text)).setText("Hello fisheye");
            SignedIn.click(tts.findViewById(R.id.btn_tts_send));
            until(() -> LiveDevice.spokenTexts().contains("Hello fisheye"));
            until(() -> tts.findViewById(R.id.btn_tts_settings).isEnabled());
        } finally {
            PanoramaPreferences.save(false, null);
        }
    }

    /**
     * The screen left for a minute (stopped, not destroyed) and opened again: the camera of the new
     * session gets the periodic status queries of one session, as the first one did; those of the
     * first visit ended when the screen stopped.
     */
    @Test
    public void reopenedAfterAMinuteTheScreenQueriesTheStatusAsOften() {
        MainActivity main = DeviceHome.signIn("live-return@example.com", "J10C1404");
        open(main);
        long firstVisit = statusQueriesIn25s("J10C1404", null);
        Camera first = LiveDevice.camera("J10C1404");

        video.pause().stop();
        DeviceHome.idle(60_000);
        video.restart().resume();
        assertEquals("status queries in 25 s", firstVisit, statusQueriesIn25s("J10C1404", first));
    }

    /**
     * The status queries (800 with the payload this code base blanks, so empty) the camera after
     * {@code previous} gets in the 25 s from its first one.
     */
    private static long statusQueriesIn25s(String uid, Camera previous) {
        until(() -> LiveDevice.camera(uid) != null && LiveDevice.camera(uid) != previous
                && statusQueries(LiveDevice.camera(uid)) > 0);
        Camera camera = LiveDevice.camera(uid);
        DeviceHome.idle(25_000);
        return statusQueries(camera);
    }

    private static long statusQueries(Camera camera) {
        return camera.standInSentIOCtrls().stream().filter(c -> c.ioType == 800 && c.data.length == 0).count();
    }

    private static String mid(MainActivity main) {
        return com.belmeVex.com.utils.Utils.getLoginNews().data.mid;
    }

    private static int count(File folder, String suffix) {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(suffix));
        return files == null ? 0 : files.length;
    }
}

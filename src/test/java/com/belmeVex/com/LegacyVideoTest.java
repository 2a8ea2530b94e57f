/*
 * Opens VideoActivity and BatteryChargingActivity under Robolectric and checks, through
 * LiveDevice.connectAttempts, that each screen finishes without trying to connect. It also checks
 * that a Wi-Fi-only VideoActivity shows its DefaultDialog only once Wi-Fi is reported
 * disconnected. Waiting goes through LiveVideoTest.until, which advances the main looper 100 ms at
 * a time and fails after 20 s of wall time. LiveDevice is reached through static calls that keep
 * their counts between tests, so reset runs after each test.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.belmeVex.com.mvp.view.activity.device.BatteryChargingActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceSettingsActivity;
import com.belmeVex.com.mvp.view.activity.device.VideoActivity;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.blankj.utilcode.util.SPUtils;
import com.tutk.IOTC.LiveDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.server.DeviceApi;
import standin.server.MiscApi;
import standin.server.Store;

/**
 * The legacy camera's screens: VideoActivity (as a legacy home or a received share opens it)
 * and BatteryChargingActivity (from DeviceSettingsActivity). Both initialise the TUTK SDK with the
 * licence key the code holds, which is blank; the SDK refuses a blank key, so both screens close
 * before connecting.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyVideoTest {

    @After
    public void reset() {
        // Clears LiveDevice's recorded attempts, so one test's connects cannot show up in another
        // test's assertion of 0.
        LiveDevice.reset();
    }

    @Test
    public void videoActivityClosesAtTheBlankLicenceKeyBeforeConnecting() {
        // The signed-in account's mid is passed to the screen as the "mid" extra at 131.
        Store.Account me = SignedIn.as("vamAi-01");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The "video" extra is the UID that connectAttempts is asked about at 134.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("video", "R15UID01").putExtra("pwd", "secret").putExtra("deviceID", "R15ID01")
                .putExtra("mid", me.mid).putExtra("isShare", true);
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // Advances the looper until the screen is finishing, failing if that takes over 20 s of
        // wall time.
        LiveVideoTest.until(video::isFinishing);
        // Zero attempts for R15UID01 shows the screen finished before any connect.
        assertEquals(0, LiveDevice.connectAttempts("R15UID01"));
    }

    @Test
    public void onAWifiOnlyTabletTheVideoScreenWarnsOnlyWhenTheWifiDrops() {
        Store.Account me = SignedIn.as("vamAi-01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("video", "R26UID01").putExtra("deviceID", "R26ID01").putExtra("mid", me.mid);
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) video.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the mobile network info leaves Wi-Fi as the only network, as on a tablet
        // without cellular.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

        wifi(video, connectivity, NetworkInfo.State.CONNECTED);
        // A connected Wi-Fi broadcast must add no DefaultDialog; the disconnected one at 148 must
        // add one.
        assertFalse(video.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DefaultDialog));
        wifi(video, connectivity, NetworkInfo.State.DISCONNECTED);
        assertTrue(video.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DefaultDialog));
    }

    /**
     * Sets the Wi-Fi NetworkInfo, broadcasts CONNECTIVITY_ACTION, then idles the main looper so
     * the screen's receiver has run before the caller asserts.
     */
    private static void wifi(VideoActivity video, ConnectivityManager connectivity, NetworkInfo.State state) {
        // DetailedState.valueOf(state.name()) works because both enums name CONNECTED and
        // DISCONNECTED alike; CONNECTED maps to DetailedState.CONNECTED.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
        video.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryChargingOpensAfterTheWakeMessageAndClosesAtTheBlankLicenceKey() {
        Store.Account me = SignedIn.as("vamAi-01");
        Store store = TestServer.get().store;
        // Binds device number R18NO01 with UID R18UID01 to this account; the deviceId read back at
        // 164 is the one the store assigned.
        DeviceApi.bind(store, "R18NO01", "vamAi-01", "R18UID01", me.mid);
        String deviceId = store.devices.get("R18NO01").deviceId;
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingsActivity.class)
                .putExtra("StringCharSequence", "vamAi-01").putExtra("String", "R18NO01")
                .putExtra("CharSequence", deviceId).putExtra("video", "R18UID01").putExtra("pwd", "secret");
        DeviceSettingsActivity screen = SignedIn.launch(DeviceSettingsActivity.class, settings);
        // Idles 1100 ms before the tap, the same spacing LiveVideoTest.press keeps between manual
        // commands.
        SignedIn.idleFor(1100);
        Touch.tap(screen.findViewById(R.id.ds_battery_charging_item));
        LiveVideoTest.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent battery = SignedIn.next(screen, BatteryChargingActivity.class);
        // The settings screen passes its "video" UID on to the battery screen as "deviceUrl".
        assertEquals("R18UID01", battery.getStringExtra("deviceUrl"));
        // The first message recorded for the device is the wake message "zrtalive", sent before
        // the battery screen opens.
        assertEquals("zrtalive", MiscApi.messagesSent(TestServer.get(), deviceId).get(0).msg);

        // Building from the captured Intent runs the battery screen with exactly the extras
        // DeviceSettingsActivity set.
        BatteryChargingActivity charging = Robolectric.buildActivity(BatteryChargingActivity.class, battery).setup().get();
        LiveVideoTest.until(charging::isFinishing);
        // Asserted again after until, so the test states the outcome and does not just rely on the
        // loop ending.
        assertTrue(charging.isFinishing());
        assertEquals(0, LiveDevice.connectAttempts("R18UID01"));
        // Removes the SPUtils entry keyed by this account's mid, so later tests start without it.
        SPUtils.getInstance().remove(me.mid);
    }
}

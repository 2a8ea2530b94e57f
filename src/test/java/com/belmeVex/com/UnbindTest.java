/*
 * Each test signs in a new account with a device model, binds a device to it on the test server,
 * opens MainActivity and waits for the home to show the bound device. It then unbinds through one
 * screen path and checks that the server's device record has lost its owner. The vamAi-01 paths go
 * through the settings screen with UnPairActivity or through the home menu; vamAi-pro confirms
 * straight from settings, and J10-C uses the home's own unbind button. Results between screens are
 * handed back by hand with receiveResult, since the test builds each screen itself.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceSettingsActivity;
import com.belmeVex.com.mvp.view.activity.device.UnPairActivity;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.belmeVex.com.mvp.view.dialog.HomeMenuDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import io.agora.rtm.RtmPeers;
import standin.server.DeviceApi;
import standin.server.Store;

/** Unbinding a device, by each path the device homes offer. */
@RunWith(RobolectricTestRunner.class)
public class UnbindTest {

    /**
     * The tab pages are static single instances, so they are cleared before each test; without
     * this, MainActivity would reuse pages attached to an earlier test's activity.
     */
    @Before
    public void freshTabPages() {
        TestServer.freshTabPages();
    }

    /**
     * Set by mainWithDevice and destroyed after the test; it stays null if a test fails before the
     * main screen opens.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
        // Empties RtmPeers so that a peer registered by one test, as the vamAi-pro test does, is
        // not seen by the next.
        RtmPeers.clear();
    }

    /**
     * The device is bound on the server before MainActivity starts, so the home's device check,
     * which the tests then await, already finds it.
     */
    private MainActivity mainWithDevice(Store.Account me, String deviceNo, String type) {
        DeviceApi.bind(TestServer.get().store, deviceNo, type, "UID-" + deviceNo, me.mid);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Reads the server's record again on each call; its ownerMid is null once an unbind has gone
     * through.
     */
    private static Store.Device device(String deviceNo) {
        return TestServer.get().store.devices.get(deviceNo);
    }

    @Test
    public void vamAi01FromSettingsThroughUnPairScreen() {
        Store.Account me = SignedIn.as("vamAi-01");
        // The account's mid makes the device number unique to each test's account.
        String deviceNo = "V01-" + me.mid;
        MainActivity main = mainWithDevice(me, deviceNo, "vamAi-01");
        SignedIn.awaitLegacyHome(main, true);

        Touch.tap(main.findViewById(R.id.mt_device_settings));
        DeviceSettingsActivity settings = SignedIn.launch(DeviceSettingsActivity.class,
                SignedIn.next(main, DeviceSettingsActivity.class));
        Touch.tap(settings.findViewById(R.id.ds_unbind_item));
        ShadowActivity.IntentForResult toUnpair = shadowOf(settings).getNextStartedActivityForResult();
        // If no UnPairActivity start is among them, the loop ends on null and the assertion below
        // fails.
        while (toUnpair != null && !UnPairActivity.class.getName().equals(toUnpair.intent.getComponent().getClassName())) {
            toUnpair = shadowOf(settings).getNextStartedActivityForResult(); // the settings screen's own start
        }
        assertNotNull(toUnpair);
        assertEquals(device(deviceNo).deviceId, toUnpair.intent.getStringExtra("device"));

        UnPairActivity unpair = SignedIn.launch(UnPairActivity.class, toUnpair.intent);
        Touch.tap(unpair.findViewById(R.id.tv_unpair_action));
        SignedIn.tapInDialog(unpair.getSupportFragmentManager(), DefaultDialog.class, R.id.tv_default_sure);
        // The unbind reply arrives on another thread, so the looper is run until the screen
        // finishes itself.
        TestServer.await(unpair::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(unpair).getResultCode());
        assertNull(device(deviceNo).ownerMid);

        // Delivers UnPairActivity's result to the settings screen by hand; a RESULT_OK makes that
        // screen finish.
        shadowOf(settings).receiveResult(toUnpair.intent, Activity.RESULT_OK, shadowOf(unpair).getResultIntent());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void vamAi01FromHomeMenuUnpair() {
        Store.Account me = SignedIn.as("vamAi-01");
        String deviceNo = "V01-" + me.mid;
        MainActivity main = mainWithDevice(me, deviceNo, "vamAi-01");
        SignedIn.awaitLegacyHome(main, true);

        Touch.tap(main.findViewById(R.id.ivDeviceSetting));
        Touch.tap(SignedIn.inDialog(main.getSupportFragmentManager(), HomeMenuDialog.class, R.id.tv_unpair));
        SignedIn.tapInDialog(main.getSupportFragmentManager(), DefaultDialog.class, R.id.tv_default_sure);

        View bind = main.findViewById(R.id.mt_device_bind_action_container);
        // After the unbind, the home shows its bind control again.
        TestServer.await(() -> bind.getVisibility() == View.VISIBLE);
        assertNull(device(deviceNo).ownerMid);
    }

    @Test
    public void vamAiProFromSettingsUnbindsOnTheServerWithRtmStillLoggedOut() {
        Store.Account me = SignedIn.as("vamAi-pro");
        String deviceNo = "PRO-" + me.mid;
        // Registers the device as an RTM peer so that any message sent to it would be recorded and
        // can be checked below.
        RtmPeers.register("vamai-device-" + deviceNo);
        MainActivity main = mainWithDevice(me, deviceNo, "vamAi-pro");
        SignedIn.awaitLegacyHome(main, true);

        Touch.tap(main.findViewById(R.id.mt_device_settings));
        DeviceSettingsActivity settings = SignedIn.launch(DeviceSettingsActivity.class,
                SignedIn.next(main, DeviceSettingsActivity.class));
        Touch.tap(settings.findViewById(R.id.ds_unbind_item));
        // For vamAi-pro, the unbind item asks for confirmation in a dialog on the settings screen
        // itself, with no UnPairActivity in between.
        SignedIn.tapInDialog(settings.getSupportFragmentManager(), DefaultDialog.class, R.id.tv_default_sure);

        TestServer.await(settings::isFinishing);
        assertNull(device(deviceNo).ownerMid);
        // The per-account vamAi-pro entry in MMKV is empty or gone after the unbind.
        assertEquals("", MMKVHelper.getInstance().getVamProDefault().decodeString(me.mid, ""));
        // The remove-contact command goes over RTM, which stays logged out behind the
        // access-token placeholder (RtmEngine.loginRtmServer), so nothing reaches the device.
        assertTrue(RtmPeers.messagesTo("vamai-device-" + deviceNo).isEmpty());
    }

    @Test
    public void currentHomeUnbindButtonUnbindsThroughNewDevicePresenter() {
        Store.Account me = SignedIn.as("J10-C");
        String deviceNo = "J10-" + me.mid;
        MainActivity main = mainWithDevice(me, deviceNo, "J10-C");
        View unbind = main.findViewById(R.id.mt_device_unbind);
        // Visible in the layout before the home's reply too; the no-device banner goes once it is in.
        View noDevice = main.findViewById(R.id.mt_device_top_toolbar_banner_icon);
        TestServer.await(() -> unbind.getVisibility() == View.VISIBLE && noDevice.getVisibility() == View.GONE);

        Touch.tap(unbind);
        SignedIn.tapInDialog(main.getSupportFragmentManager(), DefaultDialog.class, R.id.tv_default_sure);
        // Both the server record and the home's button must change; waiting on the record alone
        // could end before the home has updated.
        TestServer.await(() -> device(deviceNo).ownerMid == null && unbind.getVisibility() != View.VISIBLE);
        // The selected device number kept in MMKV is empty once the device is unbound.
        assertEquals("", MMKVHelper.getInstance().getDefault().decodeString("SELECTED_DEVICE_NO", ""));
    }
}

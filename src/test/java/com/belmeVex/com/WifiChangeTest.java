/*
 * Follows both ways to change a bound vamAi-01 camera's Wi-Fi: from the home menu and from the
 * settings screen's Wi-Fi item, each of which reaches BTConnectActivity. There the network name
 * and password are typed, the popup is confirmed and Code64Activity is started for a result.
 * Ticking the agreement enables the complete button, which sets RESULT_OK. Because the test builds
 * each screen itself, every result is passed back by hand with receiveResult, and the tests check
 * that the Wi-Fi screen finishes on it and, on the settings path, that the settings screen does
 * too.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.device.BTConnectActivity;
import com.belmeVex.com.mvp.view.activity.device.Code64Activity;
import com.belmeVex.com.mvp.view.activity.device.DeviceSettingsActivity;
import com.belmeVex.com.mvp.view.dialog.HomeMenuDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.server.DeviceApi;
import standin.server.Store;

/** Giving a bound vamAi-01 camera new Wi-Fi details (the same QR code, no server call). */
@RunWith(RobolectricTestRunner.class)
public class WifiChangeTest {

    @Before
    public void freshTabPages() {
        // Clears the static tab-page instances so this test's MainActivity gets new pages.
        TestServer.freshTabPages();
    }

    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        // Every test opens the main screen through homeWithCamera, so controller is set by the
        // time this runs.
        controller.destroy();
    }

    private MainActivity homeWithCamera() {
        Store.Account me = SignedIn.as("vamAi-01");
        // The camera is bound to the new account on the server before MainActivity starts, so the
        // home's device check finds it.
        DeviceApi.bind(TestServer.get().store, "W01-" + me.mid, "vamAi-01", "UID-W01-" + me.mid, me.mid);
        // Both location permissions are granted on the application before any screen starts, so
        // the screens' checks of them report granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SignedIn.awaitLegacyHome(main, true);
        return main;
    }

    /** Types the network on the Wi-Fi screen and confirms it; returns the QR screen's request. */
    private static ShadowActivity.IntentForResult enterWifi(BTConnectActivity wifi) {
        ((EditText) wifi.findViewById(R.id.bc_et_bt_wifi_name)).setText("Office");
        ((EditText) wifi.findViewById(R.id.bc_et_bt_wifi_password)).setText("office-pw");
        Touch.tap(wifi.findViewById(R.id.bc_tv_bt_next));
        // Tapping next shows a popup window; its confirm control is found through the latest popup
        // that Robolectric recorded.
        Touch.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tvConfirm));
        // The confirmed details lead to the QR screen, which is started for a result.
        ShadowActivity.IntentForResult request = shadowOf(wifi).getNextStartedActivityForResult();
        assertEquals(Code64Activity.class.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    /** The camera has scanned: the agreement is ticked and "complete" tapped. */
    private static Code64Activity complete(Intent intent) {
        Code64Activity qr = SignedIn.launch(Code64Activity.class, intent);
        // The agreement tick is a precondition: complete starts disabled, and only the tap on the
        // agreement's container enables it.
        assertFalse("complete waits for the agreement", qr.findViewById(R.id.tv_bt_complete).isEnabled());
        Touch.tap(qr.findViewById(R.id.iv_bt_agree_container));
        assertTrue(qr.findViewById(R.id.tv_bt_complete).isEnabled());
        Touch.tap(qr.findViewById(R.id.tv_bt_complete));
        // Complete sets RESULT_OK on the QR screen itself; the caller still has to pass that
        // result back.
        assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());
        return qr;
    }

    @Test
    public void homeMenuWifiSettingShowsCodeAndClosesWhenDone() {
        MainActivity main = homeWithCamera();
        Touch.tap(main.findViewById(R.id.ivDeviceSetting));
        Touch.tap(SignedIn.inDialog(main.getSupportFragmentManager(), HomeMenuDialog.class, R.id.tv_wifi_setting));

        Intent toWifi = SignedIn.next(main, BTConnectActivity.class);
        // The default here is true, so the assertion fails unless the menu sends isAdd as false.
        assertFalse(toWifi.getBooleanExtra("isAdd", true));
        BTConnectActivity wifi = SignedIn.launch(BTConnectActivity.class, toWifi);
        // The tip shows the text meant for a camera that is already added.
        assertEquals(main.getString(R.string.bt_connect_tip_text_noAdded),
                ((TextView) wifi.findViewById(R.id.bc_tv_bt_tip)).getText().toString());

        ShadowActivity.IntentForResult request = enterWifi(wifi);
        Code64Activity qr = complete(request.intent);
        // Passing the QR screen's result back makes the Wi-Fi screen finish.
        shadowOf(wifi).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(qr).getResultIntent());
        assertTrue(wifi.isFinishing());
    }

    @Test
    public void settingsWifiItemReturnsResultToSettings() {
        MainActivity main = homeWithCamera();
        Touch.tap(main.findViewById(R.id.mt_device_settings));
        DeviceSettingsActivity settings = SignedIn.launch(DeviceSettingsActivity.class,
                SignedIn.next(main, DeviceSettingsActivity.class));

        Touch.tap(settings.findViewById(R.id.ds_wifi_setting_item));
        // The settings screen starts the Wi-Fi screen for a result, so that screen's answer can be
        // returned to settings below.
        ShadowActivity.IntentForResult toWifi = shadowOf(settings).getNextStartedActivityForResult();
        BTConnectActivity wifi = SignedIn.launch(BTConnectActivity.class, toWifi.intent);
        ShadowActivity.IntentForResult request = enterWifi(wifi);
        Code64Activity qr = complete(request.intent);
        shadowOf(wifi).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(qr).getResultIntent());

        assertEquals(Activity.RESULT_OK, shadowOf(wifi).getResultCode());
        // The Wi-Fi screen answers with RESULT_OK and a Boolean extra set to true; the default of
        // false makes a missing extra fail.
        assertTrue(shadowOf(wifi).getResultIntent().getBooleanExtra("Boolean", false));
        shadowOf(settings).receiveResult(toWifi.intent, Activity.RESULT_OK, shadowOf(wifi).getResultIntent());
        // Settings finishes once that result reaches it.
        assertTrue(settings.isFinishing());
    }
}

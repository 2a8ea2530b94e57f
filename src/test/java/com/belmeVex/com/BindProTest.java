package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceTypeSelectorActivity;
import com.belmeVex.com.mvp.view.activity.device.QRCodeScanningActivity;
import com.blankj.utilcode.util.SPUtils;
import com.king.zxing.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.List;

import io.agora.rtm.RtmPeers;
import standin.server.Store;

/** Binding a vamAi-pro by scanning its QR code, then telling the device its owner over RTM. */
@RunWith(RobolectricTestRunner.class)
public class BindProTest {

    @Before
    public void freshTabPages() {
        TestServer.freshTabPages();
    }

    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        // DeviceFragment is one instance per process: the screen holding it is closed after each test.
        controller.destroy();
        RtmPeers.clear();
    }

    @Test
    public void scanOnDeviceHomeBindsWithRtmStillLoggedOut() {
        Store.Account me = SignedIn.as("vamAi-pro");
        String deviceNo = "PRO-" + me.mid;
        RtmPeers.register("vamai-device-" + deviceNo);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SignedIn.awaitLegacyHome(main, false);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Touch.tap(main.findViewById(R.id.mt_device_bind_action_button));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QRCodeScanningActivity.class.getName(), request.intent.getComponent().getClassName());

        Intent scanIntent = new Intent(request.intent).putExtra(CaptureActivity.EXTRA_SCAN_TEXT, deviceNo);
        QRCodeScanningActivity scanner = SignedIn.launch(QRCodeScanningActivity.class, scanIntent);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());

        TestServer.await(() -> MMKVHelper.getInstance().getVamProDefault().decodeString(me.mid, "").contains(deviceNo));
        assertEquals(me.mid, TestServer.get().store.devices.get(deviceNo).ownerMid);
        TestServer.await(() -> main.findViewById(R.id.mt_device_enter_action_container).getVisibility() == View.VISIBLE);
        // The contact command goes over RTM, which stays logged out behind the access-token
        // placeholder (RtmEngine.loginRtmServer), so nothing reaches the device.
        assertTrue(RtmPeers.messagesTo("vamai-device-" + deviceNo).isEmpty());
    }

    @Test
    public void listHomeAddChoosesProThenScansEncodedCode() {
        Store.Account me = SignedIn.as("k50");
        String deviceNo = "K50-" + me.mid;
        RtmPeers.register("vamai-device-" + deviceNo);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        Touch.tap(main.findViewById(R.id.device_list_add));
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DeviceTypeSelectorActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // The list home reads the chosen model from the "k50" extra (the selector of today sets
        // no result: see the report), so the answer is given here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("k50", "vamAi-pro"));

        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QRCodeScanningActivity.class.getName(), request.intent.getComponent().getClassName());
        // This home's codes carry the device number in Base64.
        String code = Base64.encodeToString(deviceNo.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        QRCodeScanningActivity scanner = SignedIn.launch(QRCodeScanningActivity.class,
                new Intent(request.intent).putExtra(CaptureActivity.EXTRA_SCAN_TEXT, code));
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());

        TestServer.await(() -> "vamAi-pro".equals(SPUtils.getInstance().getString(me.mid)));
        assertEquals(me.mid, TestServer.get().store.devices.get(deviceNo).ownerMid);
        // The contact command goes over RTM, which stays logged out behind the access-token
        // placeholder (RtmEngine.loginRtmServer), so nothing reaches the device.
        assertTrue(RtmPeers.messagesTo("vamai-device-" + deviceNo).isEmpty());
    }
}

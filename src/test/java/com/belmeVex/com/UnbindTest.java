package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belmeVex.com.agora.data.rtm.RtmTransferCommand;
import com.belmeVex.com.agora.data.rtm.RtmTransferMessage;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceSettingsActivity;
import com.belmeVex.com.mvp.view.activity.device.UnPairActivity;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.belmeVex.com.mvp.view.dialog.HomeMenuDialog;
import com.blankj.utilcode.util.GsonUtils;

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

/** J13: unbinding a device, by each path the device homes offer. */
@RunWith(RobolectricTestRunner.class)
public class UnbindTest {

    @Before
    public void freshTabPages() {
        TestServer.freshTabPages();
    }

    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
        RtmPeers.clear();
    }

    private MainActivity mainWithDevice(Store.Account me, String deviceNo, String type) {
        DeviceApi.bind(TestServer.get().store, deviceNo, type, "UID-" + deviceNo, me.mid);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static Store.Device device(String deviceNo) {
        return TestServer.get().store.devices.get(deviceNo);
    }

    @Test
    public void vamAi01FromSettingsThroughUnPairScreen() {
        Store.Account me = SignedIn.as("vamAi-01");
        String deviceNo = "V01-" + me.mid;
        MainActivity main = mainWithDevice(me, deviceNo, "vamAi-01");
        View enter = main.findViewById(R.id.mt_device_enter_action_container);
        TestServer.await(() -> enter.getVisibility() == View.VISIBLE);

        SignedIn.click(main.findViewById(R.id.mt_device_settings));
        DeviceSettingsActivity settings = SignedIn.launch(DeviceSettingsActivity.class,
                SignedIn.next(main, DeviceSettingsActivity.class));
        SignedIn.click(settings.findViewById(R.id.ds_unbind_item));
        ShadowActivity.IntentForResult toUnpair = shadowOf(settings).getNextStartedActivityForResult();
        while (toUnpair != null && !UnPairActivity.class.getName().equals(toUnpair.intent.getComponent().getClassName())) {
            toUnpair = shadowOf(settings).getNextStartedActivityForResult(); // the settings screen's own start
        }
        assertNotNull(toUnpair);
        assertEquals(device(deviceNo).deviceId, toUnpair.intent.getStringExtra("device"));

        UnPairActivity unpair = SignedIn.launch(UnPairActivity.class, toUnpair.intent);
        SignedIn.click(unpair.findViewById(R.id.tv_unpair_action));
        SignedIn.tapInDialog(unpair.getSupportFragmentManager(), DefaultDialog.class, R.id.tv_default_sure);
        TestServer.await(unpair::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(unpair).getResultCode());
        assertNull(device(deviceNo).ownerMid);

        shadowOf(settings).receiveResult(toUnpair.intent, Activity.RESULT_OK, shadowOf(unpair).getResultIntent());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void vamAi01FromHomeMenuUnpair() {
        Store.Account me = SignedIn.as("vamAi-01");
        String deviceNo = "V01-" + me.mid;
        MainActivity main = mainWithDevice(me, deviceNo, "vamAi-01");
        View enter = main.findViewById(R.id.mt_device_enter_action_container);
        TestServer.await(() -> enter.getVisibility() == View.VISIBLE);

        SignedIn.click(main.findViewById(R.id.ivDeviceSetting));
        SignedIn.tapInDialog(main.getSupportFragmentManager(), HomeMenuDialog.class, R.id.tv_unpair);
        SignedIn.tapInDialog(main.getSupportFragmentManager(), DefaultDialog.class, R.id.tv_default_sure);

        View bind = main.findViewById(R.id.mt_device_bind_action_container);
        TestServer.await(() -> bind.getVisibility() == View.VISIBLE);
        assertNull(device(deviceNo).ownerMid);
    }

    @Test
    public void vamAiProFromSettingsSendsRemoveContactCommand() {
        Store.Account me = SignedIn.as("vamAi-pro");
        String deviceNo = "PRO-" + me.mid;
        RtmPeers.register("vamai-device-" + deviceNo);
        SignedIn.rtmLogin(me);
        MainActivity main = mainWithDevice(me, deviceNo, "vamAi-pro");
        View enter = main.findViewById(R.id.mt_device_enter_action_container);
        TestServer.await(() -> enter.getVisibility() == View.VISIBLE);

        SignedIn.click(main.findViewById(R.id.mt_device_settings));
        DeviceSettingsActivity settings = SignedIn.launch(DeviceSettingsActivity.class,
                SignedIn.next(main, DeviceSettingsActivity.class));
        SignedIn.click(settings.findViewById(R.id.ds_unbind_item));
        SignedIn.tapInDialog(settings.getSupportFragmentManager(), DefaultDialog.class, R.id.tv_default_sure);

        TestServer.await(settings::isFinishing);
        assertNull(device(deviceNo).ownerMid);
        assertEquals("", MMKVHelper.getInstance().getVamProDefault().decodeString(me.mid, ""));
        TestServer.await(() -> !RtmPeers.messagesTo("vamai-device-" + deviceNo).isEmpty());
        String sent = RtmPeers.messagesTo("vamai-device-" + deviceNo).get(0);
        assertEquals(GsonUtils.toJson(RtmTransferCommand.updateContactCommand(3, me.mid, "")),
                GsonUtils.fromJson(sent, RtmTransferMessage.class).getContent());
    }

    @Test
    public void currentHomeUnbindButtonUnbindsThroughNewDevicePresenter() {
        Store.Account me = SignedIn.as("J10-C");
        String deviceNo = "J10-" + me.mid;
        MainActivity main = mainWithDevice(me, deviceNo, "J10-C");
        View unbind = main.findViewById(R.id.mt_device_unbind);
        TestServer.await(() -> unbind.getVisibility() == View.VISIBLE);

        SignedIn.click(unbind);
        SignedIn.tapInDialog(main.getSupportFragmentManager(), DefaultDialog.class, R.id.tv_default_sure);
        TestServer.await(() -> device(deviceNo).ownerMid == null && unbind.getVisibility() != View.VISIBLE);
        assertEquals("", MMKVHelper.getInstance().getDefault().decodeString("SELECTED_DEVICE_NO", ""));
    }
}

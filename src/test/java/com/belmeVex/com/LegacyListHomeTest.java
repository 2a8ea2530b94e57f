package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.device.UnPairActivity;
import com.belmeVex.com.mvp.view.activity.device.VideoActivity;
import com.belmeVex.com.mvp.view.activity.share.ShareActivity;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.belmeVex.com.mvp.view.fragment.main.NewDeviceListFragment;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import io.agora.rtm.RtmPeers;
import standin.server.DeviceApi;
import standin.server.MiscApi;
import standin.server.ShareApi;
import standin.server.Store;

/**
 * The legacy list home (NewDeviceListFragment, models "Rockipro" and "k50"):
 * MainActivity fetches the account's devices (GET /device/showlist/{mid}, the object reply) and
 * hands them on; the home's buttons then reach their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyListHomeTest {

    private ActivityController<MainActivity> controller;

    @Before
    public void freshTabPages() {
        TestServer.freshTabPages();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
        RtmPeers.clear();
        // blankj's SPUtils outlives the test's application: leave no consent or model behind.
        SPUtils.getInstance().clear(true);
    }

    private MainActivity main() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int statusImage(Activity activity) {
        ImageView status = activity.findViewById(R.id.item_device_status);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    /** Opens the device chooser (a tap on the nick) and taps the row showing {@code label}. */
    private static void choose(Activity activity, String label) {
        Touch.tap(activity.findViewById(R.id.item_device_control_nick));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no device chooser shown", popup);
        assertTrue(popup.isShowing());
        RecyclerView rows = popup.getContentView().findViewById(R.id.choose_device_rv);
        ShareFixtures.layout(rows);
        View row = ShareFixtures.rowWith(rows, label);
        assertNotNull("no row " + label, row);
        // rowWith laid the list out at 1080x6000; the popup lays it out again at its own size.
        rows.requestLayout();
        SignedIn.idleFor(100);
        Touch.tap(row.findViewById(R.id.choose_device_container));
    }

    @Test
    public void rockiproHomeListsTheDevicesAndItsButtonsReachTheirScreens() {
        Store store = TestServer.get().store;
        Store.Account me = SignedIn.as("Rockipro");
        Store.Account lender = ShareFixtures.account("lender");
        String own = "RP-" + me.mid;
        String lent = "RPL-" + me.mid;
        Store.Device mine = DeviceApi.bind(store, own, "Rockipro", "UID-" + own, me.mid);
        DeviceApi.bind(store, lent, "Rockipro", "UID-" + lent, lender.mid);
        ShareApi.share(store, lent, lender.mid, me.mid, "1");

        MainActivity main = main();
        NewDeviceListFragment home = SignedIn.deviceTab(main);
        assertNotNull(home);
        View video = main.findViewById(R.id.item_device_video);
        // Online (the imess stand-in knows the camera): the video button shows.
        TestServer.await(() -> video.getVisibility() == View.VISIBLE);
        assertEquals("我的设备", text(main, R.id.item_device_control_nick));
        assertEquals(me.accountnumber, text(main, R.id.item_device_control_account));
        assertEquals(View.GONE, main.findViewById(R.id.device_list_add).getVisibility());
        assertEquals(R.drawable.item_device_status_online, statusImage(main));
        assertEquals(own, MMKVHelper.getInstance().getDefault().decodeString("SELECTED_DEVICE_NO"));

        Touch.tap(main.findViewById(R.id.item_device_share));
        SignedIn.next(main, ShareActivity.class);

        Touch.tap(video);
        Intent live = SignedIn.awaitNext(main, VideoActivity.class);
        assertEquals(own, live.getStringExtra("video"));
        assertEquals(mine.deviceId, live.getStringExtra("deviceID"));
        assertEquals(me.mid, live.getStringExtra("mid"));
        assertEquals("zrtalive", MiscApi.messagesSent(TestServer.get(), own).get(0).msg);

        // Two devices: the nick opens the chooser; the received one becomes the home's device.
        choose(main, "lender的设备");
        assertEquals("lender的共享设备", text(main, R.id.item_device_control_nick));
        assertEquals(lender.accountnumber, text(main, R.id.item_device_control_account));
        assertEquals(lent, MMKVHelper.getInstance().getDefault().decodeString("SELECTED_DEVICE_NO"));
        choose(main, "我的设备");
        assertEquals("我的设备", text(main, R.id.item_device_control_nick));
        assertEquals(own, MMKVHelper.getInstance().getDefault().decodeString("SELECTED_DEVICE_NO"));

        // Unbind: a Rockipro camera goes through the unpair screen.
        Touch.tap(main.findViewById(R.id.item_device_unbind));
        ShadowActivity.IntentForResult toUnpair = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(toUnpair);
        assertEquals(UnPairActivity.class.getName(), toUnpair.intent.getComponent().getClassName());
        assertEquals(mine.deviceId, toUnpair.intent.getStringExtra("device"));
        UnPairActivity unpair = SignedIn.launch(UnPairActivity.class, toUnpair.intent);
        Touch.tap(unpair.findViewById(R.id.tv_unpair_action));
        SignedIn.tapInDialog(unpair.getSupportFragmentManager(), DefaultDialog.class, R.id.tv_default_sure);
        TestServer.await(unpair::isFinishing);
        assertNull(store.devices.get(own).ownerMid);

        // Back on the home, the list is fetched again: only the received camera is left.
        shadowOf(main).receiveResult(toUnpair.intent, Activity.RESULT_OK, shadowOf(unpair).getResultIntent());
        controller.pause().resume();
        TestServer.await(() -> "lender的共享设备".equals(text(main, R.id.item_device_control_nick)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.device_list_add).getVisibility());
        assertEquals(lent, MMKVHelper.getInstance().getDefault().decodeString("SELECTED_DEVICE_NO"));
    }

    @Test
    public void aShareAcceptedLaterCanBeChosenOnReturn() {
        Store store = TestServer.get().store;
        Store.Account me = SignedIn.as("Rockipro");
        Store.Account lender = ShareFixtures.account("aunt");
        String own = "RP-" + me.mid;
        String lent = "RPL-" + me.mid;
        DeviceApi.bind(store, own, "Rockipro", "UID-" + own, me.mid);
        DeviceApi.bind(store, lent, "Rockipro", "UID-" + lent, lender.mid);

        MainActivity main = main();
        View video = main.findViewById(R.id.item_device_video);
        TestServer.await(() -> video.getVisibility() == View.VISIBLE);
        assertEquals("我的设备", text(main, R.id.item_device_control_nick));

        // A share accepted elsewhere (e.g. the share screen); back on the home the list is fetched
        // again and the chooser offers both devices.
        ShareApi.share(store, lent, lender.mid, me.mid, "1");
        controller.pause().resume();
        TestServer.await(() -> {
            Touch.tap(main.findViewById(R.id.item_device_control_nick));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            boolean shown = popup != null && popup.isShowing();
            if (shown) {
                popup.dismiss();
            }
            return shown;
        });
        choose(main, "aunt的设备");
        assertEquals("aunt的共享设备", text(main, R.id.item_device_control_nick));
        assertEquals(lent, MMKVHelper.getInstance().getDefault().decodeString("SELECTED_DEVICE_NO"));
    }

    @Test
    public void k50HomeListsTheDeviceAndItsButtonsReachTheirScreens() {
        Store store = TestServer.get().store;
        Store.Account me = SignedIn.as("k50");
        me.userType = "k50"; // the model it signed in with (login's userType)
        String own = "K50-" + me.mid;
        DeviceApi.bind(store, own, "k50", null, me.mid);
        RtmPeers.register("vamai-device-" + own);

        MainActivity main = main();
        View status = main.findViewById(R.id.item_device_status);
        TestServer.await(() -> me.accountnumber.equals(text(main, R.id.item_device_control_account))
                && status.getVisibility() == View.VISIBLE);
        assertEquals("我的设备", text(main, R.id.item_device_control_nick));
        assertEquals(View.GONE, main.findViewById(R.id.device_list_add).getVisibility());
        // A k50's presence is asked over RTM, which stays logged out behind the access-token
        // placeholder (RtmEngine.loginRtmServer): the device shows offline, so its video button
        // (CallEventActivity) stays hidden although the device itself is online.
        assertEquals(R.drawable.mt_device_offline_background, statusImage(main));
        assertEquals(View.GONE, main.findViewById(R.id.item_device_video).getVisibility());

        Touch.tap(main.findViewById(R.id.item_device_share));
        SignedIn.next(main, ShareActivity.class);

        // Unbind: a k50 is unbound by the home's presenter after a confirmation.
        Touch.tap(main.findViewById(R.id.item_device_unbind));
        SignedIn.tapInDialog(main.getSupportFragmentManager(), DefaultDialog.class, R.id.tv_default_sure);
        TestServer.await(() -> store.devices.get(own).ownerMid == null);
        TestServer.await(() -> "vamAi-01".equals(SPUtils.getInstance().getString(me.mid)));
        // The host fetches the list again (BinderChanged): no device left, the add button shows.
        View add = main.findViewById(R.id.device_list_add);
        TestServer.await(() -> add.getVisibility() == View.VISIBLE);
        TestServer.await(() -> status.getVisibility() == View.VISIBLE
                && statusImage(main) == R.drawable.item_device_status_unbind);
    }
}

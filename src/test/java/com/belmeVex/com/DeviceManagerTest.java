package com.belmeVex.com;

import static com.belmeVex.com.ShareFixtures.accept;
import static com.belmeVex.com.ShareFixtures.account;
import static com.belmeVex.com.ShareFixtures.device;
import static com.belmeVex.com.ShareFixtures.deviceNo;
import static com.belmeVex.com.ShareFixtures.press;
import static com.belmeVex.com.ShareFixtures.requireRow;
import static com.belmeVex.com.ShareFixtures.rowWith;
import static com.belmeVex.com.ShareFixtures.signIn;
import static com.belmeVex.com.ShareFixtures.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.view.activity.device.BTConnectActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceManagerActivity;
import com.belmeVex.com.mvp.view.activity.share.AddShareActivity;
import com.belmeVex.com.utils.DeviceHomePreference;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.ShareApi;
import standin.server.Store;

/** J12: the device manager lists owned and received devices and moves the home between them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    private Store.Account me;
    private Store.Account friend;
    private ActivityController<DeviceManagerActivity> controller;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestServer.get();
        me = account("keeper");
        friend = account("friend");
        signIn(me);
    }

    private DeviceManagerActivity open() {
        controller = Robolectric.buildActivity(DeviceManagerActivity.class).setup();
        list = controller.get().findViewById(R.id.rv_device_manager);
        TestServer.await(() -> controller.get().findViewById(R.id.pb_device_manager).getVisibility() == View.GONE);
        return controller.get();
    }

    /**
     * Taps a row's button once the list is laid out in its window again (rowWith lays it out at
     * 1080x6000) and the owned list has come too (the screen ignores taps until both lists have).
     */
    private void tapRow(View button) {
        TestServer.await(() -> controller.get().findViewById(R.id.iv_device_manager_add).isEnabled());
        list.requestLayout();
        SignedIn.idleFor(100);
        Touch.tap(button);
    }

    private static TextView primary(View row) {
        return row.findViewById(R.id.tv_device_manager_primary);
    }

    private static TextView secondary(View row) {
        return row.findViewById(R.id.tv_device_manager_secondary);
    }

    private void awaitRow(String text, String primaryText) {
        TestServer.await(() -> {
            View row = rowWith(list, text);
            return row != null && primary(row).getText().toString().equals(primaryText);
        });
    }

    private static MMKV mmkv() {
        return MMKVHelper.getInstance().getDefault();
    }

    @Test
    public void acceptedShareBecomesHomeAndChoosingAnOwnedDeviceUnsetsItOnTheServer() {
        String own = deviceNo("OWN");
        device(own, "J10-C", me);
        String shared = deviceNo("SHR");
        device(shared, "J10-A", friend).name = "Porch cam";
        Store.Share share = ShareApi.share(store(), shared, friend.mid, me.mid, "0");
        open();

        // With no home yet, the first owned device is chosen; the share waits for review.
        View ownRow = requireRow(list, own);
        assertEquals("Current home", primary(ownRow).getText().toString());
        assertEquals(own, mmkv().decodeString("SELECTED_DEVICE_NO"));
        View pending = requireRow(list, "Porch cam");
        assertEquals(View.GONE, secondary(pending).getVisibility());

        tapRow(primary(pending));
        accept();
        awaitRow("Porch cam", "Set as home");
        assertEquals("1", share.ackState);

        tapRow(primary(requireRow(list, "Porch cam")));
        awaitRow("Porch cam", "Current home");
        assertEquals("1", share.status);
        assertEquals(shared, mmkv().decodeString("SELECTED_DEVICE_NO"));
        assertEquals("J10-A", DeviceHomePreference.getHomeSharedDeviceType(me.mid));
        assertEquals("J10-A", SPUtils.getInstance().getString(me.mid));
        assertEquals("Set as home", primary(requireRow(list, own)).getText().toString());

        tapRow(primary(requireRow(list, own)));
        awaitRow(own, "Current home");
        assertEquals("2", share.status);
        assertEquals(own, mmkv().decodeString("SELECTED_DEVICE_NO"));
        assertEquals("", DeviceHomePreference.getHomeSharedDeviceType(me.mid));
        assertEquals("J10-C", SPUtils.getInstance().getString(me.mid));
        assertEquals("Set as home", primary(requireRow(list, "Porch cam")).getText().toString());
    }

    @Test
    public void declinedShareLeavesTheListAndRemovingTheHomeShareClearsTheHome() {
        String declined = deviceNo("DEC");
        device(declined, "J10-B", friend).name = "Garage cam";
        String home = deviceNo("HOM");
        device(home, "J10-A", friend).name = "Hall cam";
        Store.Share offer = ShareApi.share(store(), declined, friend.mid, me.mid, "0");
        Store.Share homeShare = ShareApi.share(store(), home, friend.mid, me.mid, "1");
        homeShare.status = "1";
        mmkv().encode("SELECTED_DEVICE_NO", home);
        mmkv().encode(home + "isonline", true);
        DeviceManagerActivity activity = open();

        assertEquals("Current home", primary(requireRow(list, "Hall cam")).getText().toString());
        tapRow(primary(requireRow(list, "Garage cam")));
        press(DialogInterface.BUTTON_NEGATIVE);
        TestServer.await(() -> rowWith(list, "Garage cam") == null && rowWith(list, "Hall cam") != null);
        assertEquals("2", offer.ackState);

        tapRow(secondary(requireRow(list, "Hall cam")));
        accept();
        TestServer.await(() -> activity.findViewById(R.id.tv_device_manager_empty).getVisibility() == View.VISIBLE);
        assertFalse(store().shares.containsKey(homeShare.id));
        assertNull(mmkv().decodeString("SELECTED_DEVICE_NO"));
        assertTrue(mmkv().decodeBool(home + "isonline", true) && !mmkv().decodeBool(home + "isonline", false));
        assertTrue(DeviceHomePreference.isHomeSelectionCleared(me.mid));
    }

    @Test
    public void shareOpensAddShareAndANewlyAddedDeviceBecomesHome() {
        String own = deviceNo("OWN");
        device(own, "J10-C", me);
        String shared = deviceNo("SHR");
        device(shared, "J10-A", friend).name = "Den cam";
        Store.Share homeShare = ShareApi.share(store(), shared, friend.mid, me.mid, "1");
        homeShare.status = "1";
        DeviceManagerActivity activity = open();
        assertEquals("Current home", primary(requireRow(list, "Den cam")).getText().toString());

        tapRow(secondary(requireRow(list, own)));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(own, share.getStringExtra("deviceNo"));
        assertTrue(share.getBooleanExtra("canShare", false));

        Touch.tap(activity.findViewById(R.id.iv_device_manager_add));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(BTConnectActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("isAdd", false));
        assertTrue(DeviceHomePreference.hasPendingNewDeviceHomeSelection(me.mid));

        // The new camera is bound while the user is away; back on the manager it becomes home.
        String added = deviceNo("NEW");
        device(added, "J10-C", me);
        controller.pause().resume();
        awaitRow(added, "Current home");
        assertEquals("2", homeShare.status);
        assertEquals(added, mmkv().decodeString("SELECTED_DEVICE_NO"));
        assertEquals(added, DeviceHomePreference.getLastOwnDeviceNo(me.mid));
        assertFalse(DeviceHomePreference.hasPendingNewDeviceHomeSelection(me.mid));
        assertNull(rowWith(list, "Review"));
    }
}

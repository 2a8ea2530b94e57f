/*
 * Tests how the device tab picks its home device. Before each test an account is created on the
 * test server, and its token and serialized user are written to the default MMKV store. The
 * account's device type goes into SPUtils under its mid, so MainActivity opens already signed in.
 * The screen tests bind devices and shares in the server's store, open MainActivity and wait for
 * the status text. Others call DeviceHomePreference and HomeDeviceSelection directly with per-user
 * values and hand-built lists. The two legacy-home tests switch the account's type to vamAi-01 to
 * get the older home.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.OwnedDeviceListModel;
import com.belmeVex.com.mvp.model.meijiadevice.CheckModel;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.fragment.main.NewDeviceFragment;
import com.belmeVex.com.utils.DeviceHomePreference;
import com.belmeVex.com.utils.HomeDeviceSelection;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import standin.server.DeviceApi;
import standin.server.MiscApi;
import standin.server.ShareApi;
import standin.server.Store;

/**
 * The device tab of MainActivity (NewDeviceFragment) shows the account's home device from the
 * server: an owned one, or an accepted share the user put on the home.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceHomeTest {

    /**
     * Counts the accounts made in setup, so each test signs in under a different address.
     */
    private static int accounts;
    private Store store;
    private String mid;

    @Before
    public void signInWithModelC() {
        TestServer.freshTabPages();
        store = TestServer.get().store;
        Store.Account account = TestServer.account("j8-" + (++accounts) + "@example.com", "Secret123");
        mid = account.mid;
        // The token is stored with an "Authorization=" prefix, as issued by the store for this
        // account.
        MMKVHelper.getInstance().getDefault().encode("token", "Authorization=" + store.issueToken(account));
        LoginBean user = new LoginBean();
        user.data = new LoginBean.DataDTO();
        user.data.mid = account.mid;
        user.data.accountnumber = account.accountnumber;
        // Only mid and accountnumber are filled in; this JSON is what the app reads as the
        // signed-in user.
        MMKVHelper.getInstance().getDefault().encode("user", new Gson().toJson(user));
        // The SPUtils key is the account's mid and the value is its device type, here J10-C.
        SPUtils.getInstance().put(mid, "J10-C");
    }

    /**
     * The cast fails if the view with this id is not a TextView.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the home's status text equals the expected string exactly.
     */
    private static void awaitStatus(MainActivity main, String expected) {
        TestServer.await(() -> expected.equals(text(main, R.id.mt_device_status_text)));
    }

    @Test
    public void homeShowsTheOwnDeviceThenAHomeShareThenTheOwnDeviceAgain() {
        DeviceApi.bind(store, "J8C0001", "J10-C", "J8C0001UID", mid);
        Store.Account friend = TestServer.account("j8-friend@example.com", "Secret123");
        DeviceApi.bind(store, "J8G0001", "J10-C-4G", "J8G0001UID", friend.mid);
        // The friend's 4G camera is shared to this account, but the share is not yet on the home.
        // The first screen therefore shows the account's own device.
        Store.Share share = ShareApi.share(store, "J8G0001", friend.mid, mid, "1");

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof NewDeviceFragment);
        // The own device shows by number, through the device_manager_id string.
        awaitStatus(main, main.getString(R.string.device_manager_id, "J8C0001"));
        assertEquals(main.getString(R.string.device_model_c), text(main, R.id.mt_device_home_model));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mt_device_action).getVisibility());

        // The receiver puts the accepted share on the home (as /api/share/setting/v2 does) and the
        // status button reads the home again.
        synchronized (store) {
            share.status = "1";
        }
        // Tapping the status area loads the home from the server again.
        Touch.tap(main.findViewById(R.id.mt_device_status));
        awaitStatus(main, main.getString(R.string.device_manager_from, friend.nickname));
        assertEquals(main.getString(R.string.device_model_c_4g), text(main, R.id.mt_device_home_model));
        // Putting the share on the home saves its device type for this user and makes its number
        // the SELECTED_DEVICE_NO.
        assertEquals("J10-C-4G", DeviceHomePreference.getHomeSharedDeviceType(mid));
        assertEquals("J8G0001", MMKVHelper.getInstance().getDefault().decodeString("SELECTED_DEVICE_NO"));

        synchronized (store) {
            // With status "2" the share is off the home again. The home goes back to the own
            // J8C0001, and the saved shared type is cleared to "".
            share.status = "2";
        }
        Touch.tap(main.findViewById(R.id.mt_device_status));
        awaitStatus(main, main.getString(R.string.device_manager_id, "J8C0001"));
        assertEquals(main.getString(R.string.device_model_c), text(main, R.id.mt_device_home_model));
        assertEquals("", DeviceHomePreference.getHomeSharedDeviceType(mid));
    }

    @Test
    public void aSavedDeviceNoLongerOwnedGivesWayToTheFirstOwnedOne() {
        // J8C-GONE is saved but never bound on the server. The home falls back to J8C0002, the
        // account's first owned device, and saves that number in its place.
        DeviceHomePreference.saveLastOwnDevice(mid, "J10-C", "J8C-GONE");
        DeviceApi.bind(store, "J8C0002", "J10-C", "J8C0002UID", mid);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        awaitStatus(main, main.getString(R.string.device_manager_id, "J8C0002"));
        assertEquals("J8C0002", DeviceHomePreference.getLastOwnDeviceNo(mid));
    }

    @Test
    public void withoutAHomeDeviceOnlyAddingIsOffered() {
        // As after the home device was unbound: nothing is picked again by itself.
        DeviceHomePreference.clearHomeSelection(mid);
        // After a cleared selection and with no device bound, the home shows no_equipment and
        // hides the action button.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        awaitStatus(main, main.getString(R.string.no_equipment));
        assertEquals(main.getString(R.string.device_model_c), text(main, R.id.mt_device_home_model));
        assertEquals(View.GONE, main.findViewById(R.id.mt_device_action).getVisibility());

        // A device bound after the clear is not picked up on refresh. The status switches to the
        // device-list tip and the action stays hidden.
        DeviceApi.bind(store, "J8C0003", "J10-C", "J8C0003UID", mid);
        Touch.tap(main.findViewById(R.id.mt_device_status));
        awaitStatus(main, main.getString(R.string.label_tv_device_list_tip));
        assertEquals(View.GONE, main.findViewById(R.id.mt_device_action).getVisibility());
    }

    @Test
    public void homeChoiceIsKeptPerUserAndClearingItIsRemembered() {
        DeviceHomePreference.saveLastOwnDevice(mid, "J10-C", "A1");
        DeviceHomePreference.saveHomeSharedDeviceType(mid, "J10-B");
        assertEquals("A1", DeviceHomePreference.getLastOwnDeviceNo(mid));
        assertEquals("J10-C", DeviceHomePreference.getLastOwnDeviceType(mid));
        // A different mid (mid + "0") and an empty mid both read back as "".
        assertEquals("", DeviceHomePreference.getLastOwnDeviceNo(mid + "0"));
        assertEquals("", DeviceHomePreference.getHomeSharedDeviceType(""));

        // A device without type or number is not saved.
        DeviceHomePreference.saveLastOwnDevice(mid, "", "B1");
        DeviceHomePreference.saveLastOwnDevice(mid, "J10-C", "");
        // Both incomplete saves were ignored, so A1 is still the saved device.
        assertEquals("A1", DeviceHomePreference.getLastOwnDeviceNo(mid));

        // Clearing empties the saved number, type and shared type, and sets the cleared flag for
        // this user.
        DeviceHomePreference.clearHomeSelection(mid);
        assertTrue(DeviceHomePreference.isHomeSelectionCleared(mid));
        assertEquals("", DeviceHomePreference.getLastOwnDeviceNo(mid));
        assertEquals("", DeviceHomePreference.getLastOwnDeviceType(mid));
        assertEquals("", DeviceHomePreference.getHomeSharedDeviceType(mid));

        // Saving a shared type ends the cleared state, and so does saving an own device after
        // clearing again.
        DeviceHomePreference.saveHomeSharedDeviceType(mid, "J10-C");
        assertFalse(DeviceHomePreference.isHomeSelectionCleared(mid));
        DeviceHomePreference.clearHomeSelection(mid);
        DeviceHomePreference.saveLastOwnDevice(mid, "J10-C", "A2");
        assertFalse(DeviceHomePreference.isHomeSelectionCleared(mid));
    }

    @Test
    public void ownedDevicesArePickedByNumberSkippingIncompleteEntries() {
        // Entry 0 has an empty number, entry 1 has no type, and entries 2 (N2, J10-C) and 3 (N3,
        // J10-A) are complete.
        List<OwnedDeviceListModel.OwnedDevice> owned = new Gson().fromJson(
                "[{\"deviceno\":\"\",\"deType\":\"J10-C\"},{\"deviceno\":\"N1\"},"
                        + "{\"deviceno\":\"N2\",\"deType\":\"J10-C\"},{\"deviceno\":\"N3\",\"deType\":\"J10-A\"}]",
                new TypeToken<List<OwnedDeviceListModel.OwnedDevice>>() { }.getType());
        assertSame(owned.get(3), HomeDeviceSelection.selectOwned(owned, "N3"));
        // With an empty number the two-argument form falls back to the first complete entry, index
        // 2, skipping 0 and 1. The three-argument form does the same with true and returns null
        // with false.
        assertSame(owned.get(2), HomeDeviceSelection.selectOwned(owned, ""));
        assertSame(owned.get(2), HomeDeviceSelection.selectOwned(owned, null, true));
        assertNull(HomeDeviceSelection.selectOwned(owned, "", false));
        // N1 matches by number but has no type, so it is not returned.
        assertNull(HomeDeviceSelection.selectOwned(owned, "N1"));
        assertNull(HomeDeviceSelection.selectOwned(owned, "N9"));
        assertNull(HomeDeviceSelection.selectOwned(null, "N2"));

        // D1 has no type; the first D2 (index 1) has one, and the second D2 does not.
        List<CheckModel.DataBean> details = new Gson().fromJson(
                "[{\"deviceNo\":\"D1\"},{\"deviceNo\":\"D2\",\"deType\":\"J10-C\"},{\"deviceNo\":\"D2\"}]",
                new TypeToken<List<CheckModel.DataBean>>() { }.getType());
        // The result is index 1, which is both the first D2 and the one with a type.
        assertSame(details.get(1), HomeDeviceSelection.ownedDetail(details, "D2"));
        assertNull(HomeDeviceSelection.ownedDetail(details, ""));
        assertNull(HomeDeviceSelection.ownedDetail(details, "D9"));
    }

    @Test
    public void legacyHomeWithADeviceShowsNoPairingPromptAndNothingOverItsToolbar() {
        // With the vamAi-01 type the account gets the older home screen.
        SPUtils.getInstance().put(mid, "vamAi-01");
        DeviceApi.bind(store, "J8V0001", "vamAi-01", "J8V0001UID", mid);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SignedIn.awaitLegacyHome(main, true);
        assertFalse(main.findViewById(R.id.tvPairingTip).isShown());
        assertFalse(main.findViewById(R.id.tvPairAction).isShown());
        // MainActivity's drawer button, shown with this home only, keeps off the home's toolbar.
        View drawerButton = (View) main.findViewById(R.id.iv_device).getParent();
        assertTrue(drawerButton.isShown());
        // Both views are compared in window coordinates because they sit in different parents.
        assertFalse(Rect.intersects(inWindow(drawerButton), inWindow(main.findViewById(R.id.mt_device_top_toolbar))));
    }

    /**
     * Tapping start on the legacy home and leaving at once: the wake-up reply that comes while the
     * home is away opens no live screen over whatever the user went to, and closes the loading
     * dialog.
     */
    @Test
    public void legacyHomeLeftAfterTappingStartOpensNoLiveScreen() {
        SPUtils.getInstance().put(mid, "vamAi-01");
        DeviceApi.bind(store, "J8V0002", "vamAi-01", "J8V0002UID", mid);
        // The controller is kept so the screen can be paused straight after the tap.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SignedIn.awaitLegacyHome(main, true);

        Touch.tap(main.findViewById(R.id.mt_device_enter_action_button));
        // The user leaves before anything has come back: the home is paused.
        controller.pause();
        SignedIn.idleFor(125);
        // The online query, then the wake message; its reply was handled once it is logged.
        TestServer.await(() -> ShadowLog.getLogsForTag("DeviceFragment").stream()
                .anyMatch(item -> item.msg.startsWith("wake up:run")));
        SignedIn.idleFor(1000);
        // The first message the server recorded for this device must have this exact text.
        assertEquals("zrtalive", MiscApi.messagesSent(TestServer.get(), "J8V0002").get(0).msg);
        // Nothing was started over the paused home.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The loading dialog shown at the tap is closed for the user's return.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Builds a Rect from the view's window position and its width and height, so views in
     * different parents share one coordinate space.
     */
    private static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}

/*
 * Robolectric tests that drive DeviceManagerActivity against the TestServer store. setUp makes a
 * "keeper" account, which is signed in, and a "friend" account; each test seeds devices and
 * shares, calls open, then taps row buttons through tapRow. Results are checked in three places:
 * the share's ackState and status on the server, the MMKV key SELECTED_DEVICE_NO, and
 * DeviceHomePreference and SPUtils entries keyed by the user's mid. open must run before tapRow or
 * awaitRow, because those use the controller and list it sets. The last test draws the rows and
 * checks WCAG contrast with the colour helpers at the end of the file.
 */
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.server.ShareApi;
import standin.server.Store;

/** The device manager lists owned and received devices and moves the home between them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    /**
     * The signed-in account; rows for its own devices offer Share, and shares are made to it.
     */
    private Store.Account me;
    /**
     * The owner of the devices that are shared to "me".
     */
    private Store.Account friend;
    /**
     * Set by open; tapRow and the resume steps in the tests go through it.
     */
    private ActivityController<DeviceManagerActivity> controller;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestServer.get();
        me = account("keeper");
        friend = account("friend");
        signIn(me);
    }

    @After
    public void resetSchedulers() {
        // One test installs a TestScheduler for io; resetting here restores the default handlers
        // even if that test fails before its own reset.
        RxJavaPlugins.reset();
    }

    /**
     * setup takes the activity through create, start and resume; waiting for the progress bar to
     * be GONE means the lists have loaded before any row is read.
     */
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
        // The layout request and the 100 ms idle give the button fresh coordinates in the window
        // before the simulated touch is sent to them.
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

    /**
     * rowWith can return null while the list is rebuilt after a reply, so a missing row just keeps
     * the wait going.
     */
    private void awaitRow(String text, String primaryText) {
        TestServer.await(() -> {
            View row = rowWith(list, text);
            return row != null && primary(row).getText().toString().equals(primaryText);
        });
    }

    /**
     * The app's default MMKV store, which holds SELECTED_DEVICE_NO and per-device keys of the form
     * deviceNo + "isonline".
     */
    private static MMKV mmkv() {
        return MMKVHelper.getInstance().getDefault();
    }

    @Test
    public void acceptedShareBecomesHomeAndChoosingAnOwnedDeviceUnsetsItOnTheServer() {
        String own = deviceNo("OWN");
        device(own, "J10-C", me);
        String shared = deviceNo("SHR");
        device(shared, "J10-A", friend).name = "Porch cam";
        // The last argument is the ack state the share starts in: "0" leaves it waiting for
        // review, and accepting it later moves it to "1".
        Store.Share share = ShareApi.share(store(), shared, friend.mid, me.mid, "0");
        open();

        // With no home yet, the first owned device is chosen; the share waits for review.
        View ownRow = requireRow(list, own);
        assertEquals("Current home", primary(ownRow).getText().toString());
        assertEquals(own, mmkv().decodeString("SELECTED_DEVICE_NO"));
        View pending = requireRow(list, "Porch cam");
        // A share that is still under review shows no secondary button.
        assertEquals(View.GONE, secondary(pending).getVisibility());

        // Tapping the pending row opens the review dialog, and accept confirms it; the row then
        // offers "Set as home" and the server records ackState "1".
        tapRow(primary(pending));
        accept();
        awaitRow("Porch cam", "Set as home");
        assertEquals("1", share.ackState);

        tapRow(primary(requireRow(list, "Porch cam")));
        awaitRow("Porch cam", "Current home");
        // status "1" marks the share as the home on the server; choosing the owned device further
        // down moves it to "2".
        assertEquals("1", share.status);
        assertEquals(shared, mmkv().decodeString("SELECTED_DEVICE_NO"));
        assertEquals("J10-A", DeviceHomePreference.getHomeSharedDeviceType(me.mid));
        // SPUtils keeps the chosen model under the mid, and it follows the home device's type:
        // J10-A here, then J10-C once the owned camera is home again.
        assertEquals("J10-A", SPUtils.getInstance().getString(me.mid));
        assertEquals("Set as home", primary(requireRow(list, own)).getText().toString());

        tapRow(primary(requireRow(list, own)));
        awaitRow(own, "Current home");
        assertEquals("2", share.status);
        assertEquals(own, mmkv().decodeString("SELECTED_DEVICE_NO"));
        // Going back to an owned device clears the saved shared-home type to an empty string.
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
        // The home share starts accepted and already set as home on the server, with the local
        // selection and the online flag saved as if the app had chosen it earlier.
        homeShare.status = "1";
        mmkv().encode("SELECTED_DEVICE_NO", home);
        mmkv().encode(home + "isonline", true);
        DeviceManagerActivity activity = open();

        assertEquals("Current home", primary(requireRow(list, "Hall cam")).getText().toString());
        tapRow(primary(requireRow(list, "Garage cam")));
        // The negative button on the review dialog declines the offer, which the server records as
        // ackState "2".
        press(DialogInterface.BUTTON_NEGATIVE);
        // Both conditions are awaited together so the check runs on the reloaded list, not on the
        // one drawn before the reply.
        TestServer.await(() -> rowWith(list, "Garage cam") == null && rowWith(list, "Hall cam") != null);
        assertEquals("2", offer.ackState);

        // On a shared row the secondary button is Remove; accept confirms the removal.
        tapRow(secondary(requireRow(list, "Hall cam")));
        accept();
        // The empty view appears once no device is left in either list.
        TestServer.await(() -> activity.findViewById(R.id.tv_device_manager_empty).getVisibility() == View.VISIBLE);
        assertFalse(store().shares.containsKey(homeShare.id));
        assertNull(mmkv().decodeString("SELECTED_DEVICE_NO"));
        // decodeBool returns its default only when the key is absent: true with default true and
        // false with default false, so any stored value, true or false, fails this check.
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

        // On an owned row the secondary button is Share, which starts AddShareActivity for that
        // device with canShare set.
        tapRow(secondary(requireRow(list, own)));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(own, share.getStringExtra("deviceNo"));
        assertTrue(share.getBooleanExtra("canShare", false));

        // The add button starts BTConnectActivity with isAdd and records that the next new device
        // should become home.
        Touch.tap(activity.findViewById(R.id.iv_device_manager_add));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(BTConnectActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("isAdd", false));
        assertTrue(DeviceHomePreference.hasPendingNewDeviceHomeSelection(me.mid));

        // The new camera is bound while the user is away; back on the manager it becomes home.
        String added = deviceNo("NEW");
        device(added, "J10-C", me);
        // Resuming reloads the lists; the new owned device takes the home, the shared home is
        // unset ("2"), and the pending flag is cleared.
        controller.pause().resume();
        awaitRow(added, "Current home");
        assertEquals("2", homeShare.status);
        assertEquals(added, mmkv().decodeString("SELECTED_DEVICE_NO"));
        assertEquals(added, DeviceHomePreference.getLastOwnDeviceNo(me.mid));
        assertFalse(DeviceHomePreference.hasPendingNewDeviceHomeSelection(me.mid));
        assertNull(rowWith(list, "Review"));
    }

    @Test
    public void aChangeLeftPendingWhenTheScreenResumesDoesNotBlockLaterTaps() {
        String own = deviceNo("OWN");
        device(own, "J10-C", me);
        String shared = deviceNo("SHR");
        device(shared, "J10-A", friend).name = "Attic cam";
        Store.Share share = ShareApi.share(store(), shared, friend.mid, me.mid, "1");
        open();

        // The home change is still waiting for its reply when the screen pauses and resumes.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        tapRow(primary(requireRow(list, "Attic cam")));
        // The handler is reset before the resume so the reload and the later tap run on the real
        // io scheduler.
        RxJavaPlugins.reset();
        controller.pause().resume();
        TestServer.await(() -> controller.get().findViewById(R.id.pb_device_manager).getVisibility() == View.GONE);

        // This second tap must still reach the server even though the first change never finished.
        tapRow(primary(requireRow(list, "Attic cam")));
        awaitRow("Attic cam", "Current home");
        assertEquals("1", share.status);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowWordsCanBeReadOnWhatLiesUnderThem() {
        String own = deviceNo("OWN");
        device(own, "J10-C", me);
        String shared = deviceNo("SHR");
        device(shared, "J10-A", friend).name = "Yard cam";
        ShareApi.share(store(), shared, friend.mid, me.mid, "1");
        DeviceManagerActivity activity = open();
        awaitRow(own, "Current home");

        // The dimmed "Current home" on the window: the most half opacity leaves is about 4:1.
        TextView home = primary(requireRow(list, own));
        int window = colourOf(activity.getWindow().getDecorView());
        // The dimmed text is blended over the window colour with over before the ratio is taken;
        // the bar here is 3 rather than 4.5.
        assertTrue(contrast(over(home.getCurrentTextColor(), home.getAlpha(), window), window) >= 3);
        // "Share" and "Remove" on their blocks.
        for (TextView action : new TextView[]{secondary(requireRow(list, own)), secondary(requireRow(list, "Yard cam"))}) {
            assertTrue(action.getText() + " on its block", contrast(action.getCurrentTextColor(), colourOf(action)) >= 4.5);
        }
    }

    /** The colour at the middle of the view's background. */
    private static int colourOf(View view) {
        // Only the background drawable is drawn, not the text, and the view needs a non-zero size
        // or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.getBackground().draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /**
     * Blends a colour over an opaque one, using the view alpha times the colour's own alpha; for
     * example, opaque black at view alpha 0.5 over white gives round(255 * 0.5) = 128 in each
     * channel.
     */
    private static int over(int colour, float alpha, int under) {
        float a = alpha * Color.alpha(colour) / 255f;
        return Color.rgb(Math.round(Color.red(colour) * a + Color.red(under) * (1 - a)),
                Math.round(Color.green(colour) * a + Color.green(under) * (1 - a)),
                Math.round(Color.blue(colour) * a + Color.blue(under) * (1 - a)));
    }

    /** WCAG 2 contrast ratio of two opaque colours. */
    private static double contrast(int a, int b) {
        double la = luminance(a);
        double lb = luminance(b);
        // The order of the two colours does not matter: black against white gives (1 + 0.05) / (0
        // + 0.05) = 21, the largest ratio possible.
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int colour) {
        double[] c = {Color.red(colour) / 255.0, Color.green(colour) / 255.0, Color.blue(colour) / 255.0};
        for (int i = 0; i < 3; i++) {
            // Linearises each sRGB channel: values up to 0.03928 are scaled linearly and the rest
            // follow the 2.4 power curve, so 1.0 (a channel of 255) stays 1.0.
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        // The weights add up to 1, so white has luminance 1.0 and black 0.0.
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }
}

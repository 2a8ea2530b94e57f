/*
 * Drives the add-camera flow through the app's screens under Robolectric against TestServer, then
 * checks NewDeviceHomeCoordinator on its own with a TestScheduler standing in for the computation
 * scheduler. The first test taps add on MainActivity, which marks a pending new-device selection
 * for the account's mid. It fills the Wi-Fi form, confirms the popup and decodes the QR bitmap
 * Code64Activity shows. It then binds a device on the server and resumes the home, so the pending
 * selection resolves to that device. The second test records a baseline of owned devices and
 * checks that only a device outside it is applied, that retries end in onNotApplied, and that a
 * selection older than 30 minutes is dropped.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.OwnedDeviceListModel;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.device.BTConnectActivity;
import com.belmeVex.com.mvp.view.activity.device.Code64Activity;
import com.belmeVex.com.utils.DeviceHomePreference;
import com.belmeVex.com.utils.NewDeviceHomeCoordinator;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.server.DeviceApi;
import standin.server.Store;

/** Adding a camera – Wi-Fi details as a QR code, then the new device becomes the home device. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    @Before
    public void freshTabPages() {
        TestServer.freshTabPages();
    }

    @After
    public void resetSchedulers() {
        // Removes the computation-scheduler handler the second test installs, so a later test
        // doesn't run its delays on a clock nobody advances.
        RxJavaPlugins.reset();
    }

    @Test
    public void addFromEmptyHomeShowsWifiQrCodeThenNewDeviceBecomesHome() throws Exception {
        // The mid of this account keys the pending-selection and last-device preferences, appears
        // in the QR payload and is built into the device numbers bound below.
        Store.Account me = SignedIn.as("J10-C");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // An always-true condition: this await is here only for the waiting it does before its
        // first check, not for a state it watches.
        TestServer.await(() -> true);

        Touch.tap(main.findViewById(R.id.mt_device_add));
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The pending selection is set by the tap itself, before the Wi-Fi screen has even been
        // launched.
        assertTrue(DeviceHomePreference.hasPendingNewDeviceHomeSelection(me.mid));
        Intent bt = SignedIn.next(main, BTConnectActivity.class);

        // Location permissions are granted on the application before the Wi-Fi screen is created,
        // so it starts with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BTConnectActivity wifi = SignedIn.launch(BTConnectActivity.class, bt);
        EditText name = wifi.findViewById(R.id.bc_et_bt_wifi_name);
        EditText password = wifi.findViewById(R.id.bc_et_bt_wifi_password);
        // The password is set first, so the only difference between the two checks of the next
        // button is the network name: Home_5G leaves it disabled, HomeNet enables it.
        password.setText("pw-4321");
        name.setText("Home_5G");
        assertFalse("a 5 GHz network is refused", wifi.findViewById(R.id.bc_tv_bt_next).isEnabled());
        name.setText("HomeNet");
        assertTrue(wifi.findViewById(R.id.bc_tv_bt_next).isEnabled());

        Touch.tap(wifi.findViewById(R.id.bc_tv_bt_next));
        // The confirmation is a PopupWindow, not an Activity, so it is reached through the
        // application shadow's latest popup.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Touch.tap(confirm.getContentView().findViewById(R.id.tvConfirm));
        Intent code = SignedIn.next(wifi, Code64Activity.class);

        Code64Activity qr = SignedIn.launch(Code64Activity.class, code);
        String scanned = readQr(((ImageView) qr.findViewById(R.id.ivQRCode)));
        // The expected text is the comma-joined network name, password, mid and a fixed last
        // field, passed through Code64Activity.getBase64; changing the field order or separator
        // fails this check.
        assertEquals(Code64Activity.getBase64("sego,HomeNet,pw-4321," + me.mid + ",Meijia"), scanned);

        // The camera scans the code and binds itself; back on the home the new device is chosen.
        DeviceApi.bind(TestServer.get().store, "CAM-" + me.mid, "J10-C", "UID" + me.mid, me.mid);
        // Pausing and resuming the home makes it look up the owned devices again, which is where
        // it finds the device just bound.
        controller.pause().resume();
        // The home's own lookup may store the device before the new-device lookup (which clears
        // the pending selection) has had its reply: wait for both.
        TestServer.await(() -> ("CAM-" + me.mid).equals(DeviceHomePreference.getLastOwnDeviceNo(me.mid))
                && !DeviceHomePreference.hasPendingNewDeviceHomeSelection(me.mid));
        // The chosen device is also written to the default MMKV store under SELECTED_DEVICE_NO.
        assertEquals("CAM-" + me.mid, MMKVHelper.getInstance().getDefault().decodeString("SELECTED_DEVICE_NO"));
        assertFalse(DeviceHomePreference.hasPendingNewDeviceHomeSelection(me.mid));
    }

    @Test
    public void coordinatorPollsOwnedListAgainstBaselineWithinWindow() {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler delay now waits on this clock, so a retry fires only when
        // the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Store.Account me = SignedIn.as("J10-C");
        Store store = TestServer.get().store;
        // This device exists before the selection starts and goes into the baseline, so it must
        // never count as new.
        DeviceApi.bind(store, "OLD-" + me.mid, "J10-C", "U1" + me.mid, me.mid);
        // The baseline list holds an empty device number, and the check below expects it to be
        // left out of the stored set.
        DeviceHomePreference.beginNewDeviceHomeSelection(me.mid, Arrays.asList("OLD-" + me.mid, ""));
        assertEquals(new HashSet<>(Arrays.asList("OLD-" + me.mid)), DeviceHomePreference.getPendingNewDeviceBaseline(me.mid));

        AtomicReference<String> applied = new AtomicReference<>();
        NewDeviceHomeCoordinator.resolve(RuntimeEnvironment.getApplication(), me.mid, callback(applied));
        // Waiting for a queued retry shows the first lookup has run and found nothing outside the
        // baseline.
        TestServer.await(() -> retryWaiting(clock));
        assertNull("a device of the baseline is not new", applied.get());

        DeviceApi.bind(store, "NEW-" + me.mid, "J10-B", "U2" + me.mid, me.mid);
        // Advancing three seconds runs the retry that was waiting; it now finds the NEW device and
        // applies it.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        TestServer.await(() -> applied.get() != null);
        assertEquals("NEW-" + me.mid, applied.get());
        // The type is taken from the applied device, J10-B, not from the J10-C of the account.
        assertEquals("J10-B", DeviceHomePreference.getLastOwnDeviceType(me.mid));

        // With no device beyond the baseline it gives up after its retries and stays pending.
        DeviceHomePreference.beginNewDeviceHomeSelection(me.mid, Arrays.asList("OLD-" + me.mid, "NEW-" + me.mid));
        applied.set(null);
        NewDeviceHomeCoordinator.resolve(RuntimeEnvironment.getApplication(), me.mid, callback(applied));
        TestServer.await(() -> {
            // Each check moves the clock three seconds, stepping through the retries one by one
            // until onNotApplied writes none.
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            return "none".equals(applied.get());
        });
        assertTrue(DeviceHomePreference.hasPendingNewDeviceHomeSelection(me.mid));

        // Past 30 minutes the pending selection is gone, and nothing is looked up.
        MMKVHelper.getInstance().getUserDefault(me.mid).encode("pending_new_device_time",
                System.currentTimeMillis() - 31 * 60 * 1000L);
        assertTrue(DeviceHomePreference.getPendingNewDeviceBaseline(me.mid).isEmpty());
        assertFalse(DeviceHomePreference.hasPendingNewDeviceHomeSelection(me.mid));
        // With nothing pending, resolve hands back a subscription that is already disposed.
        assertTrue(NewDeviceHomeCoordinator.resolve(RuntimeEnvironment.getApplication(), me.mid, callback(applied)).isDisposed());
    }

    /** Whether the coordinator has a retry waiting on the clock (its first look found nothing new). */
    private static boolean retryWaiting(TestScheduler clock) {
        try {
            // TestScheduler keeps its waiting actions in a private queue field; a non-empty queue
            // means a delay is pending.
            java.lang.reflect.Field queue = TestScheduler.class.getDeclaredField("queue");
            queue.setAccessible(true);
            return !((java.util.Collection<?>) queue.get(clock)).isEmpty();
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test at once instead of leaving await to poll a
            // condition that can't become true.
            throw new AssertionError(e);
        }
    }

    /**
     * The device numbers in these tests start with OLD-, NEW- or CAM-, so the none marker can't be
     * mistaken for one.
     */
    private static NewDeviceHomeCoordinator.Callback callback(AtomicReference<String> applied) {
        return new NewDeviceHomeCoordinator.Callback() {
            @Override
            public void onApplied(OwnedDeviceListModel.OwnedDevice device) {
                applied.set(device.getDeviceNo());
            }

            @Override
            public void onNotApplied() {
                applied.set("none");
            }
        };
    }

    private static String readQr(ImageView view) throws Exception {
        // The cast holds only while Code64Activity sets the code as a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Reads every pixel row by row with a stride of w, giving the w × h ARGB array the
        // luminance source expects.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The image is the generated code itself: without PURE_BARCODE the finder-pattern search
        // misses some codes (about 1 in 30 payloads, so it depended on the account's mid).
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels))),
                java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}

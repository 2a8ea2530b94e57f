/*
 * Drives the older add-device screens by launching each one and tapping its controls. The checks
 * cover which activity starts next, which extras carry over, and whether the screen finishes. The
 * second test checks the Bluetooth screen's receiver registration and discovery. A
 * BluetoothReceiver listening for ACTION_FOUND is expected to be registered while the screen is
 * built with no extras, and gone after it is destroyed. found() fakes a discovery broadcast, and
 * registered() scans the receivers held by the application's shadow.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.device.BTConnectActivity;
import com.belmeVex.com.mvp.view.activity.device.ChooseConnectActivity;
import com.belmeVex.com.mvp.view.activity.device.CodeConnectActivity;
import com.belmeVex.com.mvp.view.activity.device.CodeDeviceListActivity;
import com.belmeVex.com.mvp.view.activity.device.ConnectedActivity;
import com.belmeVex.com.receiver.BluetoothReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** The older add-device screens and the Bluetooth search of the Bluetooth way in. */
@RunWith(RobolectricTestRunner.class)
public class ConnectScreensTest {

    @Test
    public void choosersOpenBtConnectAndPlainPagesClose() {
        Taps.enable();
        // Both extras are expected to reach BTConnectActivity unchanged.
        Intent in = new Intent().putExtra("from", "home").putExtra("settingWifi", "X1");
        ChooseConnectActivity choose = SignedIn.launch(ChooseConnectActivity.class,
                in.setClass(RuntimeEnvironment.getApplication(), ChooseConnectActivity.class));
        Touch.tap(choose.findViewById(R.id.fl_choose_code));
        // The code option on this screen starts no activity.
        assertNull(shadowOf(choose).getNextStartedActivity());
        Touch.tap(choose.findViewById(R.id.fl_choose_bt));
        Intent bt = SignedIn.next(choose, BTConnectActivity.class);
        assertEquals("home", bt.getStringExtra("from"));
        assertEquals("X1", bt.getStringExtra("settingWifi"));
        // The chooser finishes once it has handed off to the Bluetooth screen.
        assertTrue(choose.isFinishing());

        CodeDeviceListActivity list = SignedIn.launch(CodeDeviceListActivity.class, null);
        Touch.tap(list.findViewById(R.id.fl_choose_code));
        // On the device list, the code option leads to the Bluetooth screen with isCode set to
        // true.
        assertTrue(SignedIn.next(list, BTConnectActivity.class).getBooleanExtra("isCode", false));
        assertTrue(list.isFinishing());

        CodeConnectActivity code = SignedIn.launch(CodeConnectActivity.class, null);
        Touch.tap(code.findViewById(R.id.tv_code_next));
        // The next button leaves the code screen open; only the return icon closes it.
        assertFalse(code.isFinishing());
        Touch.tap(code.findViewById(R.id.iv_title_layout_white_return));
        assertTrue(code.isFinishing());

        ConnectedActivity done = SignedIn.launch(ConnectedActivity.class, null);
        Touch.tap(done.findViewById(R.id.tvFinish));
        Intent home = SignedIn.next(done, MainActivity.class);
        // The flags are compared with plain equality, so any extra flag on the home intent fails
        // the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(done.isFinishing());
    }

    @Test
    public void bluetoothWayInLooksForTheCameraWhileOpen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent qrWay = new Intent(RuntimeEnvironment.getApplication(), BTConnectActivity.class).putExtra("isCode", true);
        SignedIn.launch(BTConnectActivity.class, qrWay);
        // With isCode true, no ACTION_FOUND receiver is left registered after launch.
        assertFalse(registered());

        // A second screen is built without extras through a kept controller, so it can later be
        // taken through pause, stop and destroy.
        ActivityController<BTConnectActivity> controller = Robolectric.buildActivity(BTConnectActivity.class).setup();
        BTConnectActivity screen = controller.get();
        assertTrue(registered());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        assertTrue(adapter.isEnabled());
        assertTrue(adapter.isDiscovering());

        // A bond change before the camera is found, and a name of the wrong length, are passed over.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        // This name has 18 characters ("sgg" plus 15 digits), so the screen keeps no address and
        // discovery goes on.
        found("00:11:22:33:44:01", "sgg123456789012345");
        assertNull(screen.getBluetoothAddress());
        assertTrue(adapter.isDiscovering());

        // This name has 19 characters ("sgg" plus 16 digits). It is taken: its address is kept and
        // discovery stops.
        found("00:11:22:33:44:02", "sgg1234567890123456");
        assertEquals("00:11:22:33:44:02", screen.getBluetoothAddress());
        assertFalse(adapter.isDiscovering());

        // The full lifecycle must end with the receiver unregistered.
        controller.pause().stop().destroy();
        assertFalse(registered());
    }

    /**
     * Builds a shadow device with the given address and name and broadcasts it as ACTION_FOUND.
     * idleFor(0) then runs the queued main-looper work, so the receiver has handled it before the
     * asserts.
     */
    private static void found(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        SignedIn.idleFor(0);
    }

    /**
     * Counts only a BluetoothReceiver whose filter includes ACTION_FOUND; other receivers, or one
     * with a different filter, do not make this true.
     */
    private static boolean registered() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            if (receiver instanceof BluetoothReceiver && wrapper.getIntentFilter().hasAction(BluetoothDevice.ACTION_FOUND)) {
                return true;
            }
        }
        return false;
    }
}

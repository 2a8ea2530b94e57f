/*
 * Robolectric tests that sign in, open the device information page from the main screen, and wait
 * until its version row is filled before checking the camera's details. They then open the
 * firmware version page from that row. DeviceHome keeps the screens a test opens, so closeAll runs
 * after every test.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.fragment.main.DeviceInfoFragment;
import com.belmeVex.com.mvp.view.fragment.main.DeviceVersionFragment;
import com.tutk.IOTC.SdCard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device information page (over TUTK CHECK_STATUS) and the firmware version page. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    /**
     * Runs after every test, whether it passed or failed, so the screens DeviceHome opened do not
     * carry into the next test.
     */
    @After
    public void close() {
        DeviceHome.closeAll();
    }

    /**
     * The row id names an included row layout, and the value text sits inside it, so both lookups
     * have to find a view or this throws a NullPointerException.
     */
    private static String value(View page, int row) {
        return ((TextView) page.findViewById(row).findViewById(R.id.device_info_row_value)).getText().toString();
    }

    @Test
    public void infoPageShowsTheCameraAndOpensItsVersionPage() {
        MainActivity main = DeviceHome.signIn("info@example.com", "J10C2201");
        DeviceHome.tap(main.findViewById(R.id.mt_device_info));
        View page = DeviceHome.top(main).requireView();
        // "--" is what the version row shows until the status reply arrives, so the other rows are
        // only read once data has come in.
        TestServer.await(() -> !"--".equals(value(page, R.id.device_info_row_version)));

        assertTrue(DeviceHome.top(main) instanceof DeviceInfoFragment);
        assertEquals("J10-C", value(page, R.id.device_info_row_type));
        assertEquals("HomeNet", value(page, R.id.device_info_row_wifi));
        assertEquals("192.168.1.*", value(page, R.id.device_info_row_ip));
        assertEquals("J10C2201", value(page, R.id.device_info_row_id));
        // The expected firmware is read from SdCard.of for the same id, so this follows whatever
        // that camera object reports instead of a fixed string.
        assertEquals(SdCard.of("J10C2201").firmwareVersion(), value(page, R.id.device_info_row_version));

        Touch.tap(page.findViewById(R.id.device_info_row_version).findViewById(R.id.device_info_row_action));
        View version = DeviceHome.top(main).requireView();
        assertTrue(DeviceHome.top(main) instanceof DeviceVersionFragment);
        TextView latest = version.findViewById(R.id.device_version_latest_value);
        // The latest version comes from the server's /ota/check (this camera's own one when no
        // newer firmware was added there).
        TestServer.await(() -> !"--".contentEquals(latest.getText()));
        assertEquals("20240601_120000",
                ((TextView) version.findViewById(R.id.device_version_current_value)).getText().toString());
        // The pages over the device tab take the touches on them: the device page below gets none.
        Touch.tap(main.findViewById(R.id.mt_device_playback));
        // The same root view is still on top after the tap, which shows the tap did not change the
        // page.
        assertSame(version, DeviceHome.top(main).requireView());
    }
}

/*
 * Opens three activities through SignedIn.launch with no extras. The first test taps the back
 * arrow of DeviceUpdateTwoActivity and expects it to finish, and checks that
 * DeviceAutoWorkTimeActivity stays open after launch. The second stores one interaction for a
 * signed-in account on the test server. It then waits for DemoAct to build one bar per month so
 * far this year and checks the latest bar's count and label.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmeVex.com.mvp.view.activity.account.DeviceUpdateTwoActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceAutoWorkTimeActivity;
import com.belmeVex.com.mvp.view.activity.guide.DemoAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import standin.server.InteractApi;
import standin.server.Store;

/** Screens declared with no opener: the static update page, the work-time page and DemoAct's month bars. */
@RunWith(RobolectricTestRunner.class)
public class PlainPagesTest {

    @Test
    public void staticPagesOpenAndClose() {
        DeviceUpdateTwoActivity update = SignedIn.launch(DeviceUpdateTwoActivity.class, null);
        Touch.tap(update.findViewById(R.id.ivBack));
        assertTrue(update.isFinishing());
        assertFalse(SignedIn.launch(DeviceAutoWorkTimeActivity.class, null).isFinishing());
    }

    @Test
    public void demoActShowsThisYearsMonthsFromTheServer() {
        Store.Account me = SignedIn.as("J10-C");
        // One interaction stamped with the current time is stored for the account's mid, so the
        // current month's bar should count 1.
        InteractApi.add(TestServer.get().store, me.mid, "J10C0001", System.currentTimeMillis());
        DemoAct demo = SignedIn.launch(DemoAct.class, null);

        LinearLayout bars = demo.findViewById(R.id.llYearContent);
        // Calendar.MONTH counts from 0, so in the third month this gives 3 bars.
        int months = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // The bars are filled in after the server replies, so the test waits until the count
        // matches before reading them.
        TestServer.await(() -> bars.getChildCount() == months);
        TextView last = bars.getChildAt(months - 1).findViewById(R.id.tvItemNum);
        assertEquals("1", last.getText().toString());
        // The last bar is labelled with today's month as two digits.
        assertEquals(new SimpleDateFormat("MM").format(new Date()),
                ((TextView) bars.getChildAt(months - 1).findViewById(R.id.tvItemYear)).getText().toString());
    }
}

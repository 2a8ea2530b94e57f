/*
 * Runs the statistics path from the app's first screen. Feed records are seeded at chosen ages in
 * the server store. The guide screen hands off to MainActivity, taps reach the data tab and then
 * the record statistics, and the week labels and this month's bar are checked against the seeded
 * data. next builds each screen from the intent the previous one asked to start, so the looper
 * must be idled until that start call has run. signIn is shared with FeedChartRulesTest.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.data.FeedRecordsActActivity;
import com.belmeVex.com.mvp.view.activity.guide.GuideActivity;
import com.belmeVex.com.mvp.view.fragment.main.DataFragment;
import com.belmeVex.com.mvp.view.fragment.main.DeviceFragment;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import standin.server.InteractApi;
import standin.server.StandInServer;
import standin.server.Store;

/** From the app's start: sign-in state, MainActivity, the data tab, the feeding statistics. */
@RunWith(RobolectricTestRunner.class)
public class FeedStatisticsTest {

    /** The signed-in state the sign-in screen leaves: token cookie, user JSON, a known type. */
    static Store.Account signIn(String accountnumber, String deviceType) {
        // Creates the account with a password on the server and stores a token the server issued
        // for it, so the app's requests are accepted.
        StandInServer server = TestServer.get();
        Store.Account account = TestServer.account(accountnumber, "Secret123");
        MMKVHelper.getInstance().getDefault().encode("token", "Authorization=" + server.store.issueToken(account));
        // The stored user JSON has the shape of a sign-in reply, carrying the account's mid and
        // account number.
        MMKVHelper.getInstance().getDefault().encode("user", "{\"code\":\"0000\",\"data\":{\"mid\":\""
                + account.mid + "\",\"accountnumber\":\"" + accountnumber + "\"}}");
        // Both flags are set to false, and the account's mid is mapped to its device type in the
        // same preferences.
        SPUtils.getInstance().put("isFirst", false);
        SPUtils.getInstance().put("isOne", false);
        SPUtils.getInstance().put(account.mid, deviceType);
        return account;
    }

    /**
     * Epoch milliseconds for the current time of day, the given number of days back.
     */
    private static long daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTimeInMillis();
    }

    /**
     * Fails if nothing was started or if another activity was started; otherwise builds and sets
     * up the started one with the same intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started after " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void dataTabShowsTheLastSevenDaysAndTheMonthsCountedByTheServer() throws Exception {
        TestServer.freshTabPages();
        Store.Account account = signIn("stats@example.com", "J10-C");
        Store store = TestServer.get().store;
        // Two records today and one six days ago fall inside the week; the highest day is today,
        // with 2.
        InteractApi.add(store, account.mid, "J10C0001", daysAgo(0));
        InteractApi.add(store, account.mid, "J10C0001", daysAgo(0));
        InteractApi.add(store, account.mid, "J10C0001", daysAgo(6));
        InteractApi.add(store, account.mid, "J10C0001", daysAgo(7));   // outside the week
        InteractApi.add(store, account.mid, "J10C0001", daysAgo(400)); // another year

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Idles 1125 ms of looper time before reading the next start, so the guide has started
        // MainActivity by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1125));
        MainActivity main = next(guide, MainActivity.class);
        Touch.tap(main.findViewById(R.id.flData));
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes one click per looper turn
        Touch.tap(main.findViewById(R.id.data_fl_record));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(125));
        FeedRecordsActActivity stats = next(main, FeedRecordsActActivity.class);

        TextView today = stats.findViewById(R.id.fr_tvWeek_bottom_day_7);
        String dayOfMonth = new SimpleDateFormat("dd").format(new Date());
        // Polls until the week reply has been drawn: today's day of month in the last label.
        TestServer.await(() -> dayOfMonth.equals(today.getText().toString()));
        TextView firstDay = stats.findViewById(R.id.fr_tvWeek_bottom_day_1);
        assertEquals(new SimpleDateFormat("dd").format(new Date(daysAgo(6))), firstDay.getText().toString());
        // Highest day 2: the scale steps by 1.
        assertEquals("4", ((TextView) stats.findViewById(R.id.fr_tvWeek_bottom_5)).getText().toString());

        LinearLayout bars = stats.findViewById(R.id.fr_year_months_barchart_container);
        TestServer.await(() -> bars.getChildCount() == 12);
        // Counts seeded records in the current calendar month. Records 0, 0, 6 and 7 days old only
        // count if they did not cross into an earlier month; on the 3rd, only today's two count.
        // The 400-day-old record is left out because it lies in another year.
        Calendar now = Calendar.getInstance();
        int thisMonth = 0;
        for (int days : new int[]{0, 0, 6, 7}) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(daysAgo(days));
            if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR) && c.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                thisMonth++;
            }
        }
        // The bar's child index is Calendar.MONTH, which is 0-based, so January is child 0.
        TextView count = bars.getChildAt(now.get(Calendar.MONTH)).findViewById(R.id.tvItemNum);
        assertEquals(String.valueOf(thisMonth), count.getText().toString());
        // Extra looper time so the bar's height has been applied before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View bar = bars.getChildAt(now.get(Calendar.MONTH)).findViewById(R.id.viewItemYear);
        assertTrue("the month's bar is " + bar.getHeight() + " px high", bar.getHeight() > 0);
    }
}

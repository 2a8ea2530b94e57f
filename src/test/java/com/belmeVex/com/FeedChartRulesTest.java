/*
 * Feeds hand-built server replies straight into the statistics screen's success callbacks and
 * checks how the week chart and the year bar chart bucket them. Dates are built relative to today,
 * so the expectations hold on any day the test runs. One activity receives the week reply, then
 * the year reply, then an empty week reply. Each assertion reads the labels the latest reply left
 * behind.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmeVex.com.mvp.model.WeekModel;
import com.belmeVex.com.mvp.model.YearModel;
import com.belmeVex.com.mvp.view.activity.data.FeedRecordsActActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The bucketing the statistics charts draw: gaps filled with zero, other days and years dropped. */
@RunWith(RobolectricTestRunner.class)
public class FeedChartRulesTest {

    /**
     * Gives the date daysAgo days before now as yyyy-MM-dd, the form the reply's date field
     * carries; substring(8) later keeps only the two-digit day of month.
     */
    private static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Reads a label's current text by view id; the cast fails if the id names a view that is not a
     * TextView.
     */
    private static String text(FeedRecordsActActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void sparseRepliesAreFilledToSevenDaysAndTwelveMonths() {
        // Writes the token, the user and the J10-C device type, so the screen starts signed in.
        FeedStatisticsTest.signIn("rules@example.com", "J10-C");
        FeedRecordsActActivity a = Robolectric.buildActivity(FeedRecordsActActivity.class).setup().get();
        int year = Calendar.getInstance().get(Calendar.YEAR);

        // Two records: day(3) lies inside the last seven days and day(8) does not, so only the 9
        // may shape the week scale.
        a.getWeekRecent7DaysDataSus(new Gson().fromJson("{\"code\":\"0000\",\"data\":["
                + "{\"date\":\"" + day(3) + "\",\"count\":9},{\"date\":\"" + day(8) + "\",\"count\":50}]}",
                WeekModel.class));
        // Day labels run oldest to newest: label 1 is six days ago and label 7 is today. If today
        // is the 20th, label 1 reads "14".
        assertEquals(day(6).substring(8), text(a, R.id.fr_tvWeek_bottom_day_1));
        assertEquals(day(0).substring(8), text(a, R.id.fr_tvWeek_bottom_day_7));
        // Highest in the week is 9 (the 50 is eight days old): step 9/4 rounded up = 3.
        assertEquals("12", text(a, R.id.fr_tvWeek_bottom_5));

        // Only this year's March count of 8 may reach the chart; last year's May count of 99 must
        // be dropped.
        a.getYearDataSus(new Gson().fromJson("{\"code\":\"0000\",\"data\":["
                + "{\"month\":\"" + year + "-03\",\"count\":8},{\"month\":\"" + (year - 1) + "-05\",\"count\":99}]}",
                YearModel.class));
        LinearLayout bars = a.findViewById(R.id.fr_year_months_barchart_container);
        // One bar per month, zero-filled, with child index equal to month minus one. Index 2 is
        // March and shows 8; index 4 is May and shows 0, because last year's May is ignored.
        assertEquals(12, bars.getChildCount());
        assertEquals("8", ((TextView) bars.getChildAt(2).findViewById(R.id.tvItemNum)).getText().toString());
        assertEquals("0", ((TextView) bars.getChildAt(4).findViewById(R.id.tvItemNum)).getText().toString());
        assertEquals("8", text(a, R.id.fr_tvYear_bottom_5));

        // An empty data list must switch the week chart to its no-data icon.
        a.getWeekRecent7DaysDataSus(new Gson().fromJson("{\"code\":\"0000\",\"data\":[]}", WeekModel.class));
        assertEquals(android.view.View.VISIBLE,
                a.findViewById(R.id.fr_week_recent_7days_nodata_icon).getVisibility());
    }
}

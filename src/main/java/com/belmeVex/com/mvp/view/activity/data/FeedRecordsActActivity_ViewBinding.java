/*
 * Butter Knife binding for the feed records screen. The constructor looks up every bound view
 * under a root view and stores it in the activity's fields, and it routes back-button clicks to
 * onViewClicked; unbind clears all of them. Every lookup is a required one, so a missing id or a
 * view of the wrong type fails while binding rather than leaving a null field.
 */
package com.belmeVex.com.mvp.view.activity.data;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ui.WeekRecent7DaysLineChartView;

public class FeedRecordsActActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private FeedRecordsActActivity target;

    /**
     * Holds the back button so that unbind can remove the click listener set on it.
     */
    private View view7f090293;

    public FeedRecordsActActivity_ViewBinding(FeedRecordsActActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public FeedRecordsActActivity_ViewBinding(final FeedRecordsActActivity target, View source) {
        this.target = target;

        View view;
        target.yearMonthsFeedSelectedYearTextView = Utils.findRequiredViewAsType(source, R.id.fr_year_months_records_selected_year_tip, "field 'yearMonthsFeedSelectedYearTextView'", TextView.class);
        target.yearMonthsBarChartContainerWrapper = Utils.findRequiredViewAsType(source, R.id.fr_year_months_barchart_container_wrapper, "field 'yearMonthsBarChartContainerWrapper'", HorizontalScrollView.class);
        target.yearMonthsBarChartContainer = Utils.findRequiredViewAsType(source, R.id.fr_year_months_barchart_container, "field 'yearMonthsBarChartContainer'", LinearLayout.class);
        target.yearMonthsLineGridContainer = Utils.findRequiredViewAsType(source, R.id.fr_year_months_record_datas_container, "field 'yearMonthsLineGridContainer'", FrameLayout.class);
        target.yearMonthsNoDataIcon = Utils.findRequiredViewAsType(source, R.id.fr_year_months_nodata_icon, "field 'yearMonthsNoDataIcon'", ImageView.class);
        target.weekRecent7DaysLineChartView = Utils.findRequiredViewAsType(source, R.id.fr_week_recent_7days_lineChartView, "field 'weekRecent7DaysLineChartView'", WeekRecent7DaysLineChartView.class);
        target.weekRecent7DaysLineGridContainer = Utils.findRequiredViewAsType(source, R.id.fr_fl_week, "field 'weekRecent7DaysLineGridContainer'", FrameLayout.class);
        target.weekRecent7DaysBottomDaysTipContainer = Utils.findRequiredViewAsType(source, R.id.fr_tvWeek_bottom_days, "field 'weekRecent7DaysBottomDaysTipContainer'", LinearLayout.class);
        target.weekRecent7DaysNoDataIcon = Utils.findRequiredViewAsType(source, R.id.fr_week_recent_7days_nodata_icon, "field 'weekRecent7DaysNoDataIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090293 = view;
        // Butter Knife's debouncing listener ignores rapid repeat clicks and forwards the rest to
        // the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each list follows the order of its ids, and the activity relies on it: Y tick index 0 is
        // the zero tick, and day index 0 is the oldest day. Because every lookup is required, the
        // lists hold 5, 5 and 7 views.
        target.yearMonthsFeedStepsTextViewList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.fr_tvYear_bottom_1, "field 'yearMonthsFeedStepsTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fr_tvYear_bottom_2, "field 'yearMonthsFeedStepsTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fr_tvYear_bottom_3, "field 'yearMonthsFeedStepsTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fr_tvYear_bottom_4, "field 'yearMonthsFeedStepsTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fr_tvYear_bottom_5, "field 'yearMonthsFeedStepsTextViewList'", TextView.class));
        target.weekRecent7DaysFeedStepsTextViewList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.fr_tvWeek_bottom_1, "field 'weekRecent7DaysFeedStepsTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fr_tvWeek_bottom_2, "field 'weekRecent7DaysFeedStepsTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fr_tvWeek_bottom_3, "field 'weekRecent7DaysFeedStepsTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fr_tvWeek_bottom_4, "field 'weekRecent7DaysFeedStepsTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fr_tvWeek_bottom_5, "field 'weekRecent7DaysFeedStepsTextViewList'", TextView.class));
        target.weekRecent7DaysDaysTextViewList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.fr_tvWeek_bottom_day_1, "field 'weekRecent7DaysDaysTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fr_tvWeek_bottom_day_2, "field 'weekRecent7DaysDaysTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fr_tvWeek_bottom_day_3, "field 'weekRecent7DaysDaysTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fr_tvWeek_bottom_day_4, "field 'weekRecent7DaysDaysTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fr_tvWeek_bottom_day_5, "field 'weekRecent7DaysDaysTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fr_tvWeek_bottom_day_6, "field 'weekRecent7DaysDaysTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fr_tvWeek_bottom_day_7, "field 'weekRecent7DaysDaysTextViewList'", TextView.class));
    }

    @Override
    public void unbind() {
        FeedRecordsActActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer refers to its views after unbinding.
        target.yearMonthsFeedSelectedYearTextView = null;
        target.yearMonthsBarChartContainerWrapper = null;
        target.yearMonthsBarChartContainer = null;
        target.yearMonthsLineGridContainer = null;
        target.yearMonthsNoDataIcon = null;
        target.weekRecent7DaysLineChartView = null;
        target.weekRecent7DaysLineGridContainer = null;
        target.weekRecent7DaysBottomDaysTipContainer = null;
        target.weekRecent7DaysNoDataIcon = null;
        target.yearMonthsFeedStepsTextViewList = null;
        target.weekRecent7DaysFeedStepsTextViewList = null;
        target.weekRecent7DaysDaysTextViewList = null;

        // Removing the listener drops the back button's reference to the anonymous listener and,
        // through it, to the activity.
        view7f090293.setOnClickListener(null);
        view7f090293 = null;
    }
}

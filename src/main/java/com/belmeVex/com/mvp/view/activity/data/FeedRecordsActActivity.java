/*
 * Shows a user's feed counts as a twelve-month bar chart for the current year and as a line chart
 * of the last seven days. initPresenter creates and attaches the presenter, initViews styles the
 * labels, and initDatas requests both data sets using the member id read from the login info at
 * construction; the two ...Sus callbacks then render them. Each callback either shows a no-data
 * icon or fills a fixed run of zero-count slots, copies matching server counts into them, derives
 * five evenly spaced Y ticks from the largest count and writes the labels and chart.
 */
package com.belmeVex.com.mvp.view.activity.data;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.mvp.contract.DemoContract;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.WeekModel;
import com.belmeVex.com.mvp.model.YearModel;
import com.belmeVex.com.mvp.persenter.DemoPresenter;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.Utils;
import com.belmeVex.com.utils.ui.WeekRecent7DaysLineChartView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 饲喂记录
 */
public class FeedRecordsActActivity extends BaseActivity<DemoContract.View, DemoContract.Presenter> implements DemoContract.View {
    private static final String TAG = "FeedRecordsActActivity";

    @BindView(R.id.fr_year_months_records_selected_year_tip)
    TextView yearMonthsFeedSelectedYearTextView;
    @BindView(R.id.fr_year_months_barchart_container_wrapper)
    HorizontalScrollView yearMonthsBarChartContainerWrapper;
    @BindView(R.id.fr_year_months_barchart_container)
    LinearLayout yearMonthsBarChartContainer;
    @BindView(R.id.fr_year_months_record_datas_container)
    FrameLayout yearMonthsLineGridContainer;
    @BindView(R.id.fr_year_months_nodata_icon)
    ImageView yearMonthsNoDataIcon;

    @BindView(R.id.fr_week_recent_7days_lineChartView)
    WeekRecent7DaysLineChartView weekRecent7DaysLineChartView;
    @BindView(R.id.fr_fl_week)
    FrameLayout weekRecent7DaysLineGridContainer;
    @BindView(R.id.fr_tvWeek_bottom_days)
    LinearLayout weekRecent7DaysBottomDaysTipContainer;
    @BindView(R.id.fr_week_recent_7days_nodata_icon)
    ImageView weekRecent7DaysNoDataIcon;

    //年图表Y轴显示的进食次数
    @BindViews({R.id.fr_tvYear_bottom_1, R.id.fr_tvYear_bottom_2, R.id.fr_tvYear_bottom_3, R.id.fr_tvYear_bottom_4, R.id.fr_tvYear_bottom_5})
    List<TextView> yearMonthsFeedStepsTextViewList;
    //最近7天进食折线图Y轴显示的进食次数
    @BindViews({R.id.fr_tvWeek_bottom_1, R.id.fr_tvWeek_bottom_2, R.id.fr_tvWeek_bottom_3, R.id.fr_tvWeek_bottom_4, R.id.fr_tvWeek_bottom_5})
    List<TextView> weekRecent7DaysFeedStepsTextViewList;
    //最近7天数据折线图X轴显示的日期
    @BindViews({R.id.fr_tvWeek_bottom_day_1, R.id.fr_tvWeek_bottom_day_2, R.id.fr_tvWeek_bottom_day_3, R.id.fr_tvWeek_bottom_day_4, R.id.fr_tvWeek_bottom_day_5, R.id.fr_tvWeek_bottom_day_6, R.id.fr_tvWeek_bottom_day_7})
    List<TextView> weekRecent7DaysDaysTextViewList;

    /**
     * Read once in the constructor; initDatas takes its data.mid as the member id for both
     * requests.
     */
    LoginBean loginBean;

    public FeedRecordsActActivity() {
        this.loginBean = Utils.getLoginNews();
    }

    @Override
    protected DemoContract.Presenter initPresenter() {
        // initDatas calls through mPresenter, so it has to be set here before any data is
        // requested.
        mPresenter = new DemoPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_records_act_layout;
    }

    @Override
    protected void initViews() {
        Typeface typeface = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");

        TextView mainTitle = findViewById(R.id.frs_main_title);
        mainTitle.setTypeface(typeface);


        final Calendar instance = Calendar.getInstance(Locale.getDefault());
        instance.setTime(new Date());

        yearMonthsFeedSelectedYearTextView.setText(String.valueOf(instance.get(Calendar.YEAR)));
        yearMonthsFeedSelectedYearTextView.setTypeface(typeface);
        TextView weekTitle = findViewById(R.id.fr_week_recent_7days_records_tip);
        weekTitle.setTypeface(typeface);
        for (TextView textView : yearMonthsFeedStepsTextViewList) {
            textView.setTypeface(typeface);
        }
        for (TextView textView : weekRecent7DaysFeedStepsTextViewList) {
            textView.setTypeface(typeface);
        }
        for (TextView textView : weekRecent7DaysDaysTextViewList) {
            textView.setTypeface(typeface);
        }
    }

    @Override
    protected void initDatas() {
        // Both requests use the same member id, and each result is drawn by its matching ...Sus
        // callback.
        mPresenter.getYearData(this, loginBean.data.mid);

        mPresenter.getWeekRecent7DaysData(this, loginBean.data.mid);
    }


    @Override
    public void showError(int code, String message) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {

        if (view.getId() == R.id.iv_back) {
            finish();
        }


    }


    @Override
    public void inTokenError() {

    }

    @Override
    public void getWeekRecent7DaysDataSus(WeekModel data) {

        List<WeekModel.DataBean> recentDatas = data.getData();

        // A null or empty list hides the grid and day labels and shows the no-data icon, leaving
        // the chart as it was.
        if (null == recentDatas || data.getData().size() == 0) {
            weekRecent7DaysLineGridContainer.setVisibility(View.GONE);
            weekRecent7DaysBottomDaysTipContainer.setVisibility(View.GONE);
            weekRecent7DaysNoDataIcon.setVisibility(View.VISIBLE);
            return;
        }

        weekRecent7DaysLineGridContainer.setVisibility(View.VISIBLE);
        weekRecent7DaysBottomDaysTipContainer.setVisibility(View.VISIBLE);
        weekRecent7DaysNoDataIcon.setVisibility(View.GONE);
        //赋默认值(由于服务器不一定会把最小日期到最大日期的所有天数日期都返回，这里需添加默认值给不存在的日期)-_start
        int millisOfOneDay = 24 * 3600 * 1000;
        // Builds seven zero-count slots, one per day. Inserting each at index 0 leaves them oldest
        // first, so index 0 is six days ago and index 6 is today. Dates are formatted as
        // yyyy-MM-dd in the default time zone so that they can be matched as plain strings.
        final List<WeekModel.DataBean> recentDays = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            final WeekModel.DataBean bean = new WeekModel.DataBean();
            bean.setCount(0);

            // Each step back is a fixed 86,400,000 ms. The largest offset, 6 times that, is
            // 518,400,000, which still fits in an int before it is subtracted from the long clock
            // value.
            final String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - millisOfOneDay * i));
            bean.setDate(date);
            recentDays.add(0, bean);
        }
        //赋默认值_end

        //依次将服务器筛选的日期替换到默认值
        for (final WeekModel.DataBean newBean : data.getData()) {
            // Matches by exact date string. Server dates outside the seven-day window are dropped,
            // and if a date repeats, the later entry's count wins.
            for (final WeekModel.DataBean defaultBean : recentDays) {
                if (newBean.getDate().equals(defaultBean.getDate())) {
                    defaultBean.setCount(newBean.getCount());
                    break;
                }
            }
        }
        //获取最大值，赋值给X轴、Y轴
        final String[] stepsArray = new String[recentDays.size()];
        final int[] counts = new int[recentDays.size()];
        int maxCount = 0;
        for (int i = 0; i < recentDays.size(); i++) {////////X轴
            stepsArray[i] = recentDays.get(i).getDate();

            counts[i] = recentDays.get(i).getCount();
            maxCount = Math.max(maxCount, recentDays.get(i).getCount());
        }
        //最大折线图y轴显示的折线刻度行数
        final int linesLength = 5;
        final int[] stepsIntArray; //////Y轴赋值
        if (maxCount > 0) {
            stepsIntArray = new int[linesLength];
            int step;
            // step is maxCount / 4 rounded up, so the top tick 4*step is never below maxCount. For
            // example, a max of 10 gives step 3 and ticks 0,3,6,9,12, and a max of 8 gives step 2
            // and ticks 0,2,4,6,8.
            if (maxCount % (linesLength - 1) == 0) {
                step = maxCount / (linesLength - 1);
            } else {
                step = maxCount / (linesLength - 1) + 1;
            }
            //默认分成五个，0，step, 2step, 3step, 4step

            for (int i = 0; i < linesLength; i++) {
                stepsIntArray[i] = step * i;
            }
        } else {
            // When every slot is zero the step would be 0, so a fixed scale from 0 to 16 is shown
            // instead.
            stepsIntArray = new int[]{0, 4, 8, 12, 16};
        }
        //给折线图Y轴赋值
        for (int i = 0; i < stepsIntArray.length; i++) {
            weekRecent7DaysFeedStepsTextViewList.get(i).setText(String.valueOf(stepsIntArray[i]));
        }
        //给折线图X轴赋值
        for (int i = 0; i < stepsArray.length; i++) {
            // Only the last dash-separated part, the day of the month such as "07", is shown under
            // each point.
            final String[] split = stepsArray[i].split("-");
            weekRecent7DaysDaysTextViewList.get(i).setText(split[split.length - 1]);
        }
        //绘制折线图
        weekRecent7DaysLineChartView.setLayoutData(stepsIntArray, counts);
    }

    @Override
    public void getYearDataSus(YearModel data) {

        if (null == data.getData() || data.getData().size() == 0) {
            yearMonthsLineGridContainer.setVisibility(View.GONE);
            yearMonthsBarChartContainerWrapper.setVisibility(View.GONE);
            yearMonthsNoDataIcon.setVisibility(View.VISIBLE);
            return;
        }

        yearMonthsLineGridContainer.setVisibility(View.VISIBLE);
        yearMonthsBarChartContainerWrapper.setVisibility(View.VISIBLE);
        yearMonthsNoDataIcon.setVisibility(View.GONE);

        final Calendar instance = Calendar.getInstance(Locale.getDefault());


        //赋默认值(由于服务器不一定会把日期天数补齐，这里需添加默认值给不存在的日期)
        final List<YearModel.DataBean> yearDatas = new ArrayList<>();
        // Creates twelve zero-count slots named "year-MM", padding months below 10 to two digits
        // (i = 0 gives "-01", i = 9 gives "-10"). Inserting at index 0 leaves December first until
        // the reverse below. The year comes from the current date, so server months of any other
        // year never match.
        for (int i = 0; i < 12; i++) {
            YearModel.DataBean bean = new YearModel.DataBean();
            bean.setCount(0);
            bean.setMonth(instance.get(Calendar.YEAR) + "-" + (10 > i + 1 ? ("0" + (i + 1)) : (i + 1)));
            yearDatas.add(0, bean);
        }


        //依次将服务器筛选的日期替换到默认值
        for (YearModel.DataBean newBean : data.getData()) {
            // Matches by exact month string. Unmatched server months are dropped, and a repeated
            // month keeps its last count.
            for (YearModel.DataBean defaultBean : yearDatas) {
                if (newBean.getMonth().equals(defaultBean.getMonth())) {
                    defaultBean.setCount(newBean.getCount());
                    break;
                }
            }
        }
        //恢复为1月到12月的顺序
        Collections.reverse(yearDatas);
        //获取最大值显示上去
        float maxCount = 0;
        // maxCount is a float, so the bar height below is computed with floating-point division,
        // not integer division.
        for (int i = 0; i < yearDatas.size(); i++) {
            maxCount = Math.max(maxCount, yearDatas.get(i).getCount());
        }


        final int[] stepsIntArray; //////Y轴赋值
        if (maxCount > 0) {
            stepsIntArray = new int[5];
            int step;

            // Uses the same round-up step as the week chart. For a max of 37, 37 % 4 = 1, so step
            // is 9 + 1 = 10 and the ticks are 0,10,20,30,40.
            if ((int) maxCount % 4 == 0) {
                step = (int) (maxCount / 4);
            } else {
                step = (int) (maxCount / 4) + 1;
            }
            //默认分成五个，0，step, 2step, 3step, 4step

            for (int i = 0; i < 5; i++) {
                stepsIntArray[i] = step * i;
            }
        } else {
            // With no nonzero count, a fixed 0 to 2000 scale is used, which also keeps the divisor
            // of the bar height nonzero.
            stepsIntArray = new int[]{0, 500, 1000, 1500, 2000};
        }


        //赋值给y轴
        for (int i = 0; i < stepsIntArray.length; i++) {
            yearMonthsFeedStepsTextViewList.get(i).setText(String.valueOf(stepsIntArray[i]));
        }
        //绘制柱状图
        yearMonthsBarChartContainer.removeAllViews();

        //图表的最大高度，减去44dp
        int maxBarChartHeight = yearMonthsBarChartContainerWrapper.getLayoutParams().height - SizeUtils.dp2px(44);
        // Bars are rebuilt from an emptied container on each call. The usable height is the
        // wrapper's layout height taken as a pixel size, minus 44dp. Each bar is scaled against
        // the larger of maxCount and the top tick, which is the top tick whenever maxCount > 0.
        // For example, a count of 37 under a top tick of 40 with 200 px usable gives 185 px.
        for (int i = 0; i < yearDatas.size(); i++) {
            //得到当前柱状图的最终高度
            float barChartHeight = yearDatas.get(i).getCount() / Math.max(maxCount, stepsIntArray[stepsIntArray.length - 1]) * maxBarChartHeight;

            Log.i(TAG, "item index = " + i + " 高度: " + barChartHeight);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;

            // Inflated with no parent, so the bottom-gravity params passed to addView are the ones
            // applied.
            @SuppressLint("InflateParams") View child = LayoutInflater.from(FeedRecordsActActivity.this).inflate(R.layout.feed_record_yaer_month_item_layout, null);

            TextView tvItemNum = child.findViewById(R.id.tvItemNum);
            String count = String.valueOf(yearDatas.get(i).getCount());
            tvItemNum.setText(count);

            TextView tvItemYear = child.findViewById(R.id.tvItemYear);
            final String[] split = yearDatas.get(i).getMonth().split("-");
            // parseInt drops the leading zero, so "03" is shown as 3 followed by 月.
            tvItemYear.setText(Integer.parseInt(split[split.length - 1]) + "月");

            View viewItemYear = child.findViewById(R.id.viewItemYear);
            viewItemYear.setVisibility(yearDatas.get(i).getCount() == 0 ? View.GONE : View.VISIBLE);

            // The cast requires the bar view to sit directly inside a ConstraintLayout in the item
            // layout, and the height is truncated to whole pixels.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewItemYear.getLayoutParams();
            lp.height = (int) barChartHeight;
            viewItemYear.setLayoutParams(lp);
            yearMonthsBarChartContainer.addView(child, params);
        }

    }
}

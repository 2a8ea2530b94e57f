/*
 * Screen for a single feed record's details: it names its layout and returns no presenter, and
 * initViews finds the bar chart view and then builds six bar entries with x values 1 to 6 and
 * heights between 50 and 80.
 */
package com.belmeVex.com.mvp.view.activity.data;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 进食记录详情
 */
public class FeedRecordActivity extends BaseActivity {

    /**
     * Set in initViews, so nothing before that point may use it.
     */
    private BarChart barChart1;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedrecord;
    }

    @Override
    protected void initViews() {
        barChart1=findViewById(R.id.Bar_chat1);
        showBarChartAlong();
    }

    @Override
    protected void initDatas() {

    }


    private void showBarChartAlong() {
        List<BarEntry> list = new ArrayList<>();
        list.add(new BarEntry(1, 80f));
        list.add(new BarEntry(2, 50f));
        list.add(new BarEntry(3, 60f));
        list.add(new BarEntry(4, 60f));
        list.add(new BarEntry(5, 70f));
        list.add(new BarEntry(6, 80f));

    }


}

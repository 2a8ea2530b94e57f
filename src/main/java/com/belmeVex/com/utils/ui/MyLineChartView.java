package com.belmeVex.com.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The line-chart view of demo_layout (DemoAct, an orphan copy of the feeding statistics). DemoAct
 * only looks it up and never gives it data, so it is a plain view; the statistics screen draws
 * with WeekRecent7DaysLineChartView.
 */
public class MyLineChartView extends View {

    public MyLineChartView(Context context) {
        super(context);
    }

    public MyLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

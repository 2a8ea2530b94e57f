/*
 * Screen that supplies only its layout id to the base activity. It creates no presenter and its
 * view and data init hooks are empty, so what it shows comes from the layout alone.
 */
package com.belmeVex.com.mvp.view.activity.device;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;

public class DeviceAutoWorkTimeActivity extends BaseActivity {

    private static final String TAG = "DeviceAutoWorkTimeActivity";

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_auto_work_time;
    }
}

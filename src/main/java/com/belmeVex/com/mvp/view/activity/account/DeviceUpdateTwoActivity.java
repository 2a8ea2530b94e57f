/*
 * Shows the activity_deviceupdatetwo layout with a back view that closes the screen; it has no
 * presenter and loads no data.
 */
package com.belmeVex.com.mvp.view.activity.account;

import android.view.View;
import android.widget.ImageView;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;

public class DeviceUpdateTwoActivity extends BaseActivity {
    private ImageView imageView;

    @Override
    protected void initViews() {
        // The back view is kept in a field, though only its click listener, which finishes the
        // activity, uses it.
        imageView = findViewById(R.id.ivBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deviceupdatetwo;
    }

}

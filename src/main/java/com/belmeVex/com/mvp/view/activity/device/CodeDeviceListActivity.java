/*
 * Device list screen for the code path. View init applies a custom font to the title and loads the
 * back arrow with Glide. Data init attaches plain click listeners in code rather than through
 * annotations. Tapping the code entry opens BTConnectActivity with the boolean extra isCode set to
 * true and closes this screen. The back arrow only closes it.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.utils.TextStyleUtils;

public class CodeDeviceListActivity extends BaseActivity {

    @BindView(R.id.fl_choose_code)
    FrameLayout flChooseCode;
    @BindView(R.id.tv_choose_pattern)
    TextView tvPattern;
    @BindView(R.id.iv_title_layout_white_return)
    ImageView imageView;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        tvPattern.setTypeface(TextStyleUtils.createTypeface(this,"pmzdbtt2.ttf"));
        Glide.with(this).load(R.drawable.ic_arrow_left).into(imageView);

    }

    @Override
    protected void initDatas() {
        // These listeners are set after view binding has filled the fields, so the fields are
        // non-null here.
        flChooseCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CodeDeviceListActivity.this, BTConnectActivity.class);
                // Only isCode is sent. Unlike the chooser screen, no "from" or "settingWifi"
                // extras are forwarded.
                intent.putExtra("isCode", true);
                startActivity(intent);
                // Finishing keeps this list out of the back stack, so back from BTConnectActivity
                // does not return to it.
                finish();

            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_codedevicelist;
    }
}

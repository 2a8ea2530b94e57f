/*
 * Screen for choosing a connection method. Once data init runs, it sets a custom font on the
 * pattern title and loads the back arrow with Glide. All clicks go through one handler. Choosing
 * the Bluetooth entry opens BTConnectActivity, passes on the incoming "from" and "settingWifi"
 * extras, and closes this screen. The back arrow only closes it.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.utils.TextStyleUtils;

public class ChooseConnectActivity extends BaseActivity {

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

    }

    @Override
    protected void initDatas() {
        // The font is created from an asset file name through TextStyleUtils, and Glide loads the
        // arrow asynchronously into the bound image view.
        tvPattern.setTypeface(TextStyleUtils.createTypeface(this,"pmzdbtt2.ttf"));
        Glide.with(this).load(R.drawable.ic_arrow_left).into(imageView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_connect;
    }

    @OnClick({R.id.fl_choose_bt, R.id.iv_title_layout_white_return, R.id.fl_choose_code})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.fl_choose_bt:
                intent.setClass(this, BTConnectActivity.class);
                // Both extras are read as strings from this screen's own intent. If one is absent,
                // getStringExtra yields null, and that null is what gets forwarded.
                intent.putExtra("from",getIntent().getStringExtra("from"));
                intent.putExtra("settingWifi",getIntent().getStringExtra("settingWifi"));
                startActivity(intent);
                // Finishing here keeps the chooser out of the back stack, so back from
                // BTConnectActivity skips it.
                finish();
                break;
            case R.id.iv_title_layout_white_return:
                finish();
                break;
            case R.id.fl_choose_code:
                break;
        }
    }
}

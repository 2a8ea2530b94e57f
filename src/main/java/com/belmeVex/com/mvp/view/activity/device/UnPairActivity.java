/*
 * Shows the device id passed in the "device" intent extra and lets the user unpair it after
 * confirming. Both unpair buttons open the same confirmation dialog but call different presenter
 * methods. tv_unpair sends a JSON body with deviceno and mid through unpair. tv_unpair_action
 * passes the id and mid to unbind. Either success closes the screen with RESULT_OK; errors show a
 * toast, and a token error restarts login.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.mvp.contract.UnpairContact;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.UnbindModel;
import com.belmeVex.com.mvp.persenter.UnpairPresenter;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.Utils;
import com.belmeVex.com.utils.ui.XBounceUtil;

//解绑
public class UnPairActivity extends BaseActivity<UnpairContact.View, UnpairContact.Presenter> implements UnpairContact.View {


    @BindView(R.id.tv_unpair_title)
    TextView tvUnpair;
    @BindView(R.id.iv_title_layout_white_return)
    ImageView imageView;
    @BindView(R.id.tv_unpair_id)
    TextView tvId;
    @BindView(R.id.tv_unpair_device_id)
    TextView unpairDeviceId;

    @Override
    protected UnpairContact.Presenter initPresenter() {
        // The presenter is attached to this view here, so the success and error callbacks below
        // come back to this activity.
        mPresenter = new UnpairPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    protected void initViews() {
        /**
         * 改变字体
         */
        Typeface typeface = TextStyleUtils.createTypeface(this,"pingfang_medium.ttf");
        // Each label is looked up by id only to set its font; they are not kept as fields.
        TextView unpairMainTitle = findViewById(R.id.unpair_main_title);
        unpairMainTitle.setTypeface(typeface);
        TextView unpairDevicenoLabel = findViewById(R.id.unpair_deviceno_label);
        unpairDevicenoLabel.setTypeface(typeface);
        unpairDeviceId.setTypeface(typeface);
        TextView unpairDevicenoCodeLabel = findViewById(R.id.unpair_deviceno_code_label);
        unpairDevicenoCodeLabel.setTypeface(typeface);
        TextView tvUnpairDeviceCode = findViewById(R.id.tv_unpair_device_code);
        tvUnpairDeviceCode.setTypeface(typeface);
        TextView tvUnpairAction = findViewById(R.id.tv_unpair_action);
        tvUnpairAction.setTypeface(typeface);
    }

    @Override
    protected void initDatas() {
        tvUnpair.setTypeface(TextStyleUtils.createTypeface(this, ""));
        Glide.with(this).load(R.drawable.ic_arrow_left).into(imageView);
        // String concatenation turns a missing "device" extra into the text "null" here, while the
        // line below passes the raw value.
        tvId.setText("" + getIntent().getStringExtra("device"));
        unpairDeviceId.setText(getIntent().getStringExtra("device"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unpair;
    }

    //listener
    @OnClick({R.id.unpair_back, R.id.tv_unpair_action,R.id.iv_title_layout_white_return,R.id.tv_unpair})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.unpair_back:
                finish();
                break;
            case R.id.iv_title_layout_white_return://返回
                finish();
                break;
            case R.id.tv_unpair:
                //弹窗
                DefaultDialog build = new DefaultDialog.Builder()
                        .tipsContent(R.string.dialog_tips_unpair)
                        .cancelText(R.string.dialog_cancel)
                        .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                            @Override
                            public void sure() {
                                // Shows the loading dialog before the request; every callback
                                // below dismisses it, whether it reports success, an error or a
                                // token failure.
                                showDialog();
                                JsonObject jsonObject = new JsonObject();
                                //获取device
                                jsonObject.addProperty("deviceno", getIntent().getStringExtra("device"));
                                // Reads the member id from the stored login data, so this assumes
                                // a logged-in session with its data present.
                                jsonObject.addProperty("mid", Utils.getLoginNews().data.mid);
                                mPresenter.unpair(UnPairActivity.this, jsonObject.toString());
                            }

                            @Override
                            public void cancel() {

                            }
                        }).build();
                build.show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_unpair_action:
                //解绑动画
                XBounceUtil.startXBounce(view);
                DefaultDialog twoButton = new DefaultDialog.Builder()
                        .tipsContent(R.string.dialog_tips_unpair)
                        .cancelText(R.string.dialog_cancel)
                        .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                            @Override
                            public void sure() {
                                showDialog();
                                mPresenter.unbind(UnPairActivity.this, getIntent().getStringExtra("device"), Utils.getLoginNews().data.mid);
                            }

                            @Override
                            public void cancel() {

                            }
                        }).build();
                twoButton.show(getSupportFragmentManager(), "");
                break;

        }
    }


    @Override
    public void unpairSus(Base data) {

        disMissDialog();
        Intent intent = new Intent();
        // Callers only need RESULT_OK to learn the device was unpaired; the screen then closes.
        setResult(RESULT_OK, intent.putExtra("", ""));
        finish();
    }

    @Override
    public void unbindSus(Context context, UnbindModel unbindeModel) {
        disMissDialog();
        Intent intent = new Intent();
        // Same result as unpairSus, so the caller cannot tell which request succeeded.
        setResult(RESULT_OK, intent.putExtra("", ""));
        finish();
    }

    @Override
    public void showError(int code, String content) {
        disMissDialog();
        // The server-supplied message is shown as is; the code argument is not used.
        ToastUtils.showToast(content);
    }


    @Override
    public void inTokenError() {
        disMissDialog();
        // The loading dialog is dismissed before the login restart, so it is not left showing.
        reStartLogin();
    }
}

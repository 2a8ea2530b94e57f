/*
 * Shows a contact screen whose text views all share one custom font. Some views act on their own
 * current text: the phone value opens the dialer and the website value opens a browser. The email
 * and WeChat copy buttons put the matching value on the clipboard and show a toast. All setup
 * happens in initViews; there is no presenter and no data loading.
 */
package com.belmeVex.com.mvp.view.activity.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;

public class ConnectActivity extends BaseActivity {
    @Override
    protected void initViews() {
        //点击退出
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // One Typeface instance is built from the font asset and shared by all nine text views
        // below.
        Typeface tf = TextStyleUtils.createTypeface(this,"pingfang_medium.ttf");
        TextView tvConnectUs = findViewById(R.id.cs_main_title);
        TextView tvConnectTitle = findViewById(R.id.tv_cp1);
        TextView tv_website = findViewById(R.id.tv_website);
        TextView tv_email = findViewById(R.id.tv_email);
        TextView tv_wechat = findViewById(R.id.tv_wechat);

        TextView tv_contact = findViewById(R.id.tv_contact_phone_value);
        TextView tv_website_value = findViewById(R.id.tv_website_value);
        TextView tv_email_value = findViewById(R.id.tv_email_value);
        TextView tv_wechat_value = findViewById(R.id.tv_wechat_value);
        tvConnectUs.setTypeface(tf);
        tvConnectTitle.setTypeface(tf);
        tv_website.setTypeface(tf);
        tv_email.setTypeface(tf);
        tv_wechat.setTypeface(tf);
        tv_contact.setTypeface(tf);
        tv_website_value.setTypeface(tf);
        tv_email_value.setTypeface(tf);
        tv_wechat_value.setTypeface(tf);

        //联系电话点击触发
        tv_contact.setOnClickListener(v -> {
            // The number is read from the view at tap time, so the intent uses whatever text the
            // view then holds; ACTION_DIAL only pre-fills the dialer and places no call by itself.
            Uri uri = Uri.parse("tel:" + tv_contact.getText().toString());
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(uri);
            startActivity(intent);
        });

        //官网点击触发
        tv_website_value.setOnClickListener(v -> {
            Uri uri = Uri.parse("http://" + tv_website_value.getText().toString());
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
        });

        // The clipboard service is fetched once and captured by both copy listeners below.
        ClipboardManager clipboard = (ClipboardManager)this.getSystemService(CLIPBOARD_SERVICE);

        //电子邮箱点击触发,复制
        findViewById(R.id.tv_email_copy).setOnClickListener(v -> {
            // When the service is null the tap does nothing at all, not even the toast.
            if (clipboard != null){
                // The label is a fixed string; only the value text is what the user later pastes.
                ClipData clipData = ClipData.newPlainText("Label",tv_email_value.getText().toString());
                clipboard.setPrimaryClip(clipData);
                ToastUtils.showToast(getString(R.string.connect_email_copied));
            }
        });

        //WeChat点击触发，复制
        findViewById(R.id.tv_wechat_copy).setOnClickListener(v -> {
            if (clipboard != null){
                ClipData clipData = ClipData.newPlainText("Label",tv_wechat_value.getText().toString());
                clipboard.setPrimaryClip(clipData);
                ToastUtils.showToast(getString(R.string.connect_weChat_copied));
            }
        });
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter is used, so null is handed to the base class.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect;
    }
}

/*
 * Lets the user choose email or phone as the sign-up method and then opens SignUpActivity with
 * that choice. Tapping a container checks its RadioButton and CheckedTextView, unchecks the other
 * pair, swaps the two container backgrounds and enables the OK button. The phone container ignores
 * taps while LanguageUtils.getLanguage() returns "en", so only email can be chosen then. The OK
 * handler reads which pair is checked to decide the extra it sends. There is no presenter:
 * initPresenter returns null.
 */
package com.belmeVex.com.mvp.view.activity.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.utils.LanguageUtils;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

public class SignUpSelectorActivity extends BaseActivity {
    private static final String TAG = "SignUpSelectorActivity";

    private ConstraintLayout tvEmailSignUpContainer;
    private RadioButton tvEmailSignUpIcon;
    private CheckedTextView tvEmailSignUpTip;

    private ConstraintLayout tvPhoneSignUpContainer;
    private RadioButton tvPhoneSignUpIcon;
    private CheckedTextView tvPhoneSignUpTip;

    private TextView tvSelectorOkAction;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up_selector;
    }

    @Override
    protected void initViews() {
        // Passing false to setStatusBarLightMode keeps the status bar icons in their non-light
        // style over the bright blue bar.
        BarUtils.setStatusBarColor(this,getResources().getColor(R.color.bright_blue));
        BarUtils.setStatusBarLightMode(this,false);
        findViewById(R.id.sus_iv_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Typeface typeface = TextStyleUtils.createTypeface(SignUpSelectorActivity.this, "pingfang_medium.ttf");
        ((TextView)findViewById(R.id.sus_tvTitleMain)).setTypeface(typeface);
        ((TextView)findViewById(R.id.sus_tv_content_tip)).setTypeface(typeface);
        tvEmailSignUpContainer = findViewById(R.id.sus_tv_content_email_container);
        // This listener uses the phone fields and tvSelectorOkAction, which are assigned further
        // down; that is fine because no click can arrive before initViews returns.
        tvEmailSignUpContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The other option is cleared first, so at most one pair stays checked and the OK
                // handler never sees both.
                tvPhoneSignUpContainer.setBackgroundResource(R.drawable.sus_tv_content_email_phone_container_background_shape);
                tvPhoneSignUpIcon.setChecked(false);
                tvPhoneSignUpTip.setChecked(false);

                tvEmailSignUpContainer.setBackgroundResource(R.drawable.sus_tv_content_email_phone_container_background_shape_checked);
                tvEmailSignUpIcon.setChecked(true);
                tvEmailSignUpTip.setChecked(true);

                tvSelectorOkAction.setEnabled(true);
            }
        });

        tvEmailSignUpIcon = findViewById(R.id.sus_tv_content_email_icon);
        tvEmailSignUpTip = findViewById(R.id.sus_tv_content_email_label);
        tvEmailSignUpTip.setTypeface(typeface);

        tvPhoneSignUpContainer = findViewById(R.id.sus_tv_content_phone_container);
        tvPhoneSignUpContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns before any state changes, so under "en" the phone option never becomes
                // checked and never enables OK.
                if (LanguageUtils.getLanguage().equals("en")){
                    return;
                }
                tvEmailSignUpContainer.setBackgroundResource(R.drawable.sus_tv_content_email_phone_container_background_shape);
                tvEmailSignUpIcon.setChecked(false);
                tvEmailSignUpTip.setChecked(false);

                tvPhoneSignUpContainer.setBackgroundResource(R.drawable.sus_tv_content_email_phone_container_background_shape_checked);
                tvPhoneSignUpIcon.setChecked(true);
                tvPhoneSignUpTip.setChecked(true);

                tvSelectorOkAction.setEnabled(true);
            }
        });
        tvPhoneSignUpIcon = findViewById(R.id.sus_tv_content_phone_icon);
        tvPhoneSignUpTip = findViewById(R.id.sus_tv_content_phone_label);
        tvPhoneSignUpTip.setTypeface(typeface);
        tvSelectorOkAction = findViewById(R.id.sus_tvOKAction);
        tvSelectorOkAction.setTypeface(typeface);
        tvSelectorOkAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XBounceUtil.startXBounce(view);

                Intent intent = new Intent();
                intent.setClass(SignUpSelectorActivity.this, SignUpActivity.class);
                // The icon and the label must both be checked. If neither pair is, no extra is
                // added and SignUpActivity starts without a method.
                if (tvEmailSignUpIcon.isChecked() && tvEmailSignUpTip.isChecked()) {
                    // The extra key is String.class.getSimpleName(), which is "String";
                    // SignUpActivity has to read the value under that same key.
                    intent.putExtra(String.class.getSimpleName(), "email");
                }
                else if (tvPhoneSignUpIcon.isChecked() && tvPhoneSignUpTip.isChecked()) {
                    intent.putExtra(String.class.getSimpleName(), "phone");
                }


                // The no-argument Handler posts to the current thread's looper, so SignUpActivity
                // starts 125 ms after the bounce animation begins, on the UI thread.
                new Handler().postDelayed(() -> startActivity(intent), 125);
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
}

/*
 * Collects a feedback message and a contact (phone number or email) and sends them through
 * FbPresenter with the stored user's mid. initViews binds two parallel forms: tv_feedback_submit
 * with fbContact/fbContent, and the fb_-prefixed views. Text watchers on each form keep its submit
 * button's state in line with the fields. onClick repeats the checks before calling sendFb. The
 * presenter answers through sendFbSus, showError or inTokenError, and each of these closes the
 * progress dialog that onClick opened.
 */
package com.belmeVex.com.mvp.view.activity.account;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.FbContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.persenter.FbPresenter;
import com.belmeVex.com.utils.StringUtil;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

public class FeedbackActivity extends BaseActivity<FbContract.View, FbContract.Presenter> implements View.OnClickListener, FbContract.View, View.OnFocusChangeListener {
    /**
     * Submit button of the first form; changeConfirmStatus sets its background and clickability.
     */
    private TextView tv_feedback_submit;

    private EditText fbContact;
    private EditText fbContent;

    private ImageView iv_back;
    private ImageView feedbackBack;

    private EditText feedbackContentEditText;
    private EditText feedbackContactEditText;

    /**
     * Both toggles mirror the focus of the contact field through changeEditTextFocus; they are
     * read-only indicators and have no listeners of their own.
     */
    private ToggleButton feedbackContactIcon;
    private ToggleButton feedbackContactSeperator;
    private TextView feedbackSubmit;

    @Override
    protected FbContract.Presenter initPresenter() {
        // The presenter gets this activity as its view before it is returned, so its callbacks
        // (sendFbSus, showError, inTokenError) can reach this screen from the first request on.
        FbPresenter fbPresenter = new FbPresenter();
        fbPresenter.attachView(this);
        return fbPresenter;
    }

    @Override
    protected void initViews() {
        BarUtils.setStatusBarColor(this,getResources().getColor(R.color.bright_blue));
        BarUtils.setStatusBarLightMode(this,false);

        // One medium typeface is loaded here and shared by the title, both fb_ edit texts and the
        // fb_ submit button.
        Typeface typefaceMedium = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        TextView textView = findViewById(R.id.fb_tvTitleMain);
        textView.setTypeface(typefaceMedium);


        tv_feedback_submit = findViewById(R.id.tv_feedback_submit);
        tv_feedback_submit.setOnClickListener(this);

        fbContact = this.findViewById(R.id.fbContact);
        fbContent = this.findViewById(R.id.fbContent);

        iv_back = this.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);


        feedbackBack = this.findViewById(R.id.fb_iv_back);
        feedbackBack.setOnClickListener(this);

        feedbackContentEditText = findViewById(R.id.fb_edit_content_edittext);
        feedbackContentEditText.setTypeface(typefaceMedium);
        feedbackContentEditText.setOnFocusChangeListener(this);

        feedbackContactEditText = findViewById(R.id.fb_contact_edittext);
        feedbackContactEditText.setTypeface(typefaceMedium);
        feedbackContactEditText.setOnFocusChangeListener(this);

        feedbackContactIcon = findViewById(R.id.fb_contact_icon);
        feedbackContactSeperator = findViewById(R.id.fb_contact_icon_content_seperator);

        feedbackSubmit = findViewById(R.id.fb_tv_feedback_submit);
        feedbackSubmit.setTypeface(typefaceMedium);
        feedbackSubmit.setOnClickListener(this);

        // The first form's watchers only change the look and clickability of tv_feedback_submit;
        // until the first edit, that button keeps whatever state the layout gives it.
        fbContact.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When StringUtil.removeSpacesFromEditText returns true, this pass ends without
                // refreshing the button.
                if (StringUtil.removeSpacesFromEditText(FeedbackActivity.this.fbContact, s)) {
                    return;
                }
                changeConfirmStatus();
            }
        });
        fbContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                changeConfirmStatus();
            }
        });

        feedbackContactEditText.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               // Same early return as the fbContact watcher: a true result skips the enable
               // refresh for this pass.
               if (StringUtil.removeSpacesFromEditText(FeedbackActivity.this.feedbackContactEditText, s)) {
                   return;
               }
               feedbackSubmit.setEnabled(newDataCheckedWithoutToast());
           }
       });

        feedbackContentEditText.addTextChangedListener(new TextWatcher() {

           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
           }

           @Override
           public void afterTextChanged(Editable s) {
               // Content edits re-run the same check, so the button follows changes to either
               // field.
               feedbackSubmit.setEnabled(newDataCheckedWithoutToast());
           }
       });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Focus events from both fb_ edit texts are routed here, but changeEditTextFocus reacts
        // only to the contact field, so focusing the content field changes nothing visible.
        switch (view.getId()) {
            case R.id.fb_edit_content_edittext:
                changeEditTextFocus(feedbackContentEditText, b);
                break;
            case R.id.fb_contact_edittext:
                changeEditTextFocus(feedbackContactEditText, b);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_feedback_submit:

                // The bounce animation runs before any check, so even a tap that gets rejected
                // still shows feedback.
                XBounceUtil.startXBounce(v);
                // The login record is read from MMKV as JSON on every tap; if it is missing or has
                // no data, the tap ends silently, with no toast and no request.
                String user = MMKVHelper.getInstance().getDefault().decodeString("user");
                LoginBean loginBean = new Gson().fromJson(user, LoginBean.class);
                if (loginBean == null) {
                    return;
                }
                if (loginBean.data == null) {
                    return;
                }
                // Checks run in a fixed order (content, then contact, then contact format); the
                // first one that fails shows its toast and stops the tap.
                if (TextUtils.isEmpty(fbContent.getText().toString())) {
                    ToastUtils.showToast(R.string.toast_input_feedback);
                    return;
                }
                if (TextUtils.isEmpty(fbContact.getText().toString())) {
                    ToastUtils.showToast(R.string.toast_input_feedback_contact);
                    return;
                }

                String signCode = "";
                // A phone match is tried before email, so a value that passes isMobileSimple is
                // sent as SIGN_UP_MODE_PHONE even if it could also pass isEmail; anything matching
                // neither, e.g. "abc", gets the toast_feedbackWays toast.
                if (RegexUtils.isMobileSimple(fbContact.getText().toString())) {
                    signCode = FbPresenter.SIGN_UP_MODE_PHONE;
                } else if (RegexUtils.isEmail(fbContact.getText().toString())) {
                    signCode = FbPresenter.SIGN_UP_MODE_EMAIL;
                } else {
                    ToastUtils.showToast(R.string.toast_feedbackWays);
                    return;
                }

                // The dialog is shown just before the request, and every presenter callback below
                // closes it with disMissDialog.
                showDialog();

                mPresenter.sendFb(FeedbackActivity.this, fbContent.getText().toString(), fbContact.getText().toString(), loginBean.data.mid, signCode);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.fb_iv_back:
                finish();
                break;
            case R.id.fb_tv_feedback_submit: {
                XBounceUtil.startXBounce(v);
                // isFastClick returns true only when at least 1000 ms have passed since the
                // previous tap; a quicker tap leaves the switch with no request.
                if (!isFastClick()) {
                    break;
                }
                String userData = MMKVHelper.getInstance().getDefault().decodeString("user");
                LoginBean userLoginBean = new Gson().fromJson(userData, LoginBean.class);
                if (userLoginBean == null) {
                    return;
                }
                if (userLoginBean.data == null) {
                    return;
                }
                if (TextUtils.isEmpty(feedbackContentEditText.getText().toString())) {
                    ToastUtils.showToast(R.string.toast_input_feedback);
                    return;
                }
                if (TextUtils.isEmpty(feedbackContactEditText.getText().toString())) {
                    ToastUtils.showToast(R.string.toast_input_feedback_contact);
                    return;
                }

                String signUpMode = "";
                if (RegexUtils.isMobileSimple(feedbackContactEditText.getText().toString())) {
                    signUpMode = FbPresenter.SIGN_UP_MODE_PHONE;
                } else if (RegexUtils.isEmail(feedbackContactEditText.getText().toString())) {
                    signUpMode = FbPresenter.SIGN_UP_MODE_EMAIL;
                } else {
                    ToastUtils.showToast(R.string.toast_feedbackWays);
                    return;
                }

                showDialog();

                mPresenter.sendFb(FeedbackActivity.this, feedbackContentEditText.getText().toString(),
                        feedbackContactEditText.getText().toString(), userLoginBean.data.mid, signUpMode);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void sendFbSus(Base base) {
        // On success the server's message is shown as a toast and the screen closes.
        disMissDialog();
        ToastUtils.showToast(base.getMessage());
        finish();
    }

    @Override
    public void showError(int code, String msg) {
        disMissDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    public void inTokenError() {
        // A token error closes the dialog and hands off to reStartLogin.
        disMissDialog();
        reStartLogin();
    }


    /**
     * Both fields must be non-empty for the first form's button to get the selected background and
     * become clickable; the contact format is not checked here, only in onClick.
     */
    private void changeConfirmStatus() {
        if (TextUtils.isEmpty(fbContact.getText().toString())
                || TextUtils.isEmpty(fbContent.getText().toString())) {
            tv_feedback_submit.setBackgroundResource(R.drawable.bg_change_pwd_action);
            tv_feedback_submit.setClickable(false);

        } else {
            tv_feedback_submit.setBackgroundResource(R.drawable.bg_change_pwd_selected);
            tv_feedback_submit.setClickable(true);
        }
    }

    /**
     * Only the contact field has indicators: the icon and the separator are checked while it has
     * focus and unchecked when it loses it.
     */
    private void changeEditTextFocus(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.fb_contact_edittext:
                feedbackContactIcon.setChecked(hasFocus);
                feedbackContactSeperator.setChecked(hasFocus);
                break;
            default:
                break;
        }
    }

    private boolean newDataCheckedWithoutToast() {
        if (TextUtils.isEmpty(feedbackContentEditText.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(feedbackContactEditText.getText().toString())) {
            return false;
        } else if (RegexUtils.isEmail(feedbackContactEditText.getText().toString()) ||
                RegexUtils.isMobileSimple(feedbackContactEditText.getText().toString())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Time of the last call to isFastClick in epoch milliseconds. It starts at 0, so the first tap
     * always passes.
     */
    private long lastClickTime;

    /**
     * The timestamp is updated on every call, even when the call returns false. Taps at 0 ms, 500
     * ms and 1200 ms return true, false, false, because the third tap is measured from the second
     * (700 ms), not from the first.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFast = (time - lastClickTime) >= 1000;
        lastClickTime = time;
        return isFast;
    }

}

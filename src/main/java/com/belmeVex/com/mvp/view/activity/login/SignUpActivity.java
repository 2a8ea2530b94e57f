/*
 * Drives account registration by email or phone, acting as the presenter's view and as the click
 * and focus listener for its own widgets. initViews binds the widgets and attaches text watchers;
 * each watcher recomputes the sign-up button's enabled state through newDataCheckedWithoutToast.
 * initDatas then reads the mode extra, writes it into the presenter's signUpMode and, for a
 * non-empty mode, registers an SMSSDK callback. Asking for a code calls the presenter's getCode,
 * and its success callback getCodeSus either starts the email countdown or asks SMSSDK to text the
 * phone. Email sign-up calls the presenter's signUp directly, while phone sign-up first submits
 * the code to SMSSDK and calls signUp from that callback. loginSus then saves the password and
 * replaces the task with the next screen.
 */
package com.belmeVex.com.mvp.view.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnCheckedChanged;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.SignUpContract;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.SignUpBean;
import com.belmeVex.com.mvp.model.SignUpCodeBean;
import com.belmeVex.com.mvp.persenter.SignUpPresenter;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceTypeSelectorActivity;
import com.belmeVex.com.mvp.view.activity.login.transformation.BiggerDotPasswordTransformationMethod;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.MessageEvent;
import com.belmeVex.com.utils.StringUtil;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.ui.ValidatorEditText;
import com.belmeVex.com.utils.ui.XBounceUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * onClick and onFocusChange both dispatch on the view id, so any widget handed this as a listener
 * must have a case below, or the event is ignored.
 */
public class SignUpActivity extends BaseActivity<SignUpContract.View, SignUpContract.Presenter>
        implements SignUpContract.View, View.OnClickListener, View.OnFocusChangeListener {
    private static final String TAG = "SignUpActivity";
    private EditText signUpEmailConfirmCodeEditText;
    private TextView signUpEmailGetValidateCode;
    private TextView signUpConfirmAction;
    private ToggleButton signUpEmailAccountIcon;
    private ToggleButton signUpEmailConfirmCodeIcon;
    private ToggleButton signUpEmailPwdIcon;
    private ToggleButton signUpPhoneConfirmCodeIcon;
    private ToggleButton signUpPhonePwdIcon;
    private EditText signUpEmailEditText;
    private EditText signUpEmailPwdEditText;
    private EditText signUpPhoneEditText;
    private EditText signUpPhoneConfirmCodeEditText;
    private View signUpEmailAccountBottomLine;
    private View signUpEmailConfirmCodeBottomLine;
    private View signUpEmailPwdBottomLine;
    private View signUpPhoneAccountBottomLine;
    private View signUpMEmailAccountBottomLine;
    private View signUpPhoneConfirmCodeBottomLine;
    private View signUpPhonePwdBottomLine;

    private TextView signUpPhoneGetValidateCode;
    /**
     * Created and registered only in initDatas, and only when a mode extra is present. onDestroy
     * unregisters it under that same condition.
     */
    private EventHandler mobPhoneValidateCodeEventHandler;
    private ValidatorEditText signUpPhonePwdEditText;
    private ValidatorEditText signUpPhoneNickNameEditText;
    private View signUpPhoneNickNameBottomLine;
    /**
     * Each flag holds the last result from its ValidatorEditText. Both start false, so the sign-up
     * button stays disabled until the nickname and password validators have each reported a match.
     */
    private boolean isNickNameValidate;
    private boolean isPasswordValidate;

    /**
     * The countdown subscriptions are kept so that onDestroy can dispose of one that is still
     * ticking.
     */
    private Disposable emailGetValidateCodeTimer;
    private Disposable phoneGetValidateCodeTimer;
    /**
     * Language tag sent with every code request. initDatas sets it to "ch" when the default
     * locale's language is Chinese and to "en" otherwise.
     */
    private String area;

    private ImageView suEmailTvBackground;
    private ImageView suPhoneTvBackground;
    private TextView suPhonetvTitle;
    private TextView suEmailtvTitle;
    private LinearLayout signUpEmailContainer;
    private LinearLayout signUpPhoneContainer;


    private Typeface pfFontTypeface;
    /**
     * Bold face used for the selected tab title; the unselected title goes back to pfFontTypeface.
     */
    private Typeface pmzdTypeface;

    /**
     * These hold resolved colour ints, not resource ids. They are filled near the end of
     * initViews, after the listeners are attached, and the listeners read them only when text
     * changes.
     */
    private int underLineColorRes;
    private int underLineActiveColorRes;
    private int chptcha_wait_color;

    /**
     * Mode extra from the launching intent, either "email" or "phone". When it is null or empty,
     * the SMS handler is never registered, getCodeSus ignores results and loginSus always opens
     * MainActivity.
     */
    private String signUpSelector;

    private EditText su_etAccountemail;
    private TextView su_tv_get_code_email;
    private ConstraintLayout su_et_email_layout,su_phone_llCountyPhone;

    private ToggleButton su_et_accountemail_icon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    /**
     * Other methods cast mPresenter back to SignUpPresenter to read and write signUpMode, so the
     * instance created here must stay of that class.
     */
    @Override
    protected SignUpContract.Presenter initPresenter() {
        SignUpPresenter mPresenter = new SignUpPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    /**
     * Binds the widgets, applies the custom font and installs the listeners. initBundle, which
     * runs from initDatas, changes the visibility and style of several of these views, so it
     * depends on this binding having been done.
     */
    @Override
    protected void initViews() {
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.themeColor));
        BarUtils.setStatusBarLightMode(this, false);

        su_et_email_layout = findViewById(R.id.su_et_email_layout);
        su_phone_llCountyPhone = findViewById(R.id.su_phone_llCountyPhone);

        su_et_accountemail_icon = findViewById(R.id.su_et_accountemail_icon);
        su_etAccountemail = findViewById(R.id.su_etAccountemail);
        su_tv_get_code_email = findViewById(R.id.su_tv_get_code_email);
        pfFontTypeface = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        su_etAccountemail.setTypeface(pfFontTypeface);
        su_etAccountemail.setOnFocusChangeListener(this);
        su_tv_get_code_email.setTypeface(pfFontTypeface);
        su_tv_get_code_email.setOnClickListener(this);


        ImageView backBtn = findViewById(R.id.su_iv_Back);
        backBtn.setOnClickListener(this);

        suPhoneTvBackground = findViewById(R.id.su_phone_tv_background);
        suEmailTvBackground = findViewById(R.id.su_email_tv_background);

        suPhonetvTitle = findViewById(R.id.su_PhonetvTitle);
        suEmailtvTitle = findViewById(R.id.su_EmailtvTitle);

        suEmailtvTitle.setOnClickListener(this);
        suPhonetvTitle.setOnClickListener(this);
        // The selected tab title uses the platform bold face instead of the custom font, which is
        // how the two titles are told apart.
        pmzdTypeface = Typeface.DEFAULT_BOLD;
        suPhonetvTitle.setTypeface(pfFontTypeface);
        suEmailtvTitle.setTypeface(pfFontTypeface);

        signUpEmailContainer = findViewById(R.id.su_llEmailPlane);
        signUpEmailEditText = findViewById(R.id.su_etAccount);
        signUpEmailEditText.setTypeface(pfFontTypeface);
        signUpEmailEditText.setOnFocusChangeListener(this);
        signUpEmailConfirmCodeEditText = findViewById(R.id.su_etConfirmCode);
        signUpEmailConfirmCodeEditText.setTypeface(pfFontTypeface);
        signUpEmailConfirmCodeEditText.setOnFocusChangeListener(this);
        signUpEmailGetValidateCode = findViewById(R.id.su_tv_get_code);
        signUpEmailGetValidateCode.setTypeface(pfFontTypeface);
        signUpEmailGetValidateCode.setOnClickListener(this);
        signUpEmailPwdEditText = findViewById(R.id.su_etPwd);
        signUpEmailPwdEditText.setTypeface(pfFontTypeface);
        signUpEmailPwdEditText.setOnFocusChangeListener(this);
        signUpEmailAccountIcon = findViewById(R.id.su_et_account_icon);
        signUpEmailAccountBottomLine = findViewById(R.id.su_viewAccount);
        signUpEmailConfirmCodeIcon = findViewById(R.id.su_et_confirmcode_icon);
        signUpEmailConfirmCodeBottomLine = findViewById(R.id.su_viewConfirmCode);
        signUpEmailPwdIcon = findViewById(R.id.su_et_pwd_icon);
        signUpEmailPwdBottomLine = findViewById(R.id.su_viewPwd);

        signUpPhoneContainer = findViewById(R.id.su_llPhonePlane);
        TextView phoneAreaCode = findViewById(R.id.su_phone_tvCountryPhone);
        phoneAreaCode.setTypeface(pfFontTypeface);
        TextView phoneAreaCodeLabel = findViewById(R.id.su_phone_tvCountryPhoneLabel);
        phoneAreaCodeLabel.setTypeface(pfFontTypeface);

        signUpPhoneEditText = findViewById(R.id.su_etAccountPhone);
        signUpPhoneEditText.setTypeface(pfFontTypeface);
        signUpPhoneConfirmCodeEditText = findViewById(R.id.su_etConfirmCodePhone);
        signUpPhoneConfirmCodeEditText.setTypeface(pfFontTypeface);
        signUpPhoneGetValidateCode = findViewById(R.id.su_tv_get_code_phone);
        signUpPhoneGetValidateCode.setTypeface(pfFontTypeface);
        signUpPhoneGetValidateCode.setOnClickListener(this);
        signUpPhonePwdEditText = findViewById(R.id.su_etPwdPhone);
        signUpPhonePwdEditText.setTypeface(pfFontTypeface);

        // Requires at least one digit and one letter within 6 to 16 ASCII letters or digits. For
        // example, "abc123" meets the rule, while "abcdef" fails because it has no digit.
        signUpPhonePwdEditText.setRegexp("(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9]{6,16})$");
        final View error = findViewById(R.id.su_pwd_error);
        final View hint = findViewById(R.id.su_pwd_hint);
        // The icon and underline used here are looked up further down in this method; the lambda
        // reads them only when it fires on a text change. An empty field shows the neutral hint
        // rather than the error.
        signUpPhonePwdEditText.setOnTextChangedListener((isAvailable, input) -> {
            if (!TextUtils.isEmpty(input)) {
                signUpPhonePwdIcon.setChecked(true);
                signUpPhonePwdBottomLine.setBackgroundColor(underLineActiveColorRes);
                if (isAvailable) {
                    hint.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    hint.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
            } else {
                hint.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
                signUpPhonePwdIcon.setChecked(false);
                signUpPhonePwdBottomLine.setBackgroundColor(underLineColorRes);
            }
            // The flag is stored for empty input as well, so clearing the field records whatever
            // the validator reports for empty text, and the button is re-evaluated.
            isPasswordValidate = isAvailable;
            signUpConfirmAction.setEnabled(newDataCheckedWithoutToast());
        });


        signUpPhoneAccountBottomLine = findViewById(R.id.su_viewAccountPhone);
        signUpMEmailAccountBottomLine = findViewById(R.id.su_viewAccountEmail);
        signUpPhoneConfirmCodeIcon = findViewById(R.id.su_tv_confirmcode_icon);
        signUpPhoneConfirmCodeBottomLine = findViewById(R.id.su_viewConfirmCodePhone);
        signUpPhonePwdIcon = findViewById(R.id.su_et_pwdphone_icon);
        signUpPhonePwdBottomLine = findViewById(R.id.su_viewPwdPhone);

        signUpConfirmAction = findViewById(R.id.su_tvSignUp);
        signUpConfirmAction.setTypeface(pfFontTypeface);
        signUpConfirmAction.setOnClickListener(this);

        signUpPhoneNickNameEditText = findViewById(R.id.su_nickname_et);
        signUpPhoneNickNameEditText.setTypeface(pfFontTypeface);
        // The first character must be a Chinese ideograph or a Latin letter, followed by 3 to 13
        // characters of any kind, for 4 to 14 in total. For example, "a123" passes and "1abc"
        // fails on its first character.
        signUpPhoneNickNameEditText.setRegexp("^[\\u4e00-\\u9fa5a-zA-Z].{3,13}$");
        final View errorhint = findViewById(R.id.su_nickname_hint_error);
        final View correcthint = findViewById(R.id.su_nickname_hint);
        // Same pattern as the password listener: the colours and hint views react to the input,
        // then the validity flag and the button state are updated.
        signUpPhoneNickNameEditText.setOnTextChangedListener((isAvailable, input) -> {
            if (!TextUtils.isEmpty(input)) {
                signUpPhoneNickNameBottomLine.setBackgroundColor(underLineActiveColorRes);
                if (!isAvailable) {
                    errorhint.setVisibility(View.VISIBLE);
                    correcthint.setVisibility(View.GONE);
                } else {
                    errorhint.setVisibility(View.GONE);
                    correcthint.setVisibility(View.VISIBLE);
                }
            } else {
                signUpPhoneNickNameBottomLine.setBackgroundColor(underLineColorRes);
                errorhint.setVisibility(View.GONE);
                correcthint.setVisibility(View.VISIBLE);
            }
            isNickNameValidate = isAvailable;
            signUpConfirmAction.setEnabled(newDataCheckedWithoutToast());
        });
        // Assigned after the nickname listener that uses it; the listener reads this field only
        // when the text later changes.
        signUpPhoneNickNameBottomLine = findViewById(R.id.su_nickname_view);

        underLineColorRes = getResources().getColor(R.color.signup_et_underline_color);
        underLineActiveColorRes = getResources().getColor(R.color.signup_et_underline_active_color);
        chptcha_wait_color = getResources().getColor(R.color.chptcha_wait_text_color);

        su_etAccountemail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the space-stripping helper returns true, this pass ends early, leaving the
                // icon, underline and button state unchanged for it.
                if (StringUtil.removeSpacesFromEditText(su_etAccountemail, s)) {
                    return;
                }
                // The get-code button is only restyled here, never disabled. An empty or malformed
                // address is rejected in onClick instead.
                if (!TextUtils.isEmpty(s)) {
                    su_et_accountemail_icon.setChecked(true);
                    signUpMEmailAccountBottomLine.setBackgroundColor(underLineActiveColorRes);
                    su_tv_get_code_email.setTextColor(getResources().getColor(R.color.chptcha_enabled_text_color));
                    su_tv_get_code_email.setBackgroundResource(R.drawable.chptcha_enabled_bg);

                } else {

                    su_et_accountemail_icon.setChecked(false);
                    signUpMEmailAccountBottomLine.setBackgroundColor(underLineColorRes);
                    su_tv_get_code_email.setTextColor(getResources().getColor(R.color.chptcha_disabled_text_color));
                    su_tv_get_code_email.setBackgroundResource(R.drawable.chptcha_disabled_bg);
                }
                signUpConfirmAction.setEnabled(newDataCheckedWithoutToast());
            }
        });

        signUpEmailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher only strips spaces and refreshes the button state; it does not
                // restyle the field.
                if (StringUtil.removeSpacesFromEditText(signUpEmailEditText, s)) {
                    return;
                }
                signUpConfirmAction.setEnabled(newDataCheckedWithoutToast());
            }
        });

        signUpEmailConfirmCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                signUpConfirmAction.setEnabled(newDataCheckedWithoutToast());
            }
        });

        signUpEmailPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                signUpConfirmAction.setEnabled(newDataCheckedWithoutToast());
            }
        });

        signUpPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone watcher strips no spaces. Like the email one, it only restyles the
                // get-code button and leaves the number check to onClick.
                if (!TextUtils.isEmpty(s)) {
                    signUpPhoneAccountBottomLine.setBackgroundColor(underLineActiveColorRes);
                    signUpPhoneGetValidateCode.setTextColor(getResources().getColor(R.color.chptcha_enabled_text_color));
                    signUpPhoneGetValidateCode.setBackgroundResource(R.drawable.chptcha_enabled_bg);
                } else {
                    signUpPhoneAccountBottomLine.setBackgroundColor(underLineColorRes);
                    signUpPhoneGetValidateCode.setTextColor(getResources().getColor(R.color.chptcha_disabled_text_color));
                    signUpPhoneGetValidateCode.setBackgroundResource(R.drawable.chptcha_disabled_bg);
                }
                signUpConfirmAction.setEnabled(newDataCheckedWithoutToast());
            }
        });
        signUpPhoneConfirmCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code field's icon and underline reflect only whether it is empty, not
                // whether the code is correct.
                if (!TextUtils.isEmpty(s)) {
                    signUpPhoneConfirmCodeIcon.setChecked(true);
                    signUpPhoneConfirmCodeBottomLine.setBackgroundColor(underLineActiveColorRes);
                } else {
                    signUpPhoneConfirmCodeIcon.setChecked(false);
                    signUpPhoneConfirmCodeBottomLine.setBackgroundColor(underLineColorRes);
                }
                signUpConfirmAction.setEnabled(newDataCheckedWithoutToast());
            }
        });

        // Both password fields start masked with the enlarged-dot transformation;
        // onSignUpPwdLightChanged swaps it for plain text and back.
        signUpEmailPwdEditText.setTransformationMethod(BiggerDotPasswordTransformationMethod.getInstance());
        signUpPhonePwdEditText.setTransformationMethod(BiggerDotPasswordTransformationMethod.getInstance());
    }

    /**
     * Reports privacy consent to MobSDK, sets the display mode, picks the language tag and, when a
     * mode was passed, registers the SMS callback.
     */
    @Override
    protected void initDatas() {
        if (application().hasPrivacyConsent()) {
            //隐私协议通过时再请求
            MobSDK.submitPolicyGrantResult(true, null);
        }

        initBundle();

        if (Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) {
            //中文
            area = "ch";
        } else {
            //英文
            area = "en";
        }
        // The check "neither null nor empty" matches the guards in getCodeSus and onDestroy, so
        // registration and unregistration stay paired.
        if (!(signUpSelector == null || "".equals(signUpSelector))) {
            //MOB手机验证需初始化
            registerMobPhoneValidateCodeHandle();
        }
        String local = SPUtils.getInstance().getString("sever");
        if (local.equals("en")) {
            Log.i(TAG, "initViews: ");
        }


    }

    /**
     * The extra's key is String.class.getSimpleName(), which is "String". A value other than
     * "email" or "phone" leaves signUpMode and the panel visibility as the layout and presenter
     * already had them.
     */
    private void initBundle() {
        signUpSelector = getIntent().getStringExtra(String.class.getSimpleName());
        Log.d(TAG, "initBundle: signUpSelector = " + signUpSelector);
        // signUpMode is set here and set again inside emailmode; the second write is the one tab
        // clicks rely on later.
        if ("email".equals(signUpSelector)) {
            ((SignUpPresenter) mPresenter).signUpMode = SignUpPresenter.SIGN_UP_MODE_EMAIL;
            emailmode();
            signUpEmailContainer.setVisibility(View.VISIBLE);
            signUpPhoneContainer.setVisibility(View.GONE);
        } else if ("phone".equals(signUpSelector)) {
            ((SignUpPresenter) mPresenter).signUpMode = SignUpPresenter.SIGN_UP_MODE_PHONE;
            phonemode();
            signUpEmailContainer.setVisibility(View.GONE);
            signUpPhoneContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the account row swaps between the phone and email versions. The code, password and
     * nickname fields sit outside it and keep their text across tab switches.
     */
    private void phonemode() {
        ((SignUpPresenter) mPresenter).signUpMode = SignUpPresenter.SIGN_UP_MODE_PHONE;

        su_phone_llCountyPhone.setVisibility(View.VISIBLE);
        su_et_email_layout.setVisibility(View.GONE);

        suPhonetvTitle.setTypeface(pmzdTypeface);
        suPhonetvTitle.setTextColor(getResources().getColor(R.color.register_selected));
        suEmailtvTitle.setTypeface(pfFontTypeface);
        suEmailtvTitle.setTextColor(getResources().getColor(R.color.white));
        suPhoneTvBackground.setVisibility(View.VISIBLE);
        suEmailTvBackground.setVisibility(View.GONE);
        signUpMEmailAccountBottomLine.setVisibility(View.GONE);
        signUpPhoneAccountBottomLine.setVisibility(View.VISIBLE);

    }

    /**
     * Mirror of phonemode: the email account row and underline become visible, and the email tab
     * takes the bold, highlighted style.
     */
    private void emailmode() {
        ((SignUpPresenter) mPresenter).signUpMode = SignUpPresenter.SIGN_UP_MODE_EMAIL;
        su_phone_llCountyPhone.setVisibility(View.GONE);
        su_et_email_layout.setVisibility(View.VISIBLE);

        suPhonetvTitle.setTypeface(pfFontTypeface);
        suPhonetvTitle.setTextColor(getResources().getColor(R.color.white));
        suEmailtvTitle.setTypeface(pmzdTypeface);
        suEmailtvTitle.setTextColor(getResources().getColor(R.color.register_selected));
        suPhoneTvBackground.setVisibility(View.GONE);
        suEmailTvBackground.setVisibility(View.VISIBLE);
        signUpMEmailAccountBottomLine.setVisibility(View.VISIBLE);
        signUpPhoneAccountBottomLine.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Only closes this screen; any running countdown or SMS handler is released in
            // onDestroy.
            case R.id.su_iv_Back:

                finish();


                break;

            // Switching tabs changes only signUpMode and the visible account row. Validation and
            // submission read signUpMode, so they follow the tab chosen last.
            case R.id.su_EmailtvTitle:

                emailmode();


                break;

            case R.id.su_PhonetvTitle:

                phonemode();


                break;

            // Only emptiness is checked on this field, not address format. When the presenter
            // reports success, getCodeSus's email branch starts the countdown on
            // su_tv_get_code_email.
            case R.id.su_tv_get_code:
                XBounceUtil.startXBounce(v);
                // isFastClick returns true when at least a second has passed since the previous
                // call, so a quick repeat tap does nothing apart from the bounce animation.
                if (isFastClick()) {
                    if (TextUtils.isEmpty(signUpEmailEditText.getText())) {
                        ToastUtils.showToast(R.string.toast_right_email_address);
                        return;

                    }

                    showDialog();
                    // The arguments are: no phone, the address, the email mode, null, then the
                    // language tag. The dialog stays up until getCodeSus or showError dismisses
                    // it.
                    mPresenter.getCode(this, null, signUpEmailEditText.getText().toString(), SignUpPresenter.SIGN_UP_MODE_EMAIL, null, area);
                }
                break;
            case R.id.su_tv_get_code_phone:
                XBounceUtil.startXBounce(v);
                if (isFastClick()) {
                    if (TextUtils.isEmpty(signUpPhoneEditText.getText().toString()) ||
                            !RegexUtils.isMobileSimple(signUpPhoneEditText.getText().toString())) {
                        ToastUtils.showToast(R.string.toast_right_phone);
                        return;
                    }
                    showDialog();
                    // The presenter is called first; the SMS itself is requested only in
                    // getCodeSus, after the presenter reports success for phone mode.
                    mPresenter.getCode(this, signUpPhoneEditText.getText().toString(), null, SignUpPresenter.SIGN_UP_MODE_PHONE, null, area);
                }
                break;
            case R.id.su_tv_get_code_email:
                XBounceUtil.startXBounce(v);
                if (isFastClick()) {
                    // Unlike the su_tv_get_code case, this field also has to pass
                    // RegexUtils.isEmail before a request is made.
                    if (TextUtils.isEmpty(su_etAccountemail.getText().toString()) || !RegexUtils.isEmail(su_etAccountemail.getText().toString())) {
                        ToastUtils.showToast(R.string.toast_right_email_address);
                        return;

                    }

                    showDialog();
                    mPresenter.getCode(this, null, su_etAccountemail.getText().toString(), SignUpPresenter.SIGN_UP_MODE_EMAIL, null, area);
                }
                break;
            case R.id.su_tvSignUp:
                XBounceUtil.startXBounce(v);
                if (isFastClick()) {
                    // Shows a toast for the first empty required field. The nickname and regex
                    // checks are not repeated here because the button's enabled state already
                    // depends on them.
                    if (newDataChecked()) {

                        showDialog();
                        // Email mode sends its data in one step. Phone mode first verifies the
                        // code with SMSSDK, and signUp runs only after SMSSDK reports success.
                        if (SignUpPresenter.SIGN_UP_MODE_EMAIL.equals(((SignUpPresenter) mPresenter).signUpMode)) {


                            Log.d("tom-email_signup", "111");
                            // Email mode takes the address from su_etAccountemail and reuses the
                            // code, password and nickname fields of the shared panel, passing
                            // "email" as the account type.
                            mPresenter.signUp(this, su_etAccountemail.getText().toString(),
                                    signUpPhoneConfirmCodeEditText.getText().toString(),
                                    "email",
                                    signUpPhonePwdEditText.getText().toString(),
                                    signUpPhoneNickNameEditText.getText().toString());
                        } else {
                            // Uses country code "86", the same one getCodeSus uses when requesting
                            // the code. The result arrives in the handler as
                            // EVENT_SUBMIT_VERIFICATION_CODE.
                            SMSSDK.submitVerificationCode(
                                    "86"
                                    , signUpPhoneEditText.getText().toString()
                                    , signUpPhoneConfirmCodeEditText.getText().toString());
                        }
                    }
                }
                break;
        }
    }

    /**
     * 注册MOB手机号验证统一产生的回调
     */
    private void registerMobPhoneValidateCodeHandle() {
        // One handler serves both SMSSDK steps. A completed code request starts the phone
        // countdown, and a completed code submission triggers the phone sign-up. Any other event
        // or any incomplete result dismisses the dialog with the SMS error toast.
        mobPhoneValidateCodeEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {

                Log.i(TAG, "event = : " + event);
                Log.i(TAG, "result = : " + result);
                Log.i(TAG, "data = : " + new Gson().toJson(data));
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        // View and toast work is posted to the UI thread through runOnUiThread.
                        runOnUiThread(() -> {
                            Log.i(TAG, "run: 发送成功");
                            disMissDialog();
                            ToastUtils.showToast("验证码已发送");
                            signUpPhoneConfirmCodeEditText.requestFocus();
                            changeEditTextFocus(signUpPhoneConfirmCodeEditText, true);
                            startPhoneValidateCodeTimer();
                        });
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        // Called straight from the SDK callback with the "phone" account type. The
                        // dialog opened in onClick stays up until a presenter callback dismisses
                        // it.
                        mPresenter.signUp(SignUpActivity.this,
                                signUpPhoneEditText.getText().toString(),
                                signUpPhoneConfirmCodeEditText.getText().toString(),
                                "phone",
                                signUpPhonePwdEditText.getText().toString(),
                                signUpPhoneNickNameEditText.getText().toString());
                    } else {
                        runOnUiThread(() -> {
                            disMissDialog();
                            ToastUtils.showToast(R.string.toast_sms_send_err);
                        });
                    }
                } else {
                    runOnUiThread(() -> {
                        disMissDialog();
                        ToastUtils.showToast(R.string.toast_sms_send_err);
                    });
                }

            }
        };
        SMSSDK.registerEventHandler(mobPhoneValidateCodeEventHandler);
    }

    /**
     * Reads only the fields the current signUpMode submits and returns false at the first empty
     * one. For example, in phone mode an empty number stops the check before the code is looked
     * at.
     */
    private boolean newDataChecked() {
        if (SignUpPresenter.SIGN_UP_MODE_EMAIL.equals(((SignUpPresenter) mPresenter).signUpMode)) {
            if (TextUtils.isEmpty(su_etAccountemail.getText().toString())) {
                ToastUtils.showToast(R.string.toast_input_account);
                return false;
            }
            if (TextUtils.isEmpty(signUpPhoneConfirmCodeEditText.getText().toString())) {
                ToastUtils.showToast(R.string.toast_input_code);
                return false;
            }

            if (TextUtils.isEmpty(signUpPhonePwdEditText.getText().toString())) {
                ToastUtils.showToast(R.string.toast_input_pwd);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(signUpPhoneEditText.getText().toString())) {
                ToastUtils.showToast(R.string.toast_input_account);
                return false;
            }
            if (TextUtils.isEmpty(signUpPhoneConfirmCodeEditText.getText().toString())) {
                ToastUtils.showToast(R.string.toast_input_code);
                return false;
            }
            if (TextUtils.isEmpty(signUpPhonePwdEditText.getText().toString())) {
                ToastUtils.showToast(R.string.toast_input_pwd);
                return false;
            }
        }
        return true;
    }

    /**
     * Same field order as newDataChecked, with no toasts, plus the nickname and both validity
     * flags. The watchers call it after every edit to set the button's enabled state.
     */
    private boolean newDataCheckedWithoutToast() {
        if (SignUpPresenter.SIGN_UP_MODE_EMAIL.equals(((SignUpPresenter) mPresenter).signUpMode)) {
            if (TextUtils.isEmpty(su_etAccountemail.getText().toString())) {
                return false;
            }
            if (TextUtils.isEmpty(signUpPhoneConfirmCodeEditText.getText().toString())) {
                return false;
            }
            if (TextUtils.isEmpty(signUpPhonePwdEditText.getText().toString())) {
                return false;
            }
            if (TextUtils.isEmpty(signUpPhoneNickNameEditText.getText()) || !isNickNameValidate || !isPasswordValidate) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(signUpPhoneEditText.getText().toString())) {
                return false;
            }
            if (TextUtils.isEmpty(signUpPhoneConfirmCodeEditText.getText().toString())) {
                return false;
            }
            if (TextUtils.isEmpty(signUpPhonePwdEditText.getText().toString())) {
                return false;
            }
            if (TextUtils.isEmpty(signUpPhoneNickNameEditText.getText()) || !isNickNameValidate || !isPasswordValidate) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the four fields that registered this listener in initViews reach this method; the phone
     * fields never call it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.su_etAccount:
                changeEditTextFocus(signUpEmailEditText, hasFocus);
                break;
            case R.id.su_etAccountemail:
                changeEditTextFocus(su_etAccountemail, hasFocus);
                break;
            case R.id.su_etConfirmCode:
                changeEditTextFocus(signUpEmailConfirmCodeEditText, hasFocus);
                break;
            case R.id.su_etPwd:
                changeEditTextFocus(signUpEmailPwdEditText, hasFocus);
                break;
        }
    }

    /**
     * Emits ticks 0 to 59, one second apart and starting after one second. The work starts on the
     * io scheduler and is delivered on the main thread, so the button can be updated directly.
     */
    private void startEmailValidateCodeTimer() {
        emailGetValidateCodeTimer = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .take(60L)
                .map(tick -> (int) (long) tick)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(integer -> {
                    // Tick 0 gives countDown 60 and shows "59s"; tick 59 gives 1 and shows "0s".
                    // The completion handler then restores the button label.
                    int countDown = 60 - integer;
                    if (countDown > 0) {
                        su_tv_get_code_email.setClickable(false);
                        su_tv_get_code_email.setText((countDown - 1) + "s");
                        su_tv_get_code_email.setTextColor(Color.parseColor("#ffffff"));
                        su_tv_get_code_email.setBackgroundResource(R.drawable.chptcha_enabled_bg);
                    }
                }, throwable -> {
                }, () -> {
                    // Runs after the 60th tick and makes the button clickable again with its
                    // normal label. The error handler is empty, so an error leaves the button in
                    // its countdown state.
                    su_tv_get_code_email.setClickable(true);
                    su_tv_get_code_email.setText(getString(R.string.login_GetCode));
                    su_tv_get_code_email.setTextColor(Color.parseColor("#9C9DA8"));
                    su_tv_get_code_email.setBackgroundResource(R.drawable.chptcha_disabled_bg);
                });
    }

    /**
     * Same 60-tick countdown as the email timer, using the wait style during the count. It is
     * started from the SMSSDK handler once SMSSDK reports the code as sent.
     */
    private void startPhoneValidateCodeTimer() {
        phoneGetValidateCodeTimer = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .take(60L)
                .map(tick -> (int) (long) tick)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(integer -> {
                    int countDown = 60 - integer;
                    if (countDown > 0) {
                        signUpPhoneGetValidateCode.setClickable(false);
                        signUpPhoneGetValidateCode.setText((countDown - 1) + "s");
                        signUpPhoneGetValidateCode.setTextColor(chptcha_wait_color);
                        signUpPhoneGetValidateCode.setBackgroundResource(R.drawable.chptcha_wait_bg);
                    }
                }, throwable -> {
                }, () -> {
                    signUpPhoneGetValidateCode.setClickable(true);
                    signUpPhoneGetValidateCode.setText(getString(R.string.login_GetCode));
                    // The restored style depends on whether the number field still has text,
                    // matching what the phone watcher would show.
                    if (!TextUtils.isEmpty(signUpPhoneEditText.getText())) {
                        signUpPhoneGetValidateCode.setTextColor(getResources().getColor(R.color.chptcha_enabled_text_color));
                        signUpPhoneGetValidateCode.setBackgroundResource(R.drawable.chptcha_enabled_bg);
                    } else {
                        signUpPhoneGetValidateCode.setTextColor(getResources().getColor(R.color.chptcha_disabled_text_color));
                        signUpPhoneGetValidateCode.setBackgroundResource(R.drawable.chptcha_disabled_bg);
                    }
                });
    }

    /**
     * The presenter calls this after a successful code request; the model argument selects which
     * step follows.
     */
    @Override
    public void getCodeSus(SignUpCodeBean bean, String model) {

        // Without a mode extra the screen takes no follow-up step, and the dialog is left for
        // other callbacks to dismiss.
        if (signUpSelector == null || "".equals(signUpSelector)) {
            return;

        }

        //开始验证码倒数
        if (SignUpPresenter.SIGN_UP_MODE_EMAIL.equals(model)) {
            //邮箱模式
            disMissDialog();
            ToastUtils.showToast("验证码已发送");
            signUpEmailConfirmCodeEditText.requestFocus();
            changeEditTextFocus(signUpEmailConfirmCodeEditText, true);
            startEmailValidateCodeTimer();

        } else if (SignUpPresenter.SIGN_UP_MODE_PHONE.equals(model)) {
            //手机号模式
            SMSSDK.getVerificationCode("86", signUpPhoneEditText.getText().toString(), "7882006", (country, phone) -> {
                Log.i(TAG, "onSendMessage: " + country);
                Log.i(TAG, "onSendMessage: " + phone);
                return false;
            });
        }
    }

    /**
     * Only dismisses the dialog; navigation happens in loginSus.
     */
    @Override
    public void signUpSus(SignUpBean bean) {
        disMissDialog();
    }

    @Override
    public void loginSus(LoginBean bean) {

        disMissDialog();

        // Saves the password from the shared password field under "last_login_pwd"; both modes
        // submit this field.
        MMKVHelper.getInstance().getDefault().encode("last_login_pwd", signUpPhonePwdEditText.getText().toString());

        // With no mode extra the next screen is always MainActivity, whatever device type has been
        // saved.
        if (signUpSelector == null || "".equals(signUpSelector)) {

            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            EventBus.getDefault().post(new MessageEvent("finish"));

            finish();
            return;
        }

        // A device type saved in SPUtils under the account's mid that DeviceTypeUtils recognises
        // skips the selector and goes straight to MainActivity; otherwise the selector opens.
        boolean skipDeviceTypeSelector = false;
        if (bean != null && DeviceTypeUtils.isKnownSelectedType(SPUtils.getInstance().getString(bean.data.mid))) {
            skipDeviceTypeSelector = true;
        }

        Intent intent = new Intent();
        intent.setClass(this, skipDeviceTypeSelector ? MainActivity.class : DeviceTypeSelectorActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack. The "finish" event is also
        // posted so that subscribers of that message can close themselves.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        EventBus.getDefault().post(new MessageEvent("finish"));

        finish();
    }

    /**
     * Shows the server's message as it was received; no field is reset.
     */
    @Override
    public void showError(int errorCode, String errorMsg) {
        disMissDialog();
        ToastUtils.showToast(errorMsg);

    }

    /**
     * Dismisses the dialog before reStartLogin so it is not left showing over the next step.
     */
    @Override
    public void inTokenError() {
        disMissDialog();

        reStartLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Without a mode extra the SMS handler was never registered, and getCodeSus never started
        // a timer, so there is nothing to release.
        if (signUpSelector == null || "".equals(signUpSelector)) {
            return;
        }

        if (emailGetValidateCodeTimer != null && !emailGetValidateCodeTimer.isDisposed()) {
            emailGetValidateCodeTimer.dispose();
        }
        if (phoneGetValidateCodeTimer != null && !phoneGetValidateCodeTimer.isDisposed()) {
            phoneGetValidateCodeTimer.dispose();
        }
        // Unregistering stops SMSSDK from calling back into this destroyed activity.
        if (mobPhoneValidateCodeEventHandler != null) {
            SMSSDK.unregisterEventHandler(mobPhoneValidateCodeEventHandler);
        }
    }

    /**
     * Only the two listed toggles reach this method; the default case returns before any field is
     * touched.
     */
    @OnCheckedChanged({R.id.su_ivPwdLight, R.id.su_ivPwdPhoneLight})
    protected void onSignUpPwdLightChanged(CompoundButton view, boolean checked) {
        EditText et;
        switch (view.getId()) {
            default:
                return;
            case R.id.su_ivPwdLight:
                et = signUpEmailPwdEditText;
                break;
            case R.id.su_ivPwdPhoneLight:
                et = signUpPhonePwdEditText;
                break;
        }
        if (et != null) {
            // The cursor position is read before the transformation is swapped and then set again
            // afterwards, so it stays where the user left it.
            int position = et.getSelectionStart();
            if (checked) {
                et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                et.setTransformationMethod(BiggerDotPasswordTransformationMethod.getInstance());
            }
            et.setSelection(position);
        }
    }

    /**
     * Styles the field, its icon and its underline for focus. Only the three email-panel ids
     * listed here change anything; any other id leaves the views as they are.
     */
    private void changeEditTextFocus(View view, boolean focus) {
        switch (view.getId()) {
            case R.id.su_etAccount:
                signUpEmailAccountIcon.setChecked(focus);
                signUpEmailEditText.setTextColor(focus ? Color.parseColor("#5ED5FF") : Color.parseColor("#444444"));
                signUpEmailAccountBottomLine.setBackgroundColor(focus ? Color.parseColor("#5ED5FF") : Color.parseColor("#CBCDDB"));
                break;
            case R.id.su_etConfirmCode:
                signUpEmailConfirmCodeIcon.setChecked(focus);
                signUpEmailConfirmCodeEditText.setTextColor(focus ? Color.parseColor("#5ED5FF") : Color.parseColor("#444444"));
                signUpEmailConfirmCodeBottomLine.setBackgroundColor(focus ? Color.parseColor("#5ED5FF") : Color.parseColor("#CBCDDB"));
                break;
            case R.id.su_etPwd:
                signUpEmailPwdIcon.setChecked(focus);
                signUpEmailPwdBottomLine.setBackgroundColor(focus ? Color.parseColor("#5ED5FF") : Color.parseColor("#CBCDDB"));
                break;
        }
    }

    /**
     * Time of the last isFastClick call. It starts at 0, so the first tap is always allowed.
     */
    private long lastClickTime;

    /**
     * 判断两次点击的间隔，如果小于1000，则认为是多次无效点击
     */
    public boolean isFastClick() {
        // Every call updates lastClickTime, even a rejected one, so a run of quick taps keeps
        // being rejected. For example, taps at 0 ms and 600 ms are 600 ms apart, so the second is
        // rejected; a third at 1500 ms is 900 ms after the second, so it is rejected too.
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentTime - lastClickTime >= 1000) {
            isAllowClick = true;

        } else {
            isAllowClick = false;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }


}

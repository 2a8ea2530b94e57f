/*
 * Runs the sign-in screen. Both text fields drive live validation that enables the sign-in button
 * only when the account matches an email or simple mobile pattern, the password is non-empty and
 * the privacy box is ticked. Typing an account looks up a password saved under that account and
 * fills it in. A sign-in tap that passes the one-second debounce and the validation with toasts
 * shows a dialog and hands the credentials to the presenter, which answers through loginSus,
 * showError or inTokenError. On success the screen stores or clears the saved password, routes to
 * the main screen or the device-type selector, and posts a finish event that every registered
 * screen, this one included, answers by closing.
 */
package com.belmeVex.com.mvp.view.activity.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnCheckedChanged;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.mob.MobSDK;
import com.belmeVex.com.R;
import com.belmeVex.com.VamApplication;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.LoginSignInContract;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.persenter.LoginSignInPresenter;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.account.AgreementActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceTypeSelectorActivity;
import com.belmeVex.com.mvp.view.activity.guide.PrivacyPolicyActivity;
import com.belmeVex.com.mvp.view.activity.login.transformation.BiggerDotPasswordTransformationMethod;
import com.belmeVex.com.mvp.view.dialog.PanoramaModeDialog;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.MessageEvent;
import com.belmeVex.com.utils.StringUtil;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginSignInActivity extends BaseActivity<LoginSignInContract.View, LoginSignInContract.Presenter> implements LoginSignInContract.View, View.OnClickListener, View.OnFocusChangeListener {
    private static final String TAG = "LoginSignInActivity";

    /**
     * Time of the previous sign-in tap in epoch milliseconds, read and overwritten by isFastClick;
     * it starts at 0, so the first tap always passes.
     */
    private long lastClickTime;
    /**
     * Start of the current logo-tap window; a tap more than 2000 ms after it opens a new window.
     */
    private long firstLogoClickTime;
    /**
     * Taps counted in the current window, set back to 0 once it reaches five.
     */
    private int logoClickCount;
    private EditText signInAccountEditText;
    private EditText signInPwdEditText;
    private TextView signInConfirmAction;
    private ImageView signInAccountDelete;
    private TextView forgetPwdTextView;
    private LinearLayout pwdRememberContainer;
    private CheckBox pwdRememberCheckBox;
    private CheckBox privacyAgreeCheckBox;
    private TextView signUpIndicateAction;
    private TextView signInPrivacy;
    private TextView signInUserRegistration;
    private View viewAccount;
    private View viewPwd;
    private int defaultUnderlineColor;
    private int activeUnderlineColor;
    /**
     * Picks the phone (true) or email (false) extra when sign-up opens in onClick; onResume sets
     * it to true on every resume.
     */
    private boolean isCountryCN = true;

    @Override
    protected LoginSignInContract.Presenter initPresenter() {
        LoginSignInPresenter loginSignInPresenter = new LoginSignInPresenter();
        loginSignInPresenter.attachView(this);
        return loginSignInPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isCountryCN = true;
    }

    @Override
    protected void initViews() {
        // PanoramaModeDialog 入口：隐藏彩蛋，连点 logo 5 次
        findViewById(R.id.iv_login_logo).setOnClickListener(v -> handleLogoClick());
        viewAccount = findViewById(R.id.v_account);
        viewPwd = findViewById(R.id.v_password);
        Typeface tf = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        pwdRememberContainer = findViewById(R.id.login_remember_container);
        pwdRememberContainer.setOnClickListener(this);
        pwdRememberCheckBox = findViewById(R.id.login_remember_check);

        privacyAgreeCheckBox = findViewById(R.id.login_privacy_check);
        // Starts unticked on every creation, so sign-in stays disabled until the user agrees; each
        // toggle re-evaluates the button.
        privacyAgreeCheckBox.setChecked(false);
        privacyAgreeCheckBox.setOnCheckedChangeListener((btn, checked) -> updateSignInEnableState());

        ((TextView) findViewById(R.id.login_remember_tip)).setTypeface(tf);
        forgetPwdTextView = findViewById(R.id.login_tv_forget_pwd);
        forgetPwdTextView.setTypeface(tf);
        forgetPwdTextView.setOnClickListener(this);
        signInAccountEditText = findViewById(R.id.login_et_account);
        signInAccountEditText.setTypeface(tf);
        signInAccountEditText.setOnFocusChangeListener(this);
        // The colors are read before the watchers are added, because both watchers paint the field
        // underlines with them.
        activeUnderlineColor = getResources().getColor(R.color.login_et_underline_active_color);
        defaultUnderlineColor = getResources().getColor(R.color.login_et_underline_color);
        signInAccountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the helper returns true, this pass stops here and leaves the delete icon,
                // autofill, button state and underline untouched for this change.
                if (StringUtil.removeSpacesFromEditText(signInAccountEditText, s)) {
                    return;
                }
                signInAccountDelete.setVisibility(TextUtils.isEmpty(s)? View.GONE: View.VISIBLE);
                // The typed account is the key for a remembered password, with empty as the
                // default. Typing the full stored account fills its password and ticks remember; a
                // partial account finds nothing and leaves the password field as it is.
                String pwd = MMKVHelper.getInstance().getVam01Default().decodeString(s.toString(), "");
                if (pwd != null && !"".equals(pwd)){
                    signInPwdEditText.setText(pwd);
                    pwdRememberCheckBox.setChecked(true);
                }
                // The sign-up button takes the highlighted background whenever the quiet check
                // passes, the same rule as sign-in apart from the privacy box.
                if (newDataCheckedWithoutToast()){
                    signUpIndicateAction.setBackgroundResource(R.drawable.ic_register_selected);
                } else{
                    signUpIndicateAction.setBackgroundResource(R.drawable.login_sign_button);
                }
                updateSignInEnableState();
                if (!TextUtils.isEmpty(s)){
                    viewAccount.setBackgroundColor(activeUnderlineColor);
                } else{
                    viewAccount.setBackgroundColor(defaultUnderlineColor);
                }
            }
        });
        signInPwdEditText = findViewById(R.id.login_et_pwd);
        signInPwdEditText.setTypeface(tf);
        signInPwdEditText.setOnFocusChangeListener(this);
        signInPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (newDataCheckedWithoutToast()){
                    signUpIndicateAction.setBackgroundResource(R.drawable.ic_register_selected);
                } else{
                    signUpIndicateAction.setBackgroundResource(R.drawable.login_sign_button);
                }
                updateSignInEnableState();
                if (!TextUtils.isEmpty(s)){
                    viewPwd.setBackgroundColor(activeUnderlineColor);
                } else{
                    viewPwd.setBackgroundColor(defaultUnderlineColor);
                }
            }
        });
        // The account watcher and onFocusChange both use this field, so it must be set before any
        // account text change or focus change is delivered.
        signInAccountDelete = findViewById(R.id.login_account_delete);
        signInAccountDelete.setOnClickListener(this);
        ((TextView) findViewById(R.id.ls_tv_start)).setTypeface(tf);

        signInUserRegistration = findViewById(R.id.ls_tv_registration);
        signInUserRegistration.setTypeface(tf);
        ((TextView) findViewById(R.id.ls_tv_and)).setTypeface(tf);
        signInPrivacy = findViewById(R.id.ls_tv_privacy);
        signInPrivacy.setTypeface(tf);
        ((TextView) findViewById(R.id.ls_tv_end)).setTypeface(tf);
        signInUserRegistration.setOnClickListener(v -> {
            // The bounce starts at once, and the agreement screen opens 125 ms later on the main
            // thread.
            XBounceUtil.startXBounce(v);
            final Intent intent = new Intent(this, AgreementActivity.class);
            new Handler().postDelayed(() -> startActivity(intent),125);
        });
        signInPrivacy.setOnClickListener(v -> {
            XBounceUtil.startXBounce(v);
            final Intent intent = new Intent(this, PrivacyPolicyActivity.class);
            new Handler().postDelayed(() -> startActivity(intent),125);
        });
        signInConfirmAction = findViewById(R.id.login_tv_signIn);
        signInConfirmAction.setTypeface(tf);
        signInConfirmAction.setOnClickListener(this);
        // Sets the starting state now that the button exists; since the privacy box is unticked at
        // this point, the button always starts disabled.
        updateSignInEnableState();
        signUpIndicateAction = findViewById(R.id.login_tv_signUp);
        signUpIndicateAction.setTypeface(tf);
        signUpIndicateAction.setOnClickListener(this);

        // set default password transformation method
        signInPwdEditText.setTransformationMethod(BiggerDotPasswordTransformationMethod.getInstance());
    }

    private void handleLogoClick() {
        // Five taps within 2000 ms of the window's first tap open the panorama dialog. For taps at
        // 0, 300, 600, 900 and 1200 ms, the count reaches 5 and is reset. A tap at 2100 ms instead
        // restarts the window with a count of 1.
        long now = System.currentTimeMillis();
        if (now - firstLogoClickTime > 2000) {
            logoClickCount = 0;
            firstLogoClickTime = now;
        }
        logoClickCount++;
        if (logoClickCount < 5) return;
        logoClickCount = 0;
        showLiveModeDialog();
    }

    private void showLiveModeDialog() {
        PanoramaModeDialog.show(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_sign_in;
    }

    @Override
    protected void initDatas() {
        // The flag is removed after reading, so later reads of this intent see no flag. The dialog
        // is posted to run after the current setup, and it is skipped if the screen is finishing
        // or destroyed by then.
        if (getIntent().getBooleanExtra("require_panorama_calibration", false)) {
            getIntent().removeExtra("require_panorama_calibration");
            new Handler().post(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    showLiveModeDialog();
                }
            });
        }
        // Resets the stored BatteryNow value to 0 on every visit to this screen.
        SPUtils.getInstance().put("BatteryNow", 0);
        // Pairs with the unregister in onDestroy; while registered, any MessageEvent closes this
        // screen.
        EventBus.getDefault().register(this);
        // Report the ShareSDK privacy policy grant only once the user has consented
        if (((VamApplication) getApplication()).hasPrivacyConsent()) {
            MobSDK.submitPolicyGrantResult(true, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Closes the screen for any MessageEvent, whatever its content, including the one loginSus
        // posts itself.
        Log.i(TAG, "onMoonEvent: ");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv_signIn:
                XBounceUtil.startXBounce(v);
                // isFastClick runs first and always updates lastClickTime, so a dropped tap also
                // moves the reference. For taps at 0, 600 and 1500 ms, only the first passes: the
                // tap at 600 ms is dropped but becomes the new reference, leaving only 900 ms
                // before the last tap. Validation runs only for a tap that passes.
                if (isFastClick() && newDataChecked()) {
                    showDialog();
                    // The dialog shown here is dismissed by whichever callback the presenter
                    // invokes: loginSus, showError or inTokenError.
                    mPresenter.login(this,signInAccountEditText.getText().toString(),
                            signInPwdEditText.getText().toString());
                }
                break;
            case R.id.login_tv_signUp:
                XBounceUtil.startXBounce(v);
                final Intent intent = new Intent();
                // Both branches open the same sign-up screen; only the value stored under the key
                // "String" differs, "phone" or "email".
                if (isCountryCN) {
                    intent.putExtra(String.class.getSimpleName(), "phone");
                    intent.setClass(this, SignUpActivity.class);
                } else {
                    intent.putExtra(String.class.getSimpleName(), "email");
                    intent.setClass(this, SignUpActivity.class);
                }
                new Handler().postDelayed(() -> startActivity(intent),125);
                break;
            case R.id.login_remember_container:
                // Tapping anywhere in the row toggles the remember box, not only tapping the box
                // itself.
                pwdRememberCheckBox.setChecked(!pwdRememberCheckBox.isChecked());
                break;
            case R.id.login_account_delete:
                // Clearing the account fires its watcher, which hides this icon, resets the
                // underline and disables sign-in. The password is cleared as well, so a filled-in
                // password does not stay behind.
                signInAccountEditText.setText("");
                signInPwdEditText.setText("");
                break;
            case R.id.login_tv_forget_pwd:
                Intent iForget = new Intent();
                iForget.setClass(this, UpdatePwdActivity.class);
                startActivity(iForget);
                break;
        }
    }

    private boolean newDataChecked() {
        // The account must match RegexUtils' email or simple mobile pattern. Each failing check
        // shows its own toast, and the method returns at the first failure.
        if (!RegexUtils.isEmail(signInAccountEditText.getText().toString()) && !RegexUtils.isMobileSimple(signInAccountEditText.getText().toString())){
            ToastUtils.showToast(R.string.sign_in_error_account);
            return false;
        }
        if (TextUtils.isEmpty(signInAccountEditText.getText().toString())) {
            ToastUtils.showToast(R.string.toast_input_account);
            return false;
        }
        if (TextUtils.isEmpty(signInPwdEditText.getText().toString())) {
            ToastUtils.showToast(R.string.toast_input_pwd);
            return false;
        }

        return true;
    }

    // 登录按钮高亮于该方法关联，只需要判断账号是否符合格式和密码是否填写即可，不需要判断账号和密码的有效性
    private boolean newDataCheckedWithoutToast() {
        // Runs the same tests without toasts, so it can run on every keystroke; emptiness is
        // tested before the patterns.
        if (TextUtils.isEmpty(signInAccountEditText.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(signInPwdEditText.getText().toString())) {
            return false;
        }
        if (!RegexUtils.isEmail(signInAccountEditText.getText().toString()) && !RegexUtils.isMobileSimple(signInAccountEditText.getText().toString())){
            return false;
        }
        return true;
    }

    private void updateSignInEnableState() {
        // Does nothing until initViews has found the sign-in button; a missing privacy box counts
        // as not agreed.
        if (signInConfirmAction == null) return;
        boolean formValid = newDataCheckedWithoutToast();
        boolean privacyAgreed = privacyAgreeCheckBox != null && privacyAgreeCheckBox.isChecked();
        signInConfirmAction.setEnabled(formValid && privacyAgreed);
    }

    /**
     * The binding class forwards each checked change of the toggle to this method; checked shows
     * the password as plain text.
     */
    @OnCheckedChanged(R.id.login_pwd_light)
    protected void onLoginPwdLightChanged(CompoundButton view, boolean isChecked) {
        // Read before the swap so the call below can put the cursor back where it was.
        int cursorPosition = signInPwdEditText.getSelectionStart();
        if (isChecked) {
            signInPwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // custom transformation with bigger dot password
            signInPwdEditText.setTransformationMethod(BiggerDotPasswordTransformationMethod.getInstance());
        }
        // restore the cursor position after changing the transformation method
        signInPwdEditText.setSelection(cursorPosition);
    }

    @Override
    public void loginSus(LoginBean bean) {
        disMissDialog();
        // On every success, the password is stored under a fixed key whether or not remember is
        // ticked. The per-account entry below, keyed by the account text, is the one the account
        // watcher reads back.
        MMKVHelper.getInstance().getDefault().encode("last_login_pwd", signInPwdEditText.getText().toString());
        if (pwdRememberCheckBox.isChecked()){
            MMKVHelper.getInstance().getVam01Default().encode(signInAccountEditText.getText().toString(), signInPwdEditText.getText().toString());
        } else {
            MMKVHelper.getInstance().getVam01Default().removeValueForKey(signInAccountEditText.getText().toString());
        }
        // A value of 0 opens MainActivity and 1 opens the device-type selector. 0 is chosen only
        // when the string stored under the response's mid is a known device type.
        int targetClass = 1;
        if (bean != null && DeviceTypeUtils.isKnownSelectedType(SPUtils.getInstance().getString(bean.data.mid))) {
            targetClass = 0;
        }
        Intent intent = new Intent();
        intent.setClass(this, targetClass==0 ? MainActivity.class : DeviceTypeSelectorActivity.class);
        // Clearing the task removes earlier screens, so back does not return to login; the event
        // posted next closes every screen registered for it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        EventBus.getDefault().post(new MessageEvent("finish"));
        finish();
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Dismisses the progress dialog shown in onClick before toasting the message.
        disMissDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    public void inTokenError() {
        // Dismisses the dialog, then hands over to the base class's reStartLogin.
        disMissDialog();
        reStartLogin();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the account field is handled: the delete icon shows when the field gains focus with
        // text in it and hides when it loses focus. The password field also registers this
        // listener, but nothing happens for it.
        if (v.getId() == R.id.login_et_account) {
            if (hasFocus){
                signInAccountDelete.setVisibility(null != signInAccountEditText.getText() &&
                        null != signInAccountEditText.getText().toString()
                                && !"".equals(signInAccountEditText.getText().toString())
                        ? View.VISIBLE : View.GONE);
            }else {
                signInAccountDelete.setVisibility(View.GONE);
            }
        }
    }

    public boolean isFastClick() {
        long c = System.currentTimeMillis();
        boolean isFastClick;
        // Returns true when at least 1000 ms have passed since the previous call, and records this
        // call either way.
        if (c - lastClickTime >= 1000) {
            isFastClick = true;
        } else {
            isFastClick = false;
        }
        lastClickTime = c;
        return isFastClick;
    }


}

/*
 * Runs the first step of a password reset. The user enters an email or mobile number, requests a
 * verification code, types the code in, and once the code is confirmed moves on to
 * CommitNewPwdActivity with the account passed as "user_account". A code request goes through the
 * presenter's getCode. The presenter mode set on that tap decides whether getCodeSus starts the
 * countdown at once (email) or asks SMSSDK to send the SMS (phone). Email codes are checked
 * through the presenter's confirmCode future. Phone codes are checked by SMSSDK and answered
 * through the event handler, which is registered in initDatas and released, with the countdown, in
 * onDestroy.
 */
package com.belmeVex.com.mvp.view.activity.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.mvp.contract.UpdatePwdContract;
import com.belmeVex.com.mvp.model.SignUpCodeBean;
import com.belmeVex.com.mvp.persenter.UpdatePwdPresenter;
import com.belmeVex.com.utils.StringUtil;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class UpdatePwdActivity extends BaseActivity<UpdatePwdContract.View, UpdatePwdContract.Presenter> implements View.OnClickListener, UpdatePwdContract.View {

    /**
     * Log tag shared by every Log call in this activity.
     */
    private static final String TAG = "UpdatePwdActivity";
    private EditText updatePwdAccountEditText;
    private EditText updatePwdConfirmCodeEditText;
    private TextView updatePwdGetValidateCode;
    private View updatePwdAccountBottomLine;
    private ToggleButton updatePwdConfirmCodeIcon;
    private View updatePwdConfirmCodeBottomLine;
    private TextView updatePwdNextAction;

    /**
     * Both underline colours are resolved once in initViews and reused by the two text watchers.
     */
    private int activeUnderlineColor;
    private int defaultUnderlineColor;

    // 快速点击相关参数
    private long lastClickTime;
    /**
     * Reset in initDatas and set to true when a code request succeeds while the presenter mode is
     * neither email nor phone.
     */
    private boolean isPrivateInput = false;

    /**
     * Either "ch" or "en", chosen in initDatas from the device language and passed to every
     * getCode call.
     */
    private String area;
    /**
     * Kept as a field so onDestroy can unregister the same instance that was registered.
     */
    private EventHandler mobPhoneValidateCodeEventHandler;
    /**
     * Holds the latest countdown subscription so onDestroy can stop it; each new countdown
     * overwrites it.
     */
    private Disposable validateCodeTimerDisposable;
    //等待颜色
    private int chptcha_wait_color;
    @Override
    protected UpdatePwdContract.Presenter initPresenter() {
        UpdatePwdPresenter updatePwdPresenter = new UpdatePwdPresenter();
        updatePwdPresenter.attachView(this);
        return updatePwdPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initViews() {
        ImageView backImage = findViewById(R.id.up_iv_Back);
        backImage.setOnClickListener(this);
        // One typeface instance is shared by the title, both input fields and both action buttons.
        Typeface typeface = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        ((TextView)findViewById(R.id.up_tvTitleMain)).setTypeface(typeface);
        updatePwdAccountEditText = findViewById(R.id.up_etAccount);
        updatePwdAccountEditText.setTypeface(typeface);
        updatePwdConfirmCodeEditText = findViewById(R.id.up_etConfirmCode);
        updatePwdConfirmCodeEditText.setTypeface(typeface);

        updatePwdGetValidateCode = findViewById(R.id.up_tv_get_code);
        updatePwdGetValidateCode.setTypeface(typeface);
        updatePwdGetValidateCode.setOnClickListener(this);

        updatePwdAccountBottomLine = findViewById(R.id.up_viewAccount);
        updatePwdConfirmCodeIcon = findViewById(R.id.up_et_confirmcode_icon);
        updatePwdConfirmCodeBottomLine = findViewById(R.id.up_viewConfirmCode);

        updatePwdNextAction = findViewById(R.id.up_tvNextAction);
        updatePwdNextAction.setTypeface(typeface);
        updatePwdNextAction.setOnClickListener(this);

        activeUnderlineColor = ContextCompat.getColor(this, com.belmeVex.com.R.color.update_pwd_underline_active_color);
        defaultUnderlineColor = ContextCompat.getColor(this, com.belmeVex.com.R.color.update_pwd_underline_color);
        // The wait colour is only used by the countdown ticks.
        chptcha_wait_color = ContextCompat.getColor(this, com.belmeVex.com.R.color.chptcha_wait_text_color);
        updatePwdAccountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the helper returns true, the rest of this watcher is skipped for this
                // change, so the next button and the colouring are not updated.
                boolean isEmail = StringUtil.removeSpacesFromEditText(updatePwdAccountEditText, s);

                if (isEmail) {
                    return;
                }
                // Re-evaluated on every edit of either field, so the next button tracks the
                // current contents of both fields.
                updatePwdNextAction.setEnabled(newDataCheckedWithoutToast());
                if (!TextUtils.isEmpty(s)) {
                    updatePwdAccountBottomLine.setBackgroundColor(activeUnderlineColor);
                    // Only the style changes here; clickability is untouched, so during a
                    // countdown the button stays unclickable even if it turns to the enabled
                    // colour.
                    updatePwdGetValidateCode.setTextColor(getResources().getColor(R.color.chptcha_enabled_text_color));
                    updatePwdGetValidateCode.setBackgroundResource(R.drawable.chptcha_enabled_bg);
                } else {
                    updatePwdAccountBottomLine.setBackgroundColor(defaultUnderlineColor);
                    updatePwdGetValidateCode.setTextColor(getResources().getColor(R.color.chptcha_disabled_text_color));
                    updatePwdGetValidateCode.setBackgroundResource(R.drawable.chptcha_disabled_bg);
                }

            }
        });

        updatePwdConfirmCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the account watcher; the toggle icon's checked state simply shows
                // whether any code has been typed.
                updatePwdNextAction.setEnabled(newDataCheckedWithoutToast());
                if (!TextUtils.isEmpty(s)) {
                    updatePwdConfirmCodeBottomLine.setBackgroundColor(activeUnderlineColor);
                    updatePwdConfirmCodeIcon.setChecked(true);
                } else {
                    updatePwdConfirmCodeBottomLine.setBackgroundColor(defaultUnderlineColor);
                    updatePwdConfirmCodeIcon.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        isPrivateInput = false;
        // Example: a device language of "zh" gives area "ch", and any other language, such as
        // "fr", gives "en".
        if (Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) {
            area = "ch";
        } else {
            area = "en";
        }
        // Registering here means SMSSDK events reach this screen from start-up until onDestroy
        // unregisters the handler.
        registerMobPhoneValidateCodeHandle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.up_iv_Back:
                finish();
                break;

            case R.id.up_tvNextAction:
                // The bounce animation plays on every tap, including taps then rejected as too
                // quick.
                XBounceUtil.startXBounce(v);
                // isFastClick returns true only when at least 1000 ms have passed, so a quicker
                // repeat tap ends here. Both buttons share the same lastClickTime.
                if (!isFastClick()) {
                    return;
                }
                // An empty code is rejected before the account format or the mode is looked at.
                if (TextUtils.isEmpty(updatePwdConfirmCodeEditText.getText().toString())) {
                    ToastUtils.showToast(R.string.toast_input_code);
                    return;
                }

                // The email path needs both an email-shaped account and the email mode, and that
                // mode is set only when a code is requested. An email typed after a phone-code
                // request therefore falls through to the phone check.
                if (RegexUtils.isEmail(updatePwdAccountEditText.getText().toString()) && UpdatePwdPresenter.SIGN_UP_MODE_EMAIL.equals(((UpdatePwdPresenter) mPresenter).signUpMode)) {
                    // CompletableFuture's thenAccept and exceptionally need API 24. Below that,
                    // nothing is sent, but the return still keeps the tap out of the phone branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ((UpdatePwdPresenter) mPresenter).confirmCode(updatePwdAccountEditText.getText().toString(), updatePwdConfirmCodeEditText.getText().toString())
                                .thenAccept(aBoolean -> {
                                    // A true result opens the new-password screen with the
                                    // account; false shows the wrong-code toast and stays here.
                                    if (aBoolean) {
                                        Intent intent = new Intent();
                                        intent.putExtra("user_account", updatePwdAccountEditText.getText().toString());
                                        intent.setClass(UpdatePwdActivity.this, CommitNewPwdActivity.class);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.showToast(R.string.toast_code_wrong);
                                        return;
                                    }
                                })
                                .exceptionally(throwable -> {
                                    // A failed check is only logged. Returning null completes the
                                    // chained future without showing the user anything.
                                    Log.e(TAG, "验证码验证异常: " + throwable.getMessage());
                                    return null;
                                });
                    }
                    return;
                }

                // The phone result arrives later in afterEvent as EVENT_SUBMIT_VERIFICATION_CODE.
                // If no code was ever requested, the mode matches neither branch and the tap does
                // nothing.
                if (UpdatePwdPresenter.SIGN_UP_MODE_PHONE.equals(((UpdatePwdPresenter) mPresenter).signUpMode)) {
                    SMSSDK.submitVerificationCode("86", updatePwdAccountEditText.getText().toString(), updatePwdConfirmCodeEditText.getText().toString());
                }
                break;

            case R.id.up_tv_get_code:
                XBounceUtil.startXBounce(v);
                // Here the fast-click check wraps the whole body, so a too-quick tap falls
                // straight through to break.
                if (isFastClick()) {
                    if (TextUtils.isEmpty(updatePwdAccountEditText.getText().toString())) {
                        ToastUtils.showToast(R.string.toast_input_account);
                        return;
                    }

                    // Email is tested before mobile. The mode is stored on the presenter before
                    // the request so getCodeSus can tell the two cases apart. The email call
                    // passes a null phone, and the phone call a null email.
                    if (RegexUtils.isEmail(updatePwdAccountEditText.getText().toString())) {
                        ((UpdatePwdPresenter) mPresenter).signUpMode = UpdatePwdPresenter.SIGN_UP_MODE_EMAIL;
                        // The loading dialog stays up until getCodeSus, showError or an SMSSDK
                        // event dismisses it.
                        showDialog();
                        mPresenter.getCode(this, null, updatePwdAccountEditText.getText().toString(), UpdatePwdPresenter.SIGN_UP_MODE_EMAIL, null, area);
                    } else if (RegexUtils.isMobileSimple(updatePwdAccountEditText.getText().toString())) {
                        ((UpdatePwdPresenter) mPresenter).signUpMode = UpdatePwdPresenter.SIGN_UP_MODE_PHONE;
                        showDialog();
                        Log.i(TAG, "request reset-pwd code for phone: account="
                                + updatePwdAccountEditText.getText().toString() + ", area=" + area);
                        mPresenter.getCode(this, updatePwdAccountEditText.getText().toString(), null, UpdatePwdPresenter.SIGN_UP_MODE_PHONE, null, area);
                    } else {
                        ToastUtils.showToast(R.string.toast_right_phone_or_email);
                        return;
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void getCodeSus(SignUpCodeBean codeBean, String mode) {
        Log.i(TAG, "getCodeSus: mode=" + mode + ", presenterMode=" + ((UpdatePwdPresenter) mPresenter).signUpMode
                + ", body=" + new Gson().toJson(codeBean));
        if (UpdatePwdPresenter.SIGN_UP_MODE_EMAIL.equals(((UpdatePwdPresenter) mPresenter).signUpMode)) {
            // In email mode the backend has already sent the code, so the dialog closes, focus
            // moves to the code field and the countdown starts.
            disMissDialog();
            ToastUtils.showToast("验证码已发送");
            updatePwdConfirmCodeEditText.requestFocus();
            /*获取后启动倒计时*/
            startAccountValidateCodeTimer();
        } else if (UpdatePwdPresenter.SIGN_UP_MODE_PHONE.equals(((UpdatePwdPresenter) mPresenter).signUpMode)) {
            /*手机获取验证码*/
            Log.i(TAG, "getCodeSus: backend check passed, start SMSSDK send for account="
                    + updatePwdAccountEditText.getText().toString());
            // In phone mode the dialog stays open. The handler's EVENT_GET_VERIFICATION_CODE
            // result later dismisses it and starts the countdown, and any other result shows the
            // SMS error toast.
            SMSSDK.getVerificationCode("7882008","86", updatePwdAccountEditText.getText().toString());
        } else {
            disMissDialog();
            isPrivateInput = true;
        }
    }

    @Override
    public void showError(int errCode, String message) {
        Log.w(TAG, "showError: code=" + errCode + ", message=" + message
                + ", presenterMode=" + ((UpdatePwdPresenter) mPresenter).signUpMode
                + ", account=" + updatePwdAccountEditText.getText().toString());
        // No countdown is started on error, so the get-code button stays usable for a retry.
        disMissDialog();
        ToastUtils.showToast(message);
    }

    @Override
    public void inTokenError() {
        // The token error sends the user back to login, then closes any open dialog.
        reStartLogin();
        disMissDialog();
    }

    /**
     * interval(1, 1, SECONDS) emits 0, 1, 2 and so on, starting after one second, and take(60)
     * stops after 0 to 59. Tick 0 gives process 60 and the label "59s"; tick 59 gives process 1
     * and "0s". Completion about 60 seconds after the start restores the button. Errors are
     * ignored, so a failed timer never restores it.
     */
    private void startAccountValidateCodeTimer() {

        // 验证码发送后开始 60 秒倒计时
        validateCodeTimerDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .take(60)
                .map(aLong -> aLong.intValue())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(seconds -> {
                    // process always runs from 60 down to 1 here, so the check is always true and
                    // every tick disables and relabels the button.
                    int process = 60 - seconds;
                            if (process > 0) {
                                updatePwdGetValidateCode.setClickable(false);
                                updatePwdGetValidateCode.setText((process - 1) + "s");
                                updatePwdGetValidateCode.setTextColor(chptcha_wait_color);
                                updatePwdGetValidateCode.setBackgroundResource(R.drawable.chptcha_wait_bg);
                            }
                        }
                        , throwable -> {

                        }
                        , () -> {
                            // After the last tick the button becomes clickable again, and its
                            // colours follow whether the account field currently holds text, like
                            // the account watcher.
                            updatePwdGetValidateCode.setClickable(true);
                            updatePwdGetValidateCode.setText(getString(R.string.login_GetCode));
                            if (!TextUtils.isEmpty(updatePwdAccountEditText.getText())) {
                                updatePwdGetValidateCode.setTextColor(getResources().getColor(R.color.chptcha_enabled_text_color));
                                updatePwdGetValidateCode.setBackgroundResource(R.drawable.chptcha_enabled_bg);
                            } else {
                                updatePwdGetValidateCode.setTextColor(getResources().getColor(R.color.chptcha_disabled_text_color));
                                updatePwdGetValidateCode.setBackgroundResource(R.drawable.chptcha_disabled_bg);
                            }
                        });
    }

//  注册短信验证码回调：发送成功后开始倒计时，验证成功后进入设置新密码页面
    private void registerMobPhoneValidateCodeHandle() {
            // Only EVENT_GET_VERIFICATION_CODE and EVENT_SUBMIT_VERIFICATION_CODE with
            // RESULT_COMPLETE are treated as success. Every other event or result closes the
            // dialog and shows the same SMS error toast.
            mobPhoneValidateCodeEventHandler = new EventHandler(){
            @Override
            public void afterEvent(int event, int result, Object data) {
                Log.i(TAG, "event = : " + event);
                Log.i(TAG, "data = : " + new Gson().toJson(data));
                Log.i(TAG, "result = : " + result);
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        // UI work is posted through runOnUiThread so it runs on the main thread,
                        // whatever thread delivers the event.
                        runOnUiThread(() -> {
                            Log.i(TAG, "run: 发送成功");
                            disMissDialog();
                            ToastUtils.showToast("验证码已发送");
                            // The countdown starts only if the mode is still phone when the send
                            // result arrives; otherwise the flag is set instead.
                            if (UpdatePwdPresenter.SIGN_UP_MODE_PHONE.equals(((UpdatePwdPresenter) mPresenter).signUpMode)) {
                                updatePwdConfirmCodeEditText.requestFocus();
                                startAccountValidateCodeTimer();
                            } else {
                                isPrivateInput = true;
                            }
                        });

                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        // 手机验证码验证成功，进入设置新密码页面
                        Intent intent = new Intent();
                        // A confirmed SMS code opens the new-password screen with the same
                        // "user_account" extra the email path uses.
                        intent.putExtra("user_account", updatePwdAccountEditText.getText().toString());
                        intent.setClass(UpdatePwdActivity.this, CommitNewPwdActivity.class);
                        startActivity(intent);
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
        // From this call until onDestroy, SMSSDK delivers events for both code sending and code
        // checking to this handler.
        SMSSDK.registerEventHandler(mobPhoneValidateCodeEventHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before the handler was registered or before
        // any countdown was started.
        if (mobPhoneValidateCodeEventHandler != null) {
            // Unregistering stops SMSSDK from calling into this activity after it is gone.
            SMSSDK.unregisterEventHandler(mobPhoneValidateCodeEventHandler);
        }
        if (validateCodeTimerDisposable != null) {
            // Disposing stops countdown ticks from touching views after the activity is destroyed.
            validateCodeTimerDisposable.dispose();
        }
    }

    /**
     * Returns true only when both fields are non-empty and the account is an email or a simple
     * mobile number. Example: account "abc" with code "1234" gives false. The code itself is
     * checked only for being non-empty.
     */
    private boolean newDataCheckedWithoutToast() {
        if (TextUtils.isEmpty(updatePwdAccountEditText.getText().toString())) {
            return false;
        }

        if (TextUtils.isEmpty(updatePwdConfirmCodeEditText.getText().toString())) {
            return false;
        }


        boolean validateFormatPass = RegexUtils.isEmail(updatePwdAccountEditText.getText().toString())
                || RegexUtils.isMobileSimple(updatePwdAccountEditText.getText().toString());
        if (!validateFormatPass) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when at least 1000 ms have passed since the previous call, and every call
     * records its own time, even a rejected one. Example: the first tap passes because
     * lastClickTime starts at 0. Taps at 600 ms and 1500 ms after it both fail, since each is
     * under 1000 ms after the tap before it.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = time - lastClickTime >= 1000;
        lastClickTime = time;
        return flag;
    }
}

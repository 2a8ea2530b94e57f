/*
 * Change-password screen with three fields: old, new and confirm. Every edit re-runs
 * `refreshValidationState`, which colours the underlines, shows or hides the error texts, and
 * enables the complete button. The button is enabled only when the old password equals a locally
 * stored one, the new one passed the field's regex, the confirm text equals the new one, and the
 * new one differs from the old. Submitting is debounced, re-validated, and sent through the
 * presenter with the `mid` from the launching intent. The presenter then calls `changePwdSus`,
 * `showError` or `inTokenError`; on success the stored user and last password are removed and
 * login restarts in a fresh task.
 */
package com.belmeVex.com.mvp.view.activity.account;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.OnCheckedChanged;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.ChangePwdContract;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.persenter.ChangePwdPresenter;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.belmeVex.com.mvp.view.activity.login.UpdatePwdActivity;
import com.belmeVex.com.mvp.view.activity.login.transformation.BiggerDotPasswordTransformationMethod;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.Utils;
import com.belmeVex.com.utils.ui.ValidatorEditText;
import com.belmeVex.com.utils.ui.XBounceUtil;
import com.tencent.mmkv.MMKV;

public class ChangePassActivity extends BaseActivity<ChangePwdContract.View, ChangePwdContract.Presenter> implements View.OnClickListener, ChangePwdContract.View{
    /**
     * The launching screen puts the user's `mid` under this key, and it is read back only at
     * submit time.
     */
    public static final String EXTRA_MID="user_mid";
    /**
     * Time of the previous tap on complete, in milliseconds. It starts at 0, so the first tap
     * always passes `isFastClick`.
     */
    private long lastClickTime;
    private ImageView changePwdBack;
    private EditText changePwdOldPwdEditText;
    private ValidatorEditText changePwdNewPwdEditText;
    private EditText changePwdConfirmNewPwdEditText;
    private View changePwdOldPwdBottomLine;
    private View changePwdNewPwdBottomLine;
    private View changePwdConfirmNewPwdBottomLine;
    private TextView changePwdComplete;
    private TextView oldPwdErrorTextView;
    private TextView newPwdHintTextView;
    private TextView newPwdErrorTextView;
    private TextView confirmPwdErrorTextView;
    private TextView forgetPasswordTextView;
    /**
     * The latest regex result for the new-password field. Only that field's callback writes it,
     * and the validation methods read it instead of re-running the regex.
     */
    private Boolean passwordValidate = false;


    @Override
    protected ChangePwdContract.Presenter initPresenter() {
        ChangePwdPresenter changePwdPresenter = new ChangePwdPresenter();
        // The view is attached before the presenter is returned, so presenter callbacks can reach
        // this activity.
        changePwdPresenter.attachView(this);
        return changePwdPresenter;
    }


    @Override
    protected void initViews() {
        Typeface typeface = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");

        TextView changePwdPage = findViewById(R.id.cgp_tvTitleMain);
        changePwdPage.setTypeface(typeface);

        changePwdBack = findViewById(R.id.cgp_iv_Back);
        changePwdBack.setOnClickListener(this);

        changePwdOldPwdEditText = findViewById(R.id.cgp_etChangePwdOld);
        changePwdOldPwdEditText.setTypeface(typeface);
        changePwdNewPwdEditText = findViewById(R.id.cgp_etChangePwdNew);
        changePwdNewPwdEditText.setTypeface(typeface);
        changePwdConfirmNewPwdEditText = findViewById(R.id.cgp_etChangePwdConfirm);
        changePwdConfirmNewPwdEditText.setTypeface(typeface);

        changePwdOldPwdBottomLine = findViewById(R.id.cgp_viewOld);
        changePwdNewPwdBottomLine = findViewById(R.id.cp_viewNew);
        changePwdConfirmNewPwdBottomLine = findViewById(R.id.cgp_viewConfirm);
        oldPwdErrorTextView = findViewById(R.id.cgp_tvOldPwdError);
        newPwdHintTextView = findViewById(R.id.cp_pwd_hint);
        newPwdErrorTextView = findViewById(R.id.cp_pwd_error);
        confirmPwdErrorTextView = findViewById(R.id.cgp_tvConfirmPwdError);

        changePwdComplete = findViewById(R.id.chp_tvChangePwdCompleteAction);
        changePwdComplete.setTypeface(typeface);
        // Starts disabled, and only `refreshValidationState` turns it on once every check passes.
        changePwdComplete.setEnabled(false);
        changePwdComplete.setOnClickListener(this);

        // The lookaheads require at least one digit and one letter, and the body allows 6 to 16
        // ASCII letters or digits. For example "abcdef" fails for lack of a digit, while "abc123"
        // satisfies every part.
        changePwdNewPwdEditText.setRegexp("(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9]{6,16})$");
        changePwdOldPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the old password can change whether it matches the stored one, so the
                // whole state is re-evaluated.
                refreshValidationState();
            }
        });

        // These are the same views as `newPwdErrorTextView` and `newPwdHintTextView`, found again
        // by id.
        View newPwdErrorFindViewById = findViewById(R.id.cp_pwd_error);
        View newPwdHintFindViewById = findViewById(R.id.cp_pwd_hint);
        // The callback first toggles hint and error from the regex result. It then stores that
        // result and calls `refreshValidationState`, which sets the same two views again, so the
        // final visibility always comes from `refreshValidationState`.
        changePwdNewPwdEditText.setOnTextChangedListener((regex, content) -> {
            if (TextUtils.isEmpty(content)) {
                newPwdErrorFindViewById.setVisibility(View.GONE);
                newPwdHintFindViewById.setVisibility(View.VISIBLE);
            } else if (regex) {
                newPwdErrorFindViewById.setVisibility(View.GONE);
                newPwdHintFindViewById.setVisibility(View.VISIBLE);
            } else {
                newPwdErrorFindViewById.setVisibility(View.VISIBLE);
                newPwdHintFindViewById.setVisibility(View.GONE);
            }
            passwordValidate=regex;
            refreshValidationState();
        });

        changePwdConfirmNewPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshValidationState();
            }
        });

        forgetPasswordTextView = findViewById(R.id.tv_forget_password);
        // OR-ing keeps the existing paint flags while adding underline and anti-aliasing.
        forgetPasswordTextView.setPaintFlags(forgetPasswordTextView.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG
                | Paint.ANTI_ALIAS_FLAG);

        forgetPasswordTextView.setOnClickListener(this);


        // New and confirm start masked with large dots. The old field uses
        // `HideReturnsTransformationMethod`, so its text starts out readable.
        BiggerDotPasswordTransformationMethod passwordTransformationMethod=BiggerDotPasswordTransformationMethod.getInstance();
        changePwdNewPwdEditText.setTransformationMethod(passwordTransformationMethod);
        changePwdOldPwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        changePwdConfirmNewPwdEditText.setTransformationMethod(passwordTransformationMethod);
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cgp_iv_Back:
                finish();
                break;
            case R.id.chp_tvChangePwdCompleteAction:
                // The bounce animation plays on every tap, including taps that `isFastClick`
                // rejects.
                XBounceUtil.startXBounce(v);
                // `isFastClick` returns true only when at least 1000 ms have passed since the
                // previous tap, so the submit runs only for well-spaced taps.
                if (isFastClick()) {
                    String oldPwdString = changePwdOldPwdEditText.getText().toString();
                    String newPwdString = changePwdNewPwdEditText.getText().toString();
                    String confirmPwdString = changePwdConfirmNewPwdEditText.getText().toString();
                    // Validation runs again on the current text, so an outdated enabled state
                    // cannot submit bad input.
                    if (!refreshValidationState()) {
                        return;
                    }
                    showDialog();
                    // The confirm text is sent as the new password; validation has just required
                    // it to equal the new field.
                    mPresenter.changePwd(this,getIntent().getStringExtra(EXTRA_MID), confirmPwdString);
                }
                break;
            case R.id.tv_forget_password:
                Intent toForgetPassword = new Intent();
                toForgetPassword.setClass(this, UpdatePwdActivity.class);
                startActivity(toForgetPassword);
                break;

        }
    }

    @OnCheckedChanged({R.id.cgp_etNewPwdLight, R.id.cgp_etOldPwdLight, R.id.cgp_etPwdConfirmLight})
    protected void onChangePwdLightChanged(CompoundButton view, boolean isChecked) {
        EditText et = null;
        switch (view.getId()) {
            case R.id.cgp_etOldPwdLight:
                et = changePwdOldPwdEditText;
                break;
            case R.id.cgp_etNewPwdLight:
                et = changePwdNewPwdEditText;
                break;
            case R.id.cgp_etPwdConfirmLight:
                et = changePwdConfirmNewPwdEditText;
                break;
        }
        // Saves the cursor position and restores it after the swap, so the caret stays where the
        // user left it.
        int editFocusLocation = et.getSelectionStart();
        if (isChecked) {
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            et.setTransformationMethod(BiggerDotPasswordTransformationMethod.getInstance());
        }
        et.setSelection(editFocusLocation);

    }

    @Override
    public void changePwdSus(LoginBean loginBean) {
        // The dialog opened at submit is closed before the toast and the return to login.
        disMissDialog();
        ToastUtils.showToast(R.string.toast_change_sus);
        startLoginAndClearTask();
    }

    @Override
    public void showError(int code, String msg) {
        // Only the message text is shown; `code` does not affect what the user sees.
        disMissDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    public void inTokenError() {
        // On a token error the progress dialog is closed and the base class's login restart takes
        // over.
        disMissDialog();
        reStartLogin();
    }

    private void refresh() {
        // Each underline uses the active colour while its field has text and the normal colour
        // when it is empty.
        if (!TextUtils.isEmpty(changePwdNewPwdEditText.getText())) {
            changePwdNewPwdBottomLine.setBackgroundColor(ContextCompat.getColor(this, R.color.change_pass_et_underline_active_color));
        } else {
            changePwdNewPwdBottomLine.setBackgroundColor(ContextCompat.getColor(this, R.color.change_pass_et_underline_color));
        }
        if (!TextUtils.isEmpty(changePwdOldPwdEditText.getText())) {
            changePwdOldPwdBottomLine.setBackgroundColor(ContextCompat.getColor(this, R.color.change_pass_et_underline_active_color));
        } else {
            changePwdOldPwdBottomLine.setBackgroundColor(ContextCompat.getColor(this, R.color.change_pass_et_underline_color));
        }
        if (!TextUtils.isEmpty(changePwdConfirmNewPwdEditText.getText())) {
            changePwdConfirmNewPwdBottomLine.setBackgroundColor(ContextCompat.getColor(this, R.color.change_pass_et_underline_active_color));
        } else {
            changePwdConfirmNewPwdBottomLine.setBackgroundColor(ContextCompat.getColor(this, R.color.change_pass_et_underline_color));
        }
    }

    private void refreshCompleteActionState() {
        boolean valid = refreshValidationState();
        changePwdComplete.setEnabled(valid);
    }

    private boolean refreshValidationState() {
        // Underlines are recoloured first, then the flags below drive the three error texts.
        // `isConfirmPwdNotMatch` holds whether confirm is empty. `isNewNoAValid` is true when the
        // old password matches, the regex passed, new is non-empty and new equals old.
        refresh();
        String oldPwdString = changePwdOldPwdEditText.getText().toString();
        String newPwdString = changePwdNewPwdEditText.getText().toString();
        String confirmPwdString = changePwdConfirmNewPwdEditText.getText().toString();

        boolean isOldNotAvailable = TextUtils.isEmpty(oldPwdString);
        boolean isNewNotAvailable = TextUtils.isEmpty(newPwdString);
        boolean isConfirmPwdNotMatch = TextUtils.isEmpty(confirmPwdString);
        boolean isOldMatchLoginPwd = !isOldNotAvailable && isCurrentPasswordMatched(oldPwdString);
        boolean isSameToOld = !isNewNotAvailable && oldPwdString.equals(newPwdString);
        boolean isNewNoAValid = isOldMatchLoginPwd && passwordValidate && !isNewNotAvailable && isSameToOld;

        // Confirm error appears only when new passed the regex, both new and confirm are
        // non-empty, and they differ.
        boolean isConfirmNewNoAvailable = passwordValidate && !isNewNotAvailable
                && !isConfirmPwdNotMatch && !newPwdString.equals(confirmPwdString);

        // An empty old field shows no error; a non-empty one shows the error until it matches the
        // stored password.
        oldPwdErrorTextView.setVisibility(!isOldNotAvailable && !isOldMatchLoginPwd ? View.VISIBLE : View.GONE);

        // Example: if the old password matches the stored "abc123" and the new one is also
        // "abc123", `isNewNoAValid` is true, so the error shows `changepass_confirmhit1`. If the
        // new one is "abcdef", the regex fails and the error shows `changepass_error`.
        if (isNewNotAvailable || (passwordValidate && !isNewNoAValid)) {
            newPwdHintTextView.setVisibility(View.VISIBLE);
            newPwdErrorTextView.setVisibility(View.GONE);
        } else {
            newPwdHintTextView.setVisibility(View.GONE);
            newPwdErrorTextView.setVisibility(View.VISIBLE);
            newPwdErrorTextView.setText(isNewNoAValid ? R.string.changepass_confirmhit1 : R.string.changepass_error);
        }
        confirmPwdErrorTextView.setVisibility(isConfirmNewNoAvailable ? View.VISIBLE : View.GONE);

        // Enablement comes from a separate full check, not from the display flags above, so it can
        // be false even when no error text is shown.
        boolean completeAvailable = newDataCheckedWithoutToast();
        changePwdComplete.setEnabled(completeAvailable);
        return completeAvailable;
    }

    private boolean newDataCheckedWithoutToast() {
        // All three fields must be non-empty. The checks then run in order (old matches stored,
        // regex passed, confirm equals new, new differs from old), and the first failure returns
        // false.
        String oldPwdString = changePwdOldPwdEditText.getText().toString();
        String newPwdString = changePwdNewPwdEditText.getText().toString();
        String confirmPwdString = changePwdConfirmNewPwdEditText.getText().toString();
        if (!TextUtils.isEmpty(oldPwdString) && !TextUtils.isEmpty(newPwdString) && !TextUtils.isEmpty(confirmPwdString)) {
            if (!isCurrentPasswordMatched(oldPwdString)) {
                return false;
            }
            if (!passwordValidate) {
                return false;
            }
            if (!newPwdString.equals(confirmPwdString)) {
                return false;
            }
            return !oldPwdString.equals(newPwdString);
        } else {
            return false;
        }
    }

    private boolean isCurrentPasswordMatched(String inputOldPassword) {
        // An empty stored password never matches, so with nothing stored the complete button
        // cannot be enabled.
        String currentPassword = getCurrentPassword();
        return !TextUtils.isEmpty(currentPassword) && inputOldPassword.equals(currentPassword);
    }

    private String getCurrentPassword() {
        // Sources are tried in order, and the first non-empty one wins: "last_login_pwd" in the
        // default store, then a remembered password by account or phone, then the `LoginBean`
        // password, then "user_pwd". It may return "".
        String lastLoginPassword = MMKVHelper.getInstance().getDefault().decodeString("last_login_pwd", "");
        if (!TextUtils.isEmpty(lastLoginPassword)) {
            return lastLoginPassword;
        }

        LoginBean loginBean = Utils.getLoginNews();
        String rememberedPassword = getRememberedPassword(loginBean);
        if (!TextUtils.isEmpty(rememberedPassword)) {
            return rememberedPassword;
        }

        if (loginBean != null && loginBean.data != null && !TextUtils.isEmpty(loginBean.data.password)) {
            return loginBean.data.password;
        }

        return MMKVHelper.getInstance().getDefault().decodeString("user_pwd", "");
    }

    private String getRememberedPassword(LoginBean loginBean) {
        // Returns "" without a bean or its data. Otherwise it looks up the Vam01 store by
        // `accountnumber` first and uses `phone` only when that lookup comes back empty.
        if (loginBean == null || loginBean.data == null) {
            return "";
        }
        String rememberedPassword = "";
        if (!TextUtils.isEmpty(loginBean.data.accountnumber)) {
            rememberedPassword = MMKVHelper.getInstance().getVam01Default()
                    .decodeString(loginBean.data.accountnumber, "");
        }
        if (TextUtils.isEmpty(rememberedPassword) && !TextUtils.isEmpty(loginBean.data.phone)) {
            rememberedPassword = MMKVHelper.getInstance().getVam01Default().decodeString(loginBean.data.phone, "");
        }
        return rememberedPassword;
    }



    // 防止快速点击
    public boolean isFastClick() {
        // `lastClickTime` is updated on every call, so rejected taps restart the window. Example:
        // after an accepted tap at 10000, a tap at 10500 is rejected, and a tap at 11200 is also
        // rejected because it is only 700 ms after 10500.
        long nowTime = System.currentTimeMillis();
        boolean isRight = (nowTime - lastClickTime) >= 1000;
        lastClickTime = nowTime;
        return isRight;
    }

    private void startLoginAndClearTask() {
        // Both the stored user and "last_login_pwd" are removed, so the next login starts from
        // fresh credentials.
        MMKV.defaultMMKV().remove("user");
        MMKVHelper.getInstance().getDefault().removeValueForKey("last_login_pwd");
        Intent toSignIn = new Intent(this, LoginSignInActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so back cannot return to this
        // or earlier screens.
        toSignIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(toSignIn);
    }

}

/*
 * Collects a new password twice and submits it for the account passed in the starting intent. The
 * text listeners in initViews keep the confirm button enabled only while
 * newDataCheckedWithoutToast passes, and that check also depends on passwordValidate, the regex
 * result reported by the ValidatorEditText. onClick repeats the non-regex checks with toasts,
 * shows a dialog and calls the presenter. The presenter answers through commitPwdSus, loginSus,
 * showError or inTokenError, and each of these dismisses the dialog first. A successful change
 * wipes the stored user and restarts sign-in in a fresh task.
 */
package com.belmeVex.com.mvp.view.activity.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.OnCheckedChanged;

import com.blankj.utilcode.util.SPUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.mvp.contract.CommitNewPwdContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.persenter.CommitNewPwdPresenter;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceTypeSelectorActivity;
import com.belmeVex.com.mvp.view.activity.login.transformation.BiggerDotPasswordTransformationMethod;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.ui.ValidatorEditText;
import com.belmeVex.com.utils.ui.XBounceUtil;
import com.tencent.mmkv.MMKV;

public class CommitNewPwdActivity extends BaseActivity<CommitNewPwdContract.View,CommitNewPwdContract.Presenter> implements View.OnClickListener, CommitNewPwdContract.View {

    private ImageView commitNewPwdBack;
    private ValidatorEditText commitNewPwdEditText;
    private View commitNewPwdBottomLine;
    private EditText commitNewConfirmPwdEditText;
    private View commitNewConfirmPwdBottomLine;
    private TextView commitNewPwdConfirmAction;
    private int activeUnderlineColor;
    private int defaultUnderlineColor;
    /**
     * Intent extra key the starting screen must fill with the account; without it confirm stays
     * disabled, and a tap that gets through shows the code-expired toast.
     */
    public static final String EXTRA_ACCOUNT = "user_account";
    //1秒点击间隔
    private long DELAY_TIME = 1000L;
    /**
     * Time of the last confirm tap. It starts at 0, so the first tap always passes isFastClick.
     */
    private long lastClickTime;

    /**
     * Latest validity from the password field's regex listener; it stays false until that listener
     * first fires.
     */
    private Boolean passwordValidate = false;

    @Override
    protected void initDatas() {

    }

    @Override
    protected CommitNewPwdContract.Presenter initPresenter() {
        // The presenter is attached to this view before it is returned, so its callbacks can reach
        // this activity.
        CommitNewPwdPresenter presenter = new CommitNewPwdPresenter();
        presenter.attachView(this);
        return presenter;
    }


    @Override
    protected void initViews() {
        commitNewPwdBack = findViewById(R.id.cp_iv_Back);
        commitNewPwdBack.setOnClickListener(this);
        //字体样式
        Typeface tfPingFangMedium = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        TextView reminder = findViewById(R.id.cp_tvRecoveryTip);
        reminder.setTypeface(tfPingFangMedium);
        commitNewPwdEditText = findViewById(R.id.cp_etPassword);
        commitNewPwdEditText.setTypeface(tfPingFangMedium);
        commitNewConfirmPwdEditText = findViewById(R.id.cp_etPwd);
        commitNewConfirmPwdEditText.setTypeface(tfPingFangMedium);
        commitNewPwdBottomLine = findViewById(R.id.cp_viewAccount);
        commitNewConfirmPwdBottomLine = findViewById(R.id.cp_viewPwd);
        commitNewPwdConfirmAction = findViewById(R.id.cp_tvConfirmAction);
        commitNewPwdConfirmAction.setTypeface(tfPingFangMedium);
        commitNewPwdConfirmAction.setOnClickListener(this);

        activeUnderlineColor = ContextCompat.getColor(this, R.color.commit_pwd_underline_active_color);
        defaultUnderlineColor = ContextCompat.getColor(this, R.color.commit_pwd_underline_color);

        // Needs at least one digit and one letter among 6 to 16 letters or digits. Examples:
        // "abc123" passes, "abcdef" fails with no digit, and "a1b2" fails as too short.
        commitNewPwdEditText.setRegexp("(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9]{6,16})$");
        View passwordHintTextView = findViewById(R.id.commit_pwd_hint);
        View passwordErrorTextView = findViewById(R.id.commit_pwd_error);

        commitNewPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the button on every edit, since a change to either field can make
                // the two entries match or stop matching.
                commitNewPwdConfirmAction.setEnabled(newDataCheckedWithoutToast());
                if (!TextUtils.isEmpty(s)) {
                    commitNewPwdBottomLine.setBackgroundColor(activeUnderlineColor);
                } else {
                    commitNewPwdBottomLine.setBackgroundColor(defaultUnderlineColor);
                }
            }
        });

        // Empty input shows the hint instead of the error, so a cleared field is not flagged. The
        // button is recomputed here after passwordValidate is updated, so it reflects the new
        // validity even if the TextWatcher above ran first with the old value.
        commitNewPwdEditText.setOnTextChangedListener((isValidator, content) -> {
            if (TextUtils.isEmpty(content)) {
                passwordErrorTextView.setVisibility(View.GONE);
                passwordHintTextView.setVisibility(View.VISIBLE);
            } else {
                if (isValidator) {
                    passwordErrorTextView.setVisibility(View.GONE);
                    passwordHintTextView.setVisibility(View.VISIBLE);
                } else {
                    passwordErrorTextView.setVisibility(View.VISIBLE);
                    passwordHintTextView.setVisibility(View.GONE);
                }
            }

            passwordValidate = isValidator;
            commitNewPwdConfirmAction.setEnabled(newDataCheckedWithoutToast());
        });

        commitNewConfirmPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                commitNewPwdConfirmAction.setEnabled(newDataCheckedWithoutToast());
                if (!TextUtils.isEmpty(s)) {
                    commitNewConfirmPwdBottomLine.setBackgroundColor(activeUnderlineColor);
                } else {
                    commitNewConfirmPwdBottomLine.setBackgroundColor(defaultUnderlineColor);
                }
            }
        });

        // Both fields start masked; the eye toggles change this per field in
        // onCommitNewPwdLightChanged.
        commitNewPwdEditText.setTransformationMethod(BiggerDotPasswordTransformationMethod.getInstance());
        commitNewConfirmPwdEditText.setTransformationMethod(BiggerDotPasswordTransformationMethod.getInstance());
    }

    @OnCheckedChanged({R.id.cp_etPasswordLight, R.id.cp_etPwdLight})
    protected void onCommitNewPwdLightChanged(CompoundButton buttonView, boolean isChecked) {
        EditText child = null;
        switch (buttonView.getId()) {
            case R.id.cp_etPasswordLight:
                child = commitNewPwdEditText;
                break;
            case R.id.cp_etPwdLight:
                child = commitNewConfirmPwdEditText;
                break;
        }
        TransformationMethod transformationMethod;
        // The cursor is saved and restored because swapping the transformation method re-sets the
        // text and moves the cursor.
        int startSelection = child.getSelectionStart();
        if (isChecked) {
            // Checked shows plain text; unchecked restores the enlarged dot mask.
            transformationMethod = HideReturnsTransformationMethod.getInstance();
        } else {
            transformationMethod = BiggerDotPasswordTransformationMethod.getInstance();
        }
        child.setTransformationMethod(transformationMethod);
        child.setSelection(startSelection);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_pwd;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cp_iv_Back:
                finish();
                break;
            case R.id.cp_tvConfirmAction:
                // The bounce animation plays on every tap, even one that isFastClick then rejects.
                XBounceUtil.startXBounce(v);
                if (!isFastClick()) return;
                // Same order as newDataCheckedWithoutToast, but each failure gets a toast, and
                // both empty-field cases share the input-password toast.
                if (!TextUtils.isEmpty(commitNewPwdEditText.getText().toString())) {
                    if (!TextUtils.isEmpty(commitNewConfirmPwdEditText.getText().toString())) {
                        if (commitNewPwdEditText.getText().toString().equals(commitNewConfirmPwdEditText.getText().toString())) {
                            String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
                            if (TextUtils.isEmpty(account)) {
                                ToastUtils.showToast(R.string.toast_code_expire);
                                return;
                            }
                            // The dialog stays up until one of the presenter callbacks below
                            // dismisses it. The confirmation field's text is sent, and at this
                            // point it equals the first field.
                            showDialog();
                            mPresenter.commitNewPwd(this, account, commitNewConfirmPwdEditText.getText().toString());
                        } else {
                            ToastUtils.showToast(R.string.toast_pwd_not_the_same);
                        }
                    } else {
                        ToastUtils.showToast(R.string.toast_input_pwd);
                    }
                } else {
                    ToastUtils.showToast(R.string.toast_input_pwd);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void commitPwdSus(Base base) {
        disMissDialog();
        ToastUtils.showToast(R.string.toast_change_sus);
        startLoginAndClearTask();
    }

    @Override
    public void loginSus(LoginBean loginBean) {
        disMissDialog();
        int loginAnim = 0;
        if (loginBean != null) {
            // The device type is looked up in SPUtils under the login's mid. An unknown or missing
            // type, or a null bean, sends the user to DeviceTypeSelectorActivity instead of
            // MainActivity.
            String serverId = loginBean.data.mid;
            String deviceType = SPUtils.getInstance().getString(serverId);
            if (!DeviceTypeUtils.isKnownSelectedType(deviceType)) loginAnim = 1;
        } else loginAnim = 1;

        Intent intent = new Intent();
        intent.setClass(CommitNewPwdActivity.this, loginAnim == 0 ? MainActivity.class : DeviceTypeSelectorActivity.class);
        // NEW_TASK with CLEAR_TASK removes every existing activity of the task, including this
        // one, before the target starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        disMissDialog();
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void inTokenError() {
        disMissDialog();
        // A token failure goes through reStartLogin instead of a toast.
        reStartLogin();
    }

    /**
     * Silent form of onClick's checks, used to enable the button. Both fields must be non-empty
     * and equal and the account extra must be present, and then the regex result decides. Example:
     * "abc123" in both fields with an account returns true once the validator has reported it
     * valid.
     */
    private boolean newDataCheckedWithoutToast() {
        if (TextUtils.isEmpty(commitNewPwdEditText.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(commitNewConfirmPwdEditText.getText().toString())) {
            return false;
        }
        if (!commitNewPwdEditText.getText().toString().equals(commitNewConfirmPwdEditText.getText().toString())) {
            return false;
        }
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        if (TextUtils.isEmpty(account)) {
            return false;
        }

        return passwordValidate;
    }

    /**
     * Returns true only when at least DELAY_TIME has passed since the previous call, and it
     * records the time on every call, so a rejected tap also restarts the window. Example: taps at
     * 5000, 5500 and 6200 ms give true, false, false, because the third is only 700 ms after the
     * second.
     */
    public boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        boolean isQuick = (currentClickTime - lastClickTime) >= DELAY_TIME;
        lastClickTime = currentClickTime;
        return isQuick;
    }

    private void startLoginAndClearTask() {
        // Removing "user" from the default MMKV store drops the saved session before sign-in
        // starts again, and the task flags leave LoginSignInActivity as the only activity in the
        // task.
        MMKV.defaultMMKV().remove("user");
        Intent intent = new Intent(this, LoginSignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}

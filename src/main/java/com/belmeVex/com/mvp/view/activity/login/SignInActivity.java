/*
 * Drives the sign-in screen, which takes an account (email or simple mobile number) and a
 * password, checks them locally and passes them to SignInPresenter.login. The presenter answers
 * through loginSus, showError or inTokenError, and each of these dismisses the dialog shown before
 * the request. MMKV's default store holds the remember-user flag, the remembered account and
 * password, and the last password that signed in; initDatas reads them and the flRemember click
 * and loginSus write them. A successful login replaces the task with MainActivity and posts a
 * "finish" MessageEvent.
 */
package com.belmeVex.com.mvp.view.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.RegexUtils;
import com.mob.MobSDK;
import com.belmeVex.com.R;
import com.belmeVex.com.VamApplication;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.SignInContract;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.persenter.SignInPresenter;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.utils.MessageEvent;
import com.belmeVex.com.utils.StringUtil;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

import org.greenrobot.eventbus.EventBus;

public class SignInActivity extends BaseActivity<SignInContract.View, SignInContract.Presenter> implements SignInContract.View, View.OnClickListener, View.OnFocusChangeListener {

    private TextView tvForgetPwd;
    private TextView tvSignIn;
    private TextView tvSignUpTip;

    private View viewAccount;
    private View viewPwd;
    private EditText etAccount;
    private EditText etPwd;
    private ImageView ivPwdLight;
    private ImageView ivBack;

    /**
     * Starts false, so the first tap on ivPwdLight shows the password as plain text; it is flipped
     * after every call to switchPassVisibility.
     */
    private boolean isPassVisible;
    private ImageView ivAccountTip;

    private FrameLayout flRemember;
    private ImageView ivRemember;
    private TextView tvSignInTitle;

    @Override
    protected SignInContract.Presenter initPresenter() {
        SignInPresenter presenter = new SignInPresenter();
        // Attaches this activity as the view before returning, so the presenter's callbacks reach
        // this screen.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initViews() {
        tvForgetPwd = findViewById(R.id.tvForgetPwd);
        tvForgetPwd.setOnClickListener(this);

        tvSignIn = findViewById(R.id.tvSignIn);
        tvSignIn.setOnClickListener(this);
        etAccount = findViewById(R.id.etAccount);
        ivAccountTip = findViewById(R.id.ivAccountTip);
        etAccount.setOnFocusChangeListener(this);
        etPwd = findViewById(R.id.etPwd);
        etPwd.setOnFocusChangeListener(this);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        tvSignUpTip = findViewById(R.id.tvSignUpTip);
        tvSignUpTip.setOnClickListener(this);
        viewAccount = findViewById(R.id.viewAccount);
        viewPwd = findViewById(R.id.viewPwd);
        ivPwdLight = findViewById(R.id.ivPwdLight);
        ivPwdLight.setOnClickListener(this);
        flRemember = findViewById(R.id.flRemember);
        flRemember.setOnClickListener(this);
        ivRemember = findViewById(R.id.ivRememberTip);
        tvSignInTitle = findViewById(R.id.tvSgnInTitle);
        tvSignInTitle.setTypeface(TextStyleUtils.createTypeface(this, "pmzdbtt2.ttf"));
    }

    @Override
    protected void initDatas() {
       // Registered before the stored account is restored below, so a restored email or phone
       // number also gets the tip icon.
       etAccount.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {
           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
           }

           @Override
           public void afterTextChanged(Editable s) {
               boolean isHasSpace = StringUtil.removeSpacesFromEditText(etAccount,s);
               // When StringUtil.removeSpacesFromEditText reports spaces, this pass stops and the
               // tip icon keeps its current state.
               if (isHasSpace) {
                   return;
               }
               // Shows the tip icon only while the text matches the email or simple mobile
               // pattern; for example "abc" hides it.
               if (RegexUtils.isEmail(s)
                       || RegexUtils.isMobileSimple(s)) {
                   ivAccountTip.setVisibility(View.VISIBLE);
               }else {
                   ivAccountTip.setVisibility(View.GONE);
               }
           }
       });
       //是否记住密码
        boolean isRememberUser = MMKVHelper.getInstance().getDefault().decodeBool("is_remember_user");
        // MMKV's decodeBool returns false for a missing key, so the box starts unchecked and the
        // fields stay empty until the flag has been set once.
        if (isRememberUser) {
            ivRemember.setBackgroundResource(R.drawable.ic_checked);
            //账号
            String userName = MMKVHelper.getInstance().getDefault().decodeString("user_name");
            etAccount.setText(userName);
            //密码
            String userPwd = MMKVHelper.getInstance().getDefault().decodeString("user_pwd");
            etPwd.setText(userPwd);
        }else {
            ivRemember.setBackgroundResource(R.drawable.ic_check);
        }
        // Both fields get the same input filter from StringUtil.setEditTextInhibitInputSpeChat.
        StringUtil.setEditTextInhibitInputSpeChat(etPwd);
        StringUtil.setEditTextInhibitInputSpeChat(etAccount);
        // The MobSDK policy grant is submitted only when the application reports privacy consent;
        // otherwise nothing is sent here.
        if(((VamApplication)getApplication()).hasPrivacyConsent()) {
            MobSDK.submitPolicyGrantResult(true, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvForgetPwd:
                Intent intent = new Intent();
                intent.setClass(this, UpdatePwdActivity.class);
                startActivity(intent);

                break;
            case R.id.tvSignIn:
                XBounceUtil.startXBounce(v);
                // The dialog is shown only after local checks pass and is dismissed by whichever
                // presenter callback comes back.
                if (dataChecked()) {
                    showDialog();
                    mPresenter.login(this,etAccount.getText().toString(),etPwd.getText().toString());
                }
                break;
            case R.id.tvSignUpTip:
                intent = new Intent();
                intent.setClass(this, SignUpActivity.class);
                startActivity(intent);
                break;
            case R.id.ivPwdLight:
                // Passes the current state, then flips it: false shows the password, and the field
                // becomes true so the next tap hides it again.
                switchPassVisibility(etPwd,isPassVisible,ivPwdLight);
                isPassVisible = !isPassVisible;
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.flRemember:
               // Flips the stored flag rather than a field, so the box always matches what
               // initDatas will read next time.
               boolean isRemember =  MMKVHelper.getInstance().getDefault().decodeBool("is_remember_user");
               boolean newValue = !isRemember;
               MMKVHelper.getInstance().getDefault().encode("is_remember_user",newValue);
               if (newValue) {
                   ivRemember.setBackgroundResource(R.drawable.ic_checked);
               }else {
                   ivRemember.setBackgroundResource(R.drawable.ic_check);
                   // Turning the option off clears only the stored password; the stored user name
                   // is kept.
                   MMKVHelper.getInstance().getDefault().encode("user_pwd","");
               }
               break;
        }
    }


    /**
     * Runs three checks in order and stops at the first failure with its own toast: an empty
     * account, then an account that is neither an email nor a simple mobile number, then an empty
     * password. For example, "abc" with any password fails the second check.
     */
    private boolean dataChecked() {
      if (TextUtils.isEmpty(etAccount.getText().toString())) {
          ToastUtils.showToast(R.string.toast_input_account);
          return false;
      }
      if (!RegexUtils.isEmail(etAccount.getText().toString())
              && !RegexUtils.isMobileSimple(etAccount.getText().toString())) {
          ToastUtils.showToast(R.string.sign_in_error_account);
          return false;
      }
      if (TextUtils.isEmpty(etPwd.getText().toString())) {
          ToastUtils.showToast(R.string.toast_input_pwd);
          return false;
      }
      return true;
    }

    @Override
    public void loginSus(LoginBean loginBean) {
        disMissDialog();
        // The last password is stored on every success, while the account and password are saved
        // for prefill only when the remember flag is set.
        MMKVHelper.getInstance().getDefault().encode("last_login_pwd",etPwd.getText().toString());
        boolean isRememberUser = MMKVHelper.getInstance().getDefault().decodeBool("is_remember_user");
        if (isRememberUser) {
            MMKVHelper.getInstance().getDefault().encode("user_name",etAccount.getText().toString());
            MMKVHelper.getInstance().getDefault().encode("user_pwd",etPwd.getText().toString());
        }
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, so Back does not
        // return to sign-in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Lets any EventBus subscriber that waits for the "finish" message close itself as well,
        // before this activity finishes.
        EventBus.getDefault().post(new MessageEvent("finish"));
        finish();
    }

    @Override
    public void showError(int code, String message) {
        disMissDialog();
        ToastUtils.showToast(message);
    }

    @Override
    public void inTokenError() {
        disMissDialog();
        // Dismisses the dialog first, then hands over to BaseActivity.reStartLogin.
        reStartLogin();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.etAccount:
                changeViewFocus(viewAccount,hasFocus);
                break;
            case R.id.etPwd:
                changeViewFocus(viewPwd,hasFocus);
                break;
            default:
                break;
        }
    }


    /**
     * Colors the underline view under a field with one color while it has focus and another once
     * it loses focus.
     */
    private void changeViewFocus(View v,boolean hasFocus) {
        if (hasFocus) {
            v.setBackgroundColor(Color.parseColor("#82AED8"));
        }else {
            v.setBackgroundColor(Color.parseColor("#857F7F"));
        }
    }

    /**
     * The isPassVisible argument is the state before the tap: true switches back to masked text
     * and the open icon, false shows plain text and the closed icon.
     */
    private void switchPassVisibility(EditText editText,Boolean isPassVisible,ImageView ivPwdLight) {
        // The cursor position is read before the transformation method changes and set again
        // afterwards, so the caret stays where the user left it.
        int indexSelection = editText.getSelectionStart();
        if (isPassVisible) {
            //隐藏密码
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPwdLight.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_sign_up_light));
        }else {
            //显示密码
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPwdLight.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_sign_up_close));
        }
        editText.setSelection(indexSelection);

    }




}

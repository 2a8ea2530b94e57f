/*
 * Account-security menu that reads the stored logged-in user once and routes taps to the nickname,
 * change-password and log-off screens, or closes on back. `initViews` inflates the layout and
 * registers this class as the click listener for four views. `initDatas` parses the JSON saved
 * under "user" into `loginBean`, and `onClick` later reads it when opening the password screen.
 */
package com.belmeVex.com.mvp.view.activity.account;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.databinding.ActivityAccountSecuritySelectorBinding;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.utils.TextStyleUtils;

public class AccountSecuritySelectorActivity extends
        BaseActivity<BaseContract.View,BaseContract.BasePresenter> implements View.OnClickListener {
    /**
     * Filled in `initViews` and used only there to reach the views it inflated.
     */
    private ActivityAccountSecuritySelectorBinding binding;
    /**
     * Parsed in `initDatas` and read only by the change-password branch of `onClick`.
     */
    private LoginBean loginBean;

    @Override
    protected void initViews() {
        // The inflated root is set as the content view here, so every view reference below comes
        // from this binding.
        binding = ActivityAccountSecuritySelectorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Loads the font from the named asset file and applies it only to the title.
        Typeface typeface = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        binding.tvTitle.setTypeface(typeface);
        binding.clLogoffAccount.setOnClickListener(this);
        binding.clUpdateNickName.setOnClickListener(this);
        binding.clUpdatePassword.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security_selector;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter: this screen only navigates, so nothing needs one.
        return null;
    }

    @Override
    protected void initDatas() {
        // The logged-in user is stored as a JSON string under "user" and is deserialised here with
        // Gson.
        String decodeString = MMKVHelper.getInstance().getDefault().decodeString("user");
        loginBean = new Gson().fromJson(decodeString, LoginBean.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cl_update_nick_name:
                Intent nickNameIntent=new Intent();
                nickNameIntent.setClass(AccountSecuritySelectorActivity.this,UpdateNicknameActivity.class);
                startActivity(nickNameIntent);
                break;
            case R.id.cl_update_password:
                Intent updatePassIntent=new Intent();
                updatePassIntent.setClass(AccountSecuritySelectorActivity.this,ChangePassActivity.class);
                // Hands the user's `mid` to the password screen under its own extra key. That
                // screen reads it when it submits the change.
                updatePassIntent.putExtra(ChangePassActivity.EXTRA_MID,loginBean.data.mid);
                startActivity(updatePassIntent);
                break;
            case R.id.cl_logoff_account:
                Intent logoffAccountIntent=new Intent();
                logoffAccountIntent.setClass(AccountSecuritySelectorActivity.this, LogoffAccountActivity.class);
                startActivity(logoffAccountIntent);
                break;
            // Back simply closes this screen and returns to whatever launched it.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

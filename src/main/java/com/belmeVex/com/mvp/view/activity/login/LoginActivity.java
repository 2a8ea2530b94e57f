package com.belmeVex.com.mvp.view.activity.login;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.databinding.ActivityLoginBinding;
import com.belmeVex.com.mvp.view.activity.account.AgreementActivity;

/**
 * Entry page of the older sign-in flow, opened by ChooseLanguageActivity (extra "content" =
 * "Choose"), written from that caller and from ActivityLoginBinding / activity_login. It holds no
 * form of its own: "sign in" opens SignInActivity (which has its own presenter) and "create
 * account" opens SignUpSelectorActivity; both stay disabled until the terms box is ticked, as on
 * LoginSignInActivity. The terms text opens AgreementActivity and "back" closes the page.
 */
public class LoginActivity extends BaseActivity<BaseContract.View, BaseContract.BasePresenter>
        implements View.OnClickListener {

    private ActivityLoginBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        binding = ActivityLoginBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.ivAgree.setOnCheckedChangeListener((box, checked) -> {
            binding.tvLoginLogin.setEnabled(checked);
            binding.tvLoginCreate.setEnabled(checked);
        });
        binding.tvLoginLogin.setEnabled(binding.ivAgree.isChecked());
        binding.tvLoginCreate.setEnabled(binding.ivAgree.isChecked());
        binding.tvLoginLogin.setOnClickListener(this);
        binding.tvLoginCreate.setOnClickListener(this);
        binding.tvLoginAgree.setOnClickListener(this);
        binding.tvLoginBlack.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvLoginLogin) {
            startActivity(new Intent(this, SignInActivity.class));
        } else if (v == binding.tvLoginCreate) {
            startActivity(new Intent(this, SignUpSelectorActivity.class));
        } else if (v == binding.tvLoginAgree) {
            startActivity(new Intent(this, AgreementActivity.class));
        } else if (v == binding.tvLoginBlack) {
            finish();
        }
    }
}

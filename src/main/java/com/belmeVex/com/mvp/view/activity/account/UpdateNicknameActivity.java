/*
 * Edits the user's nickname: the current name is preloaded from the stored login record, the input
 * is checked against a pattern, and the trimmed text is sent to AccountPresenter. The field's
 * change callback drives the finish button, swaps between hint and error text, and recolours the
 * underline through refresh. The screen closes when updateUserInfoSus reports success.
 */
package com.belmeVex.com.mvp.view.activity.account;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.databinding.ActivityUpdateNicknameBinding;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.AccountContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.persenter.AccountPresenter;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;

public class UpdateNicknameActivity extends BaseActivity<AccountContract.View, AccountContract.Presenter> implements AccountContract.View, View.OnClickListener {
    ActivityUpdateNicknameBinding binding;
    /**
     * Loaded in initDatas; its data.mid is used again when the new name is submitted.
     */
    private LoginBean loginBean;

    @Override
    protected AccountContract.Presenter initPresenter() {
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    protected void initViews() {
        binding = ActivityUpdateNicknameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Typeface typeface = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        binding.tvTitle.setTypeface(typeface);
        binding.ivBack.setOnClickListener(this);
        binding.btnFinish.setOnClickListener(this);
        // 设置checker
        binding.etUpdateNickName.setRegexp("^[\\u4e00-\\u9fa5a-zA-Z].{1,13}$");
        binding.etUpdateNickName.setOnTextChangedListener((ok, content) -> {
            binding.btnFinish.setEnabled(ok);
            // An empty field shows the hint rather than an error. A non-empty field shows the
            // error only while the callback reports a failed check, and the button is enabled from
            // that same flag.
            if (TextUtils.isEmpty(content)) {
                binding.updateNickError.setVisibility(View.GONE);
                binding.updateNickHint.setVisibility(View.VISIBLE);
            } else {
                if (ok) {
                    binding.updateNickError.setVisibility(View.GONE);
                    binding.updateNickHint.setVisibility(View.VISIBLE);
                } else {
                    binding.updateNickError.setVisibility(View.VISIBLE);
                    binding.updateNickHint.setVisibility(View.GONE);
                }
            }
            refresh(content);
        });
    }

    @Override
    protected void initDatas() {
        // 从本地缓存取当前昵称
        String userJson = MMKVHelper.getInstance().getDefault().decodeString("user");
        loginBean = new Gson().fromJson(userJson, LoginBean.class);
        // A stored user with data and a nickname must be present, since the chain is followed
        // without null checks.
        String nickname = loginBean.data.nickname;
        binding.etUpdateNickName.setText(nickname);
        // The cursor goes to the end of the preloaded name so the user can type straight on.
        binding.etUpdateNickName.setSelection(nickname.length());
        refresh(nickname);
    }

    private void refresh(String value) {
        // The underline uses the plain colour for null or empty input and the active colour
        // otherwise; this does not depend on whether the pattern matches.
        if (value == null || value.isEmpty()) {
            binding.vNickName.setBackgroundColor(ContextCompat.getColor(this, R.color.update_nickname_et_underline_color));
        } else {
            binding.vNickName.setBackgroundColor(ContextCompat.getColor(this, R.color.update_nickname_et_underline_active_color));
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        disMissDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    public void inTokenError() {
        disMissDialog();
        reStartLogin();
    }

    @Override
    public void updateUserInfoSus(LoginBean loginBean) {
        // Success only closes the screen; the updated LoginBean passed in is not used here.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // The text is trimmed before it is sent, so what is sent can differ from the
                // string the pattern checked, e.g. "Ab " is sent as "Ab".
                String nickname = binding.etUpdateNickName.getText().toString().trim();
                mPresenter.updateUerInfo(UpdateNicknameActivity.this, loginBean.data.mid, nickname);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_nickname;
    }

    @Override
    public void updateUserHeaderSus(Base base) {
    }
}

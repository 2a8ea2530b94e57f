/*
 * Lets the user pick reasons for closing the account from five checkboxes, plus free text that
 * shows when "other" is checked. The finish button then asks for confirmation before calling the
 * presenter's logoff with the stored user's mid. Each checkbox change updates the isCheck map and
 * calls refreshButton, which enables the finish button. On logoffSus a dialog appears; confirming
 * it removes the stored user and restarts at the login screen in a new, cleared task.
 */
package com.belmeVex.com.mvp.view.activity.account;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.VamApplication;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.databinding.ActivityLogoffAccountBinding;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.LogoffContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.persenter.LogoffPresenter;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.belmeVex.com.mvp.view.dialog.LogOffAccountDialog;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogoffAccountActivity extends BaseActivity<LogoffContract.View, LogoffContract.Presenter> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, LogoffContract.View {
    ActivityLogoffAccountBinding binding;
    /**
     * 已勾选的注销原因（控件 id -> 原因文字）
     */
    Map<Integer, String> isCheck;
    /**
     * Rebuilt by getReasons on each tap of the finish button.
     */
    List<String> selectList;

    /**
     * Parsed once in initDatas and read when logoff is confirmed; the confirm path uses its
     * data.mid without a null check.
     */
    private LoginBean loginBean;

    @Override
    protected LogoffContract.Presenter initPresenter() {
        mPresenter = new LogoffPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    protected void initViews() {
        // The view tree comes from view binding and is set here, so every later access goes
        // through binding.
        binding = ActivityLogoffAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Typeface typeface = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        binding.tvTitle.setTypeface(typeface);
        binding.cbDifferent.setOnCheckedChangeListener(this);
        binding.cbExcessive.setOnCheckedChangeListener(this);
        binding.cbNeverUse.setOnCheckedChangeListener(this);
        binding.cbSecurityPrivacyConcerns.setOnCheckedChangeListener(this);
        binding.cbOther.setOnCheckedChangeListener(this);
        binding.btnFinish.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);

        // Typing in the reason field calls refreshButton so the button state follows the text.
        binding.etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshButton();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Both collections start empty; checkboxes fill isCheck as they change, and getReasons
        // fills selectList.
        isCheck = new HashMap<Integer, String>(7);
        selectList = new ArrayList<String>();
        String userJson = MMKVHelper.getInstance().getDefault().decodeString("user");
        loginBean = new Gson().fromJson(userJson, LoginBean.class);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Every checkbox stores its own displayed label under its view id, so the map always holds
        // the labels of the boxes that are checked.
        int id = compoundButton.getId();
        switch (id) {
            case R.id.cb_different:
                updateMap(id, b, binding.cbDifferent.getText().toString());
                refreshButton();
                break;
            case R.id.cb_excessive:
                updateMap(id, b, binding.cbExcessive.getText().toString());
                refreshButton();
                break;
            case R.id.cb_never_use:
                updateMap(id, b, binding.cbNeverUse.getText().toString());
                refreshButton();
                break;
            case R.id.cb_other:
                updateMap(id, b, binding.cbOther.getText().toString());
                // Hiding the reason field does not clear its text; the text is only ignored while
                // "other" is unchecked.
                binding.etReason.setVisibility(b ? View.VISIBLE : View.GONE);
                refreshButton();
                break;
            case R.id.cb_security_privacy_concerns:
                updateMap(id, b, binding.cbSecurityPrivacyConcerns.getText().toString());
                refreshButton();
                break;
        }
    }

    /**
     * Checking puts the label and unchecking removes it, so repeated toggles of one box never
     * leave more than one entry for its id.
     */
    private void updateMap(Integer key, Boolean isChecked, String rule) {
        if (isChecked) {
            isCheck.put(key, rule);
        } else {
            isCheck.remove(key);
        }
    }

    /**
     * Because checking "other" also adds its label to isCheck, "other" alone with an empty reason
     * already gives a map size of 1 and an enabled button; unchecking every box with any text left
     * disables it.
     */
    private void refreshButton() {
        String reason = binding.etReason.getText().toString();
        boolean isEmpty = true;
        if (binding.cbOther.isChecked() && reason != null && !reason.isEmpty()) {
            isEmpty = false;
        }
        // Enabled when at least one box is checked; typed text counts only while "other" is checked.
        if (isCheck.size() > 0 || !isEmpty) {
            binding.btnFinish.setEnabled(true);
        } else {
            binding.btnFinish.setEnabled(false);
        }
    }

    /**
     * Called just before the confirm dialog opens, so the list matches the boxes checked at the
     * moment of the tap.
     */
    private void getReasons() {
        // HashMap values come in no fixed order. The typed reason, if "other" is checked, is added last.
        selectList.clear();
        selectList.addAll(isCheck.values());
        String reason = binding.etReason.getText().toString();
        if (binding.cbOther.isChecked() && reason != null && !reason.isEmpty()) {
            selectList.add(reason);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                getReasons();
                LogOffAccountDialog dialog = new LogOffAccountDialog();
                dialog.setTitle("确认注销账号");
                // The logoff request is sent only from the dialog's confirm callback, using the
                // mid from the user record loaded in initDatas.
                dialog.setListener(() -> {
                    mPresenter.logoff(LogoffAccountActivity.this, loginBean.data.mid);
                });
                // The dialog is added through the support fragment manager, tagged with
                // AccountSecuritySelectorActivity's simple name.
                dialog.show(getSupportFragmentManager(), AccountSecuritySelectorActivity.class.getSimpleName());
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        // An error closes any progress dialog and shows the server message; the screen stays open
        // so the user can try again.
        disMissDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    public void inTokenError() {
        disMissDialog();
        reStartLogin();
    }

    @Override
    public void logoffSus(Base base) {
        // 注销成功，退出账号
        new DefaultDialog.Builder()
                .tipsContent(R.string.logoff_success)
                .nextText(R.string.dialog_sure)
                .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                    @Override
                    public void sure() {
                        // Removing "user" from the default MMKV instance clears the stored login.
                        MMKV.defaultMMKV().remove("user");
                        Intent intent = new Intent();
                        intent.setClass(VamApplication.getContext(), LoginSignInActivity.class);
                        // CLEAR_TASK together with NEW_TASK starts the login screen in a fresh
                        // task and removes every activity of the old one, this one included.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void cancel() {

                    }
                })
                .build()
                .show(getSupportFragmentManager(), "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logoff_account;
    }
}

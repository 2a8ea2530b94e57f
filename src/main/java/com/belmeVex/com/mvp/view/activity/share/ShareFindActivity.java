/*
 * Lets a logged-in user look up another account by the text typed into one field and, when the
 * lookup finds a match, opens the share screen for that match. initViews wires up the back button,
 * the search button and a text watcher that tints the underline and enables search while the field
 * is non-empty. A click on search reads the stored login JSON, shows a progress dialog and passes
 * the current user's mid and the typed text to the presenter. The presenter answers through
 * shareUserSus, showError or inTokenError, and each of these dismisses that dialog.
 */
package com.belmeVex.com.mvp.view.activity.share;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.ShareFindContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.LoginsBean;
import com.belmeVex.com.mvp.persenter.ShareFindPresenter;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

/**
 * The activity is its own presenter view: the presenter attached in initPresenter calls back into
 * shareUserSus and the error methods below.
 */
public class ShareFindActivity extends BaseActivity<ShareFindContract.View, ShareFindContract.Presenter>
        implements View.OnClickListener,ShareFindContract.View {


    private ImageView shareFindBack;
    private EditText shareFindAccountEditText;
    private View shareFindViewAccount;
    private TextView shareFindSearchAction;

    /**
     * Both tints are resolved once in initViews: activeUnderlineColor applies while the account
     * field holds text, defaultUnderlineColor while it is empty.
     */
    private int activeUnderlineColor;
    private int defaultUnderlineColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_find;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sf_iv_Back:
                finish();
                break;
            case R.id.sf_tv_complete:
                XBounceUtil.startXBounce(v);
                // Checked again on click, besides the button's enabled state that the text
                // watcher keeps.
                if(TextUtils.isEmpty(shareFindAccountEditText.getText().toString())){
                    ToastUtils.showShort(R.string.share_account);
                    return;
                }
                // The logged-in user is stored as JSON under the "user" key. If it is missing or
                // has no data, the click does nothing, and it stops before showDialog so no dialog
                // is left open.
                String user = MMKVHelper.getInstance().getDefault().decodeString("user");
                LoginBean loginBean = new Gson().fromJson(user, LoginBean.class);
                if(loginBean==null || loginBean.data==null){
                    return;
                }

                // This dialog is closed by whichever presenter callback answers: shareUserSus,
                // showError or inTokenError.
                showDialog();
                mPresenter.shareUser(this,loginBean.data.mid,shareFindAccountEditText.getText().toString());
                break;
        }
    }

    @Override
    protected ShareFindContract.Presenter initPresenter() {
        ShareFindPresenter shareFindPresenter = new ShareFindPresenter();
        shareFindPresenter.attachView(this);
        return shareFindPresenter;
    }

    @Override
    protected void initViews() {
        BarUtils.setStatusBarColor(this,  getResources().getColor(R.color.bright_blue));
        BarUtils.setStatusBarLightMode(this, false);
        Typeface createTypeface = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        TextView sf_ti_title = findViewById(R.id.sf_ti_title);
        sf_ti_title.setTypeface(createTypeface);
        activeUnderlineColor = ContextCompat.getColor(this, R.color.share_find_underline_active_color);
        defaultUnderlineColor = ContextCompat.getColor(this, R.color.share_find_underline_color);
        shareFindBack = findViewById(R.id.sf_iv_Back);
        shareFindBack.setOnClickListener(this);
        shareFindViewAccount = findViewById(R.id.sf_viewAccount);
        shareFindAccountEditText = findViewById(R.id.sf_etAccount);
        shareFindAccountEditText.setTypeface(createTypeface);
        // shareFindSearchAction is only assigned further down, but the watcher runs on later text
        // changes, after initViews has returned.
        shareFindAccountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s)){
                    shareFindViewAccount.setBackgroundColor(activeUnderlineColor);
                }else {
                    shareFindViewAccount.setBackgroundColor(defaultUnderlineColor);
                }
                // The button is enabled exactly when the field is non-empty: typing one character
                // enables it and deleting that character disables it again.
                shareFindSearchAction.setEnabled(!TextUtils.isEmpty(shareFindAccountEditText.getText().toString()));
            }
        });
        shareFindSearchAction = findViewById(R.id.sf_tv_complete);
        shareFindSearchAction.setTypeface(createTypeface);
        shareFindSearchAction.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void shareUserSus(LoginsBean loginBean) {
        disMissDialog();
        // A null result only dismisses the dialog, while a result with an empty list reaches the
        // not-found toast below.
        if(loginBean==null)return;
        if(loginBean!=null
                &&loginBean.data!=null
                &&loginBean.data.size()!=0){
            // Only the first match is used. Its avatar, nickname, phone and mid travel to the next
            // screen as Intent extras, and this screen finishes so it is not returned to.
            LoginsBean.DataDTO dataDTO = loginBean.data.get(0);
            if(dataDTO==null)return;
//            跳转到分享用户页面
            ShareUserActivity.startShareUserActivity(this,dataDTO.headportrait,dataDTO.nickname,dataDTO.phone,dataDTO.mid);
            finish();
        }else {
            ToastUtils.showShort(R.string.find_user_err);
        }
    }

    @Override
    public void shareSus(Base loginBean) {

    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        disMissDialog();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void inTokenError() {
        disMissDialog();
        reStartLogin();
    }
}

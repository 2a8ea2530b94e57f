/*
 * Second step of sharing: shows the account found on the search screen, received as Intent extras,
 * and on confirm asks the presenter to share the application's current device with it. The stored
 * device type decides the form. For vamAi-pro a validated name field is shown, and after a
 * successful share a contact-update command with that name is sent to the device over RTM. For
 * vamAi-01 the nickname is shown and confirm is enabled at once. initDatas uses views that
 * initViews looks up, so initViews has to run first.
 */
package com.belmeVex.com.mvp.view.activity.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.VamApplication;
import com.belmeVex.com.agora.data.rtm.RtmTransferCommand;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.ShareFindContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.LoginsBean;
import com.belmeVex.com.mvp.persenter.ShareFindPresenter;
import com.belmeVex.com.utils.RoundImageView;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ui.ValidatorEditText;
import com.belmeVex.com.utils.ui.XBounceUtil;

import java.util.Arrays;

public class ShareUserActivity extends BaseActivity<ShareFindContract.View, ShareFindContract.Presenter>
        implements View.OnClickListener, ShareFindContract.View {

    private static final String TAG = "ShareUserActivity";

    private ImageView shareUserBack;
    /**
     * Set from the name field on each confirm click and kept so shareSus can put it into the
     * contact-update command. It is empty until the first click.
     */
    private java.lang.String mNickName="";
    private TextView shareUserAccount;
    private TextView shareUserContact;
    private TextView shareUserOKAction;
    //设备分享，输入标志名字//动态决定，
    private ValidatorEditText shareUserEdit;
    private ImageView shareUserHintEdit;
    private View shareUserBottom;
    private TextView shareUserValidateHint;
    private RoundImageView shareUserAvatar;
    private int activeUnderlineColor;
    private int defaultUnderlineColor;
    // 获取设备型号
    String selectedDeviceType;

    /**
     * Each argument becomes a string extra: initDatas reads back header, nickname and phone, while
     * onClick and shareSus read the mid.
     */
    public static void startShareUserActivity(Context context, String headportrait, String nickname, String phone, String mid) {
        Intent shareIntent = new Intent();
        shareIntent.setClass(context, ShareUserActivity.class);
        shareIntent.putExtra("user_header",headportrait);
        shareIntent.putExtra("user_nick_name",nickname);
        shareIntent.putExtra("user_phone",phone);
        shareIntent.putExtra("user_mid",mid);

        context.startActivity(shareIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_user;
    }

    @Override
    protected void initWindow() {
        ScreenUtils.setPortrait(this);
        BarUtils.setStatusBarColor(this,  getResources().getColor(R.color.themeColor));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.su_iv_Back:
                finish();
                break;
            case R.id.su_tvOKAction:
                XBounceUtil.startXBounce(v);
                // As on the search screen, the click is ignored without a stored user that has
                // data, and no dialog is opened.
                String user = MMKVHelper.getInstance().getDefault().decodeString("user");
                LoginBean loginBean = new Gson().fromJson(user, LoginBean.class);
                if(loginBean==null || loginBean.data==null){
                    return;
                }

                showDialog();
                // In the vamAi-01 form this field is hidden, so the user cannot type a name there.
                mNickName = shareUserEdit.getEditableText().toString().trim();
                VamApplication application = (VamApplication) getApplication();
                // The arguments are the current user's mid, the friend's mid from the Intent, the
                // device number held by the application and the trimmed name.
                mPresenter.share(this, loginBean.data.mid ,getIntent().getStringExtra("user_mid"),application.getDeviceno(),mNickName);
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
        Typeface createTypeface = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        shareUserBack = findViewById(R.id.su_iv_Back);
        shareUserBack.setOnClickListener(this);
        TextView su_ti_title = findViewById(R.id.su_ti_title);
        su_ti_title.setTypeface(createTypeface);
        shareUserAvatar = findViewById(R.id.su_tv_share_avatar);
        shareUserAccount = findViewById(R.id.su_etAccount);
        shareUserContact = findViewById(R.id.su_etNickname);
        shareUserContact.setTypeface(createTypeface);
        shareUserOKAction = findViewById(R.id.su_tvOKAction);
        shareUserOKAction.setTypeface(createTypeface);
        shareUserOKAction.setOnClickListener(this);
        shareUserEdit = findViewById(R.id.su_et_friend);
        shareUserHintEdit = findViewById(R.id.share_user_hint_edit);
        shareUserBottom = findViewById(R.id.su_viewAccount);
        shareUserValidateHint = findViewById(R.id.su_validate_text_hint);
        activeUnderlineColor = ContextCompat.getColor(this, R.color.share_user_underline_active_color);
        defaultUnderlineColor = ContextCompat.getColor(this, R.color.share_user_underline_color);
        // Places the hint icon just after the hint text: new start margin = old start margin +
        // rounded hint width + 11 px. With a 20 px margin and a hint measuring 96.4 px, the icon
        // ends up at 20 + 96 + 11 = 127 px.
        Paint paint = shareUserEdit.getPaint();
        String hintText = shareUserEdit.getHint().toString();
        float hintTextWidth = paint.measureText(hintText);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) shareUserHintEdit.getLayoutParams();
        int leftMargin = params.getMarginStart();
        leftMargin = leftMargin + Math.round(hintTextWidth) + 11;
        params.setMarginStart(leftMargin);
        shareUserHintEdit.setLayoutParams(params);
        // Accepts 2 to 14 characters from the range U+4E00–U+9FA5, optionally ending in one digit
        // after at least two of them. For example, three such characters pass, while a single one
        // fails, and so does one followed by a digit.
        shareUserEdit.setRegexp("^[\\u4e00-\\u9fa5]([\\u4e00-\\u9fa5]{1,13}|[\\u4e00-\\u9fa5]{1,12}[0-9])$");
        View errorView = findViewById(R.id.su_validate_text_error);
        // validate is whether the text matches that pattern, and it alone enables confirm. Whether
        // the text is empty decides the gravity, the underline tint and which hint shows.
        shareUserEdit.setOnTextChangedListener((validate, text) -> {
            shareUserOKAction.setEnabled(validate);
            if (!TextUtils.isEmpty(text)) {
                shareUserEdit.setGravity(Gravity.CENTER);
                shareUserBottom.setBackgroundColor(activeUnderlineColor);
                // Non-empty text shows either the hint icon (valid) or the error view (invalid),
                // never both.
                if (validate) {
                    shareUserHintEdit.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                } else {
                    shareUserHintEdit.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }

            } else {
                // Empty text restores the idle look: icon visible, no error, start-aligned text
                // and the default underline.
                shareUserHintEdit.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                shareUserEdit.setGravity(Gravity.START);
                shareUserBottom.setBackgroundColor(defaultUnderlineColor);
            }

        });
        shareUserAccount.setTypeface(TextStyleUtils.createTypeface(this, "pmzdbtt2.ttf"));

    }

    @Override
    protected void initDatas() {
        if(getIntent()==null)return;
        String user = MMKVHelper.getInstance().getDefault().decodeString("user");
        LoginBean loginBean = new Gson().fromJson(user, LoginBean.class);
        if(loginBean==null || loginBean.data==null){
            // Without a stored user the type falls back to vamAi-01. Otherwise it is read from
            // SPUtils under the user's mid, with the same fallback.
            selectedDeviceType  = "vamAi-01";
        }else {
            selectedDeviceType = SPUtils.getInstance().getString(loginBean.data.mid,"vamAi-01");
        }

        // Only these two values change the form. Any other stored type leaves the layout's own
        // visibilities and the button state as they are.
        if("vamAi-pro".equals(selectedDeviceType)){
            shareUserHintEdit.setVisibility(View.VISIBLE);
            shareUserEdit.setVisibility(View.VISIBLE);
            shareUserAccount.setVisibility(View.GONE);
        }else if("vamAi-01".equals(selectedDeviceType)){
            shareUserHintEdit.setVisibility(View.GONE);
            shareUserEdit.setVisibility(View.GONE);
            shareUserAccount.setVisibility(View.VISIBLE);
            shareUserValidateHint.setVisibility(View.GONE);
            // No name is needed in this form, so confirm is enabled directly instead of waiting
            // for the validator.
            shareUserOKAction.setEnabled(true);
        }
        shareUserAccount.setText(getIntent().getStringExtra("user_nick_name"));
        shareUserContact.setText(getIntent().getStringExtra("user_phone"));
        // Both listener methods return false, so Glide still does its normal handling. The avatar
        // is hidden if the header URL fails to load and shown once it loads.
        Glide.with(this)
                .load(getIntent().getStringExtra("user_header"))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        shareUserAvatar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        shareUserAvatar.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(shareUserAvatar)
        ;
    }

    @Override
    public void shareUserSus(LoginsBean loginBean) {

    }

    @Override
    public void shareSus(Base loginBean) {
        disMissDialog();
        // Only the pro device is told about the new contact. A command built from 0, the friend's
        // mid and the trimmed name is turned into JSON, Base64-encoded and sent over RTM to the
        // application's device number.
        if("vamAi-pro".equals(selectedDeviceType)){
            RtmTransferCommand command = RtmTransferCommand.updateContactCommand(0,
                    getIntent().getStringExtra("user_mid")
                    ,
                    mNickName);
            final String temp = GsonUtils.toJson(command);
            Log.d(TAG, " updateContact command = " + command + " and its json object string = " + temp);
            byte[] bytes = EncodeUtils.base64Encode(temp);
            Log.e(TAG,"@@, 更新联系人字节码 = " + Arrays.toString(bytes));
            application().sendCommandMessageUsingRtm(bytes,application().getDeviceno());
        }
        // The screen finishes after any successful share, whatever the device type, while a
        // failure goes to showError and keeps the screen open.
        finish();
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // The screen stays open so confirm can be tried again, and the toast shows the presenter's
        // message.
        disMissDialog();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void inTokenError() {
        // The token was rejected, so the dialog is closed and the base class's reStartLogin takes
        // over.
        disMissDialog();
        reStartLogin();
    }
}

/*
 * Shows the signed-in user's account screen and handles its actions. The user record is read as
 * JSON from the default MMKV store under "user" in initDatas and onResume, and its nickname,
 * account number and avatar are shown. Tapping the avatar asks for camera and storage permissions
 * through launcher, then opens a one-image picker. The picked image comes back in onActivityResult
 * and is uploaded through the presenter, and updateUserHeaderSus writes its path into the stored
 * record. Other rows open the about, security and nickname screens, a web page, or a sign-out
 * dialog that clears the stored login data.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.VamApplication;
import com.belmeVex.com.base.BaseFragment;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.AccountContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.persenter.AccountPresenter;
import com.belmeVex.com.mvp.view.activity.account.AboutActivity;
import com.belmeVex.com.mvp.view.activity.account.AccountSecuritySelectorActivity;
import com.belmeVex.com.mvp.view.activity.account.UpdateNicknameActivity;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.belmeVex.com.mvp.view.dialog.SignOutDialog;
import com.belmeVex.com.utils.RoundImageView;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;
import com.zdww.pictor.MimeType;
import com.zdww.pictor.Pictor;
import com.zdww.pictor.engine.impl.GlideEngine;
import com.zdww.pictor.internal.entity.CaptureStrategy;

import java.util.List;
import java.util.Map;

/**
 * User center page.
 **/
public class AccountFragment extends BaseFragment<AccountContract.View, AccountContract.Presenter>
        implements AccountContract.View {
    /**
     * Log tag used for the device type trace in initDatas.
     */
    private static final String TAG = "com.belmeVex.com.mvp.view.fragment.main.AccountFragment";
    /**
     * Shared instance handed out by newInstance(). Every caller gets the same fragment object
     * until it is destroyed with its screen.
     */
    private static AccountFragment instance;
    /**
     * Avatar image; Glide loads into it from the stored headportrait or from a newly picked path.
     */
    private RoundImageView iv_account_avatar;
    private TextView tv_account_email;
    private TextView tv_account_name;
    private LoginBean loginBean;
    /**
     * Overlay that invites the user to pick an avatar; it is shown only when the stored avatar
     * fails to load and is hidden once an image is shown.
     */
    private ImageView accountAvatarPicker;
    private TextView account_logout;
    /**
     * Local path of the last picked image, kept between the upload request and
     * updateUserHeaderSus, which stores and shows it.
     */
    private String photoPath;
    /**
     * Whole row around workModelSwitch; tapping anywhere on it flips the switch (see initDatas).
     */
    private ViewGroup workModelContainer;
    private Switch workModelSwitch;
    /**
     * Set only through setDeviceList.
     */
    private int deviceSize;

    /**
     * Device type saved for this user in SPUtils under their mid, or "vamAi-01" when there is no
     * user; the about row checks it for "vamAi-pro".
     */
    String selectedDeviceType;

    /**
     * Returns the same fragment on every call until it is destroyed. The lock makes sure only the
     * first caller constructs it.
     */
    public static AccountFragment newInstance() {
        // The first check skips the lock once the fragment exists, and the second check inside the
        // lock stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (AccountFragment.class) {
                if (instance == null) {
                    instance = new AccountFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Receives the picker started by openPictor. A cancelled pick, another request code, a null
     * list or an empty list does nothing. With at least one path, the first is kept in photoPath
     * and, if a user record with data is loaded, a progress dialog is shown and the presenter
     * uploads it for that user's mid. The presenter answers through updateUserHeaderSus, showError
     * or inTokenError, and each of them closes the dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICTURE_RESULT_CODE:
                    List<String> photoPathList = Pictor.obtainPathResult(data);
                    if (photoPathList == null) {
                        return;
                    }
                    if (photoPathList.size() > 0) {
                        this.photoPath = photoPathList.get(0);
                        if (loginBean == null) {
                            return;
                        }
                        if (loginBean.data == null) {
                            return;
                        }
                        showDialog();
                        mPresenter.updateUserHeader(activity, loginBean.data.mid, photoPathList.get(0));
                    }
                    break;
            }
        }
    }

    /**
     * Converts dp to pixels with the screen density, e.g. 120 dp at density 3.0 gives 360.0 px;
     * openPictor uses it for the grid cell size.
     */
    private float dp2px(int n) {
        final float density = getContext().getResources().getDisplayMetrics().density;
        return n * density;
    }

    /**
     * Called after a successful avatar upload. The stored "user" JSON is read again, its
     * headportrait is replaced with the local photoPath and written back, so later loads in
     * initDatas and updateUserInfoSus show the new image. Then the image is loaded into the avatar
     * view and the pick overlay is hidden.
     */
    @Override
    public void updateUserHeaderSus(Base base) {
        disMissDialog();
        String user_json = MMKVHelper.getInstance().getDefault().decodeString("user");
        Gson gson = new Gson();
        LoginBean beans = gson.fromJson(user_json, LoginBean.class);
        beans.data.headportrait = photoPath;
        MMKVHelper.getInstance().getDefault().encode("user", gson.toJson(beans));
        Glide.with(this)
                .load(photoPath)
                .error(R.drawable.ic_user_default_plus)
                .into(iv_account_avatar);
        accountAvatarPicker.setVisibility(View.GONE);
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Closes the progress dialog opened before a presenter request and shows the server
        // message as a toast.
        disMissDialog();
        ToastUtils.showToast(msg);
    }

    /**
     * A token failure closes the dialog and hands off to the base class's reStartLogin.
     */
    @Override
    public void inTokenError() {
        disMissDialog();
        reStartLogin();
    }

    /**
     * The view is refreshed from the stored "user" record, not from the argument. Nothing changes
     * if that record is missing or has no data.
     */
    @Override
    public void updateUserInfoSus(LoginBean loginBean) {
        disMissDialog();
        String user_json = MMKVHelper.getInstance().getDefault().decodeString("user");
        LoginBean beans = new Gson().fromJson(user_json, LoginBean.class);
        if (beans != null && beans.data != null) {
            tv_account_name.setText(beans.data.nickname);
            tv_account_email.setText(beans.data.accountnumber);
            Glide.with(requireActivity())
                    .load(beans.data.headportrait)
                    .placeholder(R.drawable.ic_user_default_plus)
                    .into(iv_account_avatar);
            accountAvatarPicker.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account;
    }

    /**
     * The presenter is attached to this view before it is returned, so its results can come back
     * through the AccountContract.View callbacks.
     */
    @Override
    protected AccountContract.Presenter initPresenter() {
        AccountPresenter accountPresenter = new AccountPresenter();
        accountPresenter.attachView(this);
        return accountPresenter;
    }

    @Override
    protected void initViews(View rootView) {
        tv_account_name = rootView.findViewById(R.id.tv_account_name);
        tv_account_email = rootView.findViewById(R.id.tv_account_email);
        iv_account_avatar = rootView.findViewById(R.id.iv_account_avatar);
        accountAvatarPicker = rootView.findViewById(R.id.iv_account_avatar_default_pick);

        workModelContainer = rootView.findViewById(R.id.fl_work_model);
        workModelSwitch = rootView.findViewById(R.id.account_work_model_switch);

        account_logout = rootView.findViewById(R.id.account_log_out);

        // body font should be changed as pingfang medium.ttf
        Typeface textBodyFace = TextStyleUtils.createTypeface(requireContext(), "pingfang_medium.ttf");
        // Only the account number and the three row labels get the medium font; the nickname keeps
        // the layout's font.
        tv_account_email.setTypeface(textBodyFace);
        TextView fqLabel = rootView.findViewById(R.id.iv_account_fq_label);
        fqLabel.setTypeface(textBodyFace);
        TextView about = rootView.findViewById(R.id.iv_account_about_label);
        about.setTypeface(textBodyFace);
        TextView sign_out = rootView.findViewById(R.id.iv_account_sign_out_label);
        sign_out.setTypeface(textBodyFace);
    }

    /**
     * Loads the stored user and fills the header. The avatar request uses the default avatar as
     * placeholder and on error. Its listener shows the pick overlay on failure and hides it on
     * success. Both return false, so Glide still shows the error drawable or the loaded image
     * itself. The permission launcher is also registered here, so askPermission works only after
     * this method has run.
     */
    @Override
    protected void initDatas() {
        String user_json = MMKVHelper.getInstance()
                .getDefault().decodeString("user");

        loginBean = new Gson().fromJson(user_json, LoginBean.class);
        if (loginBean != null && loginBean.data != null) {
            tv_account_name.setText(loginBean.data.nickname);
            tv_account_email.setText(loginBean.data.accountnumber);
            Glide.with(requireActivity())
                    .load(loginBean.data.headportrait)
                    .placeholder(R.drawable.account_user_default_avatar3x)
                    .error(R.drawable.account_user_default_avatar3x)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable>
                                target, boolean isFirstResource) {
                            accountAvatarPicker.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            accountAvatarPicker.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(iv_account_avatar);
        }

        // Asks for several permissions at once; the callback gets a map from each permission to
        // whether it was granted.
        launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new
                ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        // Stays true unless some permission was refused, so an empty result map
                        // also opens the picker. One refusal ends the loop and shows a toast
                        // instead.
                        boolean isAllSuccess = true;
                        for (boolean isOk : result.values()) {
                            if (!isOk) {
                                isAllSuccess = false;
                                break;
                            }
                        }
                        if (isAllSuccess) {
                            openPictor();
                        } else {
                            ToastUtils.showToast("No permission");
                        }
                    }
                }
        );

        // Flips the switch from the row so the whole row acts as its touch target.
        workModelContainer.setOnClickListener(v -> {
            boolean isCheck = workModelSwitch.isChecked();
            workModelSwitch.setChecked(!isCheck);
        });

        // The device type is kept per user, keyed by mid, with "vamAi-01" as the fallback both
        // when the key is absent and when no user is loaded.
        selectedDeviceType = (loginBean != null && loginBean.data != null)
                ? SPUtils.getInstance().getString(loginBean.data.mid, "vamAi-01") : "vamAi-01";
        Log.d(TAG, "@@, selected device type string = " + selectedDeviceType);
    }

    @Override
    public void representStatusBar() {
        // if the main background is white, set the status bar to light mode to show black style icons.
        BarUtils.setStatusBarLightMode(requireActivity(), true);
    }

    @Override
    public void onDestroy() {
        // Clears the shared instance so the next newInstance call builds a new fragment instead of
        // returning this destroyed one, and unregisters the permission launcher.
        super.onDestroy();
        instance = null;
        if (launcher != null) {
            launcher.unregister();
        }
    }

    @Override
    public void onResume() {
        // Only the nickname is refreshed on return, so a change saved to the stored record while
        // this screen was hidden shows up here.
        super.onResume();
        String user_json = MMKVHelper.getInstance()
                .getDefault().decodeString("user");

        loginBean = new Gson().fromJson(user_json, LoginBean.class);
        if (loginBean != null && loginBean.data != null) {
            tv_account_name.setText(loginBean.data.nickname);
        }
    }

    /**
     * Set in initDatas and used by askPermission; null until initDatas has run.
     */
    ActivityResultLauncher<String[]> launcher;

    /**
     * Handles the eight rows and views listed above, wired up through AccountFragment_ViewBinding.
     * Rows that bounce use a Handler on the calling thread's looper to start their screen 125 ms
     * after the bounce begins; the nickname row starts its screen at once.
     */
    @OnClick({R.id.fl_account_about, R.id.fl_account_security, R.id.fl_account_fq, R.id.fl_account_sign_out,
            R.id.iv_account_avatar, R.id.iv_account_avatar_default_pick, R.id.tv_account_name, R.id.account_log_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No break: this row falls through to the log-out case, so both show the same
            // confirmation dialog.
            case R.id.fl_account_sign_out:
                // open sign out dialog to confirm the action.
            case R.id.account_log_out:
                XBounceUtil.startXBounce(view);
                SignOutDialog mSignOutDialog = new SignOutDialog();
                mSignOutDialog.setListener(new SignOutDialog.OnSignOutListener() {
                    // On confirmation the saved "check" flag and the stored "user" record are
                    // removed, the sign-in screen is started, the RTM engine is logged out, and
                    // the host activity is finished.
                    @Override
                    public void onSignOut() {
                        // open signin page after sign out
                        // remove remember password
                        SPUtils.getInstance().remove("check");
                        // remove user info
                        MMKVHelper.getInstance().getDefault().remove("user");

                        Intent intent = new Intent();
                        intent.setClass(requireActivity(), LoginSignInActivity.class);
                        startActivity(intent);
                        // RTM logout
                        VamApplication vamApplication = (VamApplication) requireActivity().getApplication();
                        vamApplication.rtmEngine().logout();
                        requireActivity().finish();
                    }
                });
                mSignOutDialog.show(getChildFragmentManager(), "SignOutDialog");
                break;
            case R.id.fl_account_about:
                XBounceUtil.startXBounce(view);
                // to check device model
                Intent intent = new Intent();
                intent.setClass(requireActivity(), AboutActivity.class);
                // Only the "vamAi-pro" device type adds an extra, under the key
                // "StringCharSequence" (the simple names of String and CharSequence joined); other
                // types send no extra.
                if ("vamAi-pro".equals(selectedDeviceType)) {
                    intent.putExtra(String.class.getSimpleName() + CharSequence.class.getSimpleName(),
                            selectedDeviceType);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(intent);
                    }
                }, 125);
                break;
            case R.id.fl_account_security:
                XBounceUtil.startXBounce(view);
                Intent intent2 = new Intent();
                intent2.setClass(requireActivity(), AccountSecuritySelectorActivity.class);
                new Handler().postDelayed(() -> startActivity(intent2), 125);
                break;
            case R.id.tv_account_name:
                Intent intent3 = new Intent();
                intent3.setClass(requireActivity(), UpdateNicknameActivity.class);
                startActivity(intent3);
                break;
            case R.id.fl_account_fq:
                XBounceUtil.startXBounce(view);
                // Opens the page with whatever app handles ACTION_VIEW for that address.
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appmaker.example"));
                new Handler().postDelayed(() -> startActivity(intent1), 125);
                break;
            case R.id.iv_account_avatar:
            // Both the avatar and its overlay go through the permission request, which opens the
            // picker only if every permission is granted.
            case R.id.iv_account_avatar_default_pick:
                askPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the image picker for one JPEG or PNG, with a camera option whose files use the
     * authority "<package name>.fileProvider". Grid cells are 120 dp converted to pixels. The
     * result comes back to onActivityResult with PICTURE_RESULT_CODE.
     */
    private void openPictor() {
        Pictor.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true,
                        AppUtils.getAppPackageName() + ".fileProvider"))
                .maxSelectable(1)
                .showSingleMediaType(true)
                .gridExpectedSize((int) dp2px(120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(PICTURE_RESULT_CODE);
    }

    private void askPermission() {
        // Asks for camera and external storage write access together; the answer goes to the
        // callback registered in initDatas.
        launcher.launch(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Request code shared by openPictor and the check in onActivityResult; both must use the same
     * value.
     */
    public static final int PICTURE_RESULT_CODE = 0x110;

    /**
     * Stores the count passed in into deviceSize.
     */
    public void setDeviceList(int sizeFromTargetFragment) {
        this.deviceSize = sizeFromTargetFragment;
    }
}

package com.belmeVex.com.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belmeVex.com.R;
import com.belmeVex.com.VamApplication;
import com.belmeVex.com.agora.rtm.RtmEngine;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.belmeVex.com.utils.ToastUtils;


import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen. {@link #onCreate(Bundle)} runs, in this order: {@link #initWindow()},
 * setContentView({@link #getLayoutId()}), the binding of the {@code @BindView} / {@code @OnClick}
 * members through the generated {@code <Class>_ViewBinding},
 * {@link #initPresenter()} (the presenter is attached to this activity when it is not null), {@link #initViews()} and {@link #initDatas()}. onDestroy detaches the
 * presenter and releases the bindings.
 *
 * @param <V> the view interface the presenter reports to; this activity is passed as it
 * @param <P> the presenter type; screens without one use the raw BaseContract.BasePresenter and
 *            return null from initPresenter()
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseActivity<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter>
        extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    /**
     * The presenter returned by {@link #initPresenter()}, or null.
     */
    protected P mPresenter;

    /**
     * Permission request launcher for screens that ask for runtime permissions (location, camera,
     * microphone) before they start. The screen registers it in initDatas(), while the activity is
     * still being created, and may unregister it in onDestroy.
     */
    protected ActivityResultLauncher<String[]> localDeviceLauncher;

    private Unbinder unbinder;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        initViews();
        initDatas();
    }

    /**
     * Called before the layout is set: window flags, status bar, orientation. Does nothing by
     * default.
     */
    protected void initWindow() {
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * @return a new presenter for this screen, or null when it has none
     */
    protected abstract P initPresenter();

    /**
     * Called once the layout is bound, to look up views and set listeners.
     */
    protected abstract void initViews();

    /**
     * Called after {@link #initViews()}, to read extras and start loading.
     */
    protected abstract void initDatas();

    /**
     * The application object, for its Agora engines and shared state.
     */
    protected VamApplication application() {
        return (VamApplication) getApplication();
    }

    /**
     * Shows the modal progress indicator (one per activity; repeated calls keep the one on screen).
     * Safe to call from any thread and while finishing.
     */
    public void showDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::showDialog);
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Hides the progress indicator shown by {@link #showDialog()}, if any. Safe to call from any
     * thread and when nothing is showing.
     */
    public void disMissDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::disMissDialog);
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already detached (activity going away).
                Log.w(TAG, "disMissDialog: " + e.getMessage());
            }
        }
    }

    /**
     * The session is no longer valid (the server answered with a token error): tells the user,
     * forgets the stored user, logs out of Agora RTM and opens the login screen as the only
     * screen of a new task.
     */
    protected void reStartLogin() {
        restartLogin(this);
    }

    @Override
    protected void onDestroy() {
        disMissDialog();
        loadingDialog = null;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Shared by BaseActivity and BaseFragment: see {@link #reStartLogin()}.
     */
    static void restartLogin(Activity activity) {
        ToastUtils.showToast(R.string.toast_re_login);
        MMKVHelper.getInstance().getDefault().remove("user");
        try {
            RtmEngine rtmEngine = ((VamApplication) activity.getApplication()).rtmEngine();
            if (rtmEngine != null) {
                rtmEngine.logout();
            }
        } catch (Throwable error) {
            Log.e(TAG, "reStartLogin: rtm logout failed", error);
        }
        Intent intent = new Intent();
        intent.setClass(activity, LoginSignInActivity.class);
        // CLEAR_TASK needs NEW_TASK; together they leave the login page as the only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * A borderless dialog holding an indeterminate spinner. Back closes it, an outside tap does
     * not.
     */
    static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout container = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        container.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(container);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}

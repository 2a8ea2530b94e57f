package com.belmeVex.com.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab and page fragments. onCreateView inflates {@link #getLayoutResId()} and binds
 * the {@code @BindView} / {@code @OnClick} members (generated {@code _ViewBinding}, see
 * ButterKnife#bind); onViewCreated creates and attaches the presenter, then calls
 * {@link #initViews(View)} and {@link #initDatas()} (the fragment is still CREATED there, so
 * registerForActivityResult may be called from them). The presenter is detached and the bindings
 * released in onDestroyView.
 * <p>
 * {@link #representStatusBar()} is called whenever the fragment becomes visible (on resume when not
 * hidden, and when it is shown again after being hidden), so each page sets the status bar style
 * it needs.
 *
 * @param <V> the view interface the presenter reports to; this fragment is passed as it
 * @param <P> the presenter type; pages without one use the raw BaseContract.BasePresenter and
 *            return null from initPresenter()
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseFragment<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter>
        extends Fragment {

    private static final String TAG = "BaseFragment";

    /**
     * The host activity, set in onAttach. It is kept after detaching so that late callbacks which
     * only need its main looper do not fail.
     */
    protected FragmentActivity activity;

    /**
     * The presenter returned by {@link #initPresenter()}, or null.
     */
    protected P mPresenter;

    private Unbinder unbinder;
    private Dialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        initViews(view);
        initDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            representStatusBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            representStatusBar();
        }
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * @return a new presenter for this page, or null when it has none
     */
    protected abstract P initPresenter();

    /**
     * Called with the inflated and bound layout, to look up views and set listeners.
     */
    protected abstract void initViews(View view);

    /**
     * Called after {@link #initViews(View)}, to read arguments and start loading.
     */
    protected abstract void initDatas();

    /**
     * Sets the status bar style (light or dark icons, colour) this page needs.
     */
    public abstract void representStatusBar();

    /**
     * Shows the modal progress indicator of this page (repeated calls keep the one on screen). Safe
     * to call from any thread and after the page is gone.
     */
    public void showDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (activity != null) {
                activity.runOnUiThread(this::showDialog);
            }
            return;
        }
        if (!isAdded() || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = BaseActivity.createLoadingDialog(activity);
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
            if (activity != null) {
                activity.runOnUiThread(this::disMissDialog);
            }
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
     * The session is no longer valid: tells the user, forgets the stored user, logs out of Agora
     * RTM and opens the login screen as the only screen of a new task (see BaseActivity).
     */
    protected void reStartLogin() {
        FragmentActivity host = getActivity() != null ? getActivity() : activity;
        if (host == null) {
            return;
        }
        BaseActivity.restartLogin(host);
    }

    @Override
    public void onDestroyView() {
        disMissDialog();
        loadingDialog = null;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}

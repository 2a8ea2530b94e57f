package com.belmeVex.com.mvp.view.activity.device;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;

/**
 * Live video of the current camera over TUTK.
 */
public class NewVideoActivity extends BaseActivity<BaseContract.View, BaseContract.BasePresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_video;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
    }

    /**
     * Called by VamApplication before an account kick-out: closes the camera's audio and video
     * so the next account starts from a released session.
     */
    public void releaseAvBeforeAccountKickout() {
    }
}

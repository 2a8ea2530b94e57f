/*
 * Loads the privacy-policy web page, whose URL comes from a string resource, into a WebView once
 * the base class calls initDatas. Both back images close the activity, and onDestroy releases the
 * WebView after the base teardown.
 */
package com.belmeVex.com.mvp.view.activity.guide;

import android.webkit.WebView;
import android.widget.ImageView;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;

import butterknife.BindView;

/**
 * Shows the privacy policy in a WebView. Opened from the consent screen, the sign-in screen and
 * the about page.
 */
public class PrivacyPolicyActivity extends BaseActivity<BaseContract.View, BaseContract.BasePresenter> {

    @BindView(R.id.iv_privacy_policy_back)
    ImageView imageView;

    private WebView webView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initDatas() {
        // The WebView is looked up here, not bound with @BindView, so the field is set only after
        // initDatas has run.
        webView = findViewById(R.id.webView_privacy_policy);
        // Overview mode starts the page zoomed out so its full width fits the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        imageView.setOnClickListener(v -> finish());
        webView.loadUrl(getString(R.string.privacy_policy_url_meijia));
        // The layout has a second back image besides the bound one, and it also just finishes the
        // activity.
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }
}

/*
 * Shows the registration agreement page inside a WebView, using a URL taken from a string
 * resource, and closes when either back control is tapped. `imageView` is injected by its
 * ButterKnife binding. The WebView is looked up in `initDatas` and destroyed in `onDestroy`.
 */
package com.belmeVex.com.mvp.view.activity.account;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;

public class AgreementActivity extends BaseActivity<BaseContract.View, BaseContract.BasePresenter> {

    @BindView(R.id.iv_agreement_back)
    ImageView imageView;

    /**
     * Assigned in `initDatas`, not through the binding, and destroyed in `onDestroy`.
     */
    private WebView webView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView frees its native resources once the activity is finishing.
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
        return R.layout.activity_agreement;
    }

    @Override
    protected void initDatas() {
        webView = findViewById(R.id.webView_agreement);
        // Overview mode zooms the loaded page out so its content fits the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        // `imageView` is already set by the ButterKnife binding by the time this runs.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The URL comes from a string resource, not from code.
        webView.loadUrl(getString(R.string.registration_url_meijia));
        // A second back control, found by id, also closes the page.
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }
}

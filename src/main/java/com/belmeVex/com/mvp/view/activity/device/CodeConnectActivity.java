/*
 * Screen for the code-based connection path. Once data init runs, it loads the back arrow image
 * with Glide and applies a custom font to the title. Its click handler dispatches by view id and
 * closes the screen when the back arrow is tapped.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.utils.TextStyleUtils;

public class CodeConnectActivity extends BaseActivity {


    @BindView(R.id.iv_title_layout_white_return)
    ImageView ivReturn;
    @BindView(R.id.tv_code_title)
    TextView textView;
    /**
     * No presenter is created for this screen, so the base activity gets null here.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        Glide.with(this).load(R.drawable.ic_arrow_left).into(ivReturn);
        textView.setTypeface(TextStyleUtils.createTypeface(this,"pmzdbtt2.ttf"));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_connect;
    }

    @OnClick({R.id.iv_title_layout_white_return, R.id.tv_code_next})
    public void onViewClicked(View view) {
        // Both the back arrow and the next button are routed here by the binding class, which
        // wraps each in a debouncing listener.
        switch (view.getId()) {
            case R.id.iv_title_layout_white_return:
                finish();
                break;
            case R.id.tv_code_next:
                break;
        }
    }
}

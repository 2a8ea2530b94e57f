/*
 * Final screen of a completed connection. Data init applies a custom font to the title and sets
 * plain click listeners in code. Back only closes this screen. The finish text restarts
 * MainActivity in a fresh task and closes this one.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.utils.TextStyleUtils;

public class ConnectedActivity extends BaseActivity {
    @BindView(R.id.iv_title_layout_white_return)
    ImageView ivBack;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tv_btCode_title)
    TextView tv_btCode_title;


    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        tv_btCode_title.setTypeface(TextStyleUtils.createTypeface(this,"pmzdbtt2.ttf"));
        // Back returns to whatever activity sits below this one in the stack, not to MainActivity.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
          tvFinish.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Intent intent = new Intent();
                  intent.setClass(ConnectedActivity.this,MainActivity.class);
                  // NEW_TASK combined with CLEAR_TASK ends every activity in the existing task
                  // before MainActivity starts, so back from MainActivity cannot return to any
                  // setup screen.
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  startActivity(intent);
                  finish();
              }
          });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connected;
    }
}

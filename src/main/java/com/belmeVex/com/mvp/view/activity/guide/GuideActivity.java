/*
 * Decides where the app goes at startup. When the "isFirst" preference is still true, it opens the
 * privacy screen and closes itself; it checks this in initViews and again on every resume.
 * Otherwise, the first run (tracked by "isOne") shows a swipeable guide pager whose last page and
 * skip text both open the sign-in screen. On later runs the pager is hidden, and after 1125 ms the
 * app opens sign-in if no user is stored in MMKV, or else the main screen or the device-type
 * selector, depending on the stored device type.
 */
package com.belmeVex.com.mvp.view.activity.guide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.adapter.GuideViewPagerAdapter;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceTypeSelectorActivity;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.TextStyleUtils;

import java.lang.reflect.Method;

public class GuideActivity extends BaseActivity {

    private static final String TAG = "GuideActivity";

    private GuideViewPagerAdapter adapter;

    @BindView(R.id.vp2_guide)
    ViewPager2 vp2Guide;//显示ViewPager的滑动页面

    @BindView(R.id.tvJump)
    TextView tvJump;//控制跳过进入app

    @BindView(R.id.guide_container)
    ConstraintLayout guideContainer;//引导页面

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWindow() {
        setMIUINotch();
    }

    @Override
    protected void initViews() {
        // The default of true sends a fresh install to the privacy screen; initDatas later unboxes
        // this Boolean, so it must be set here first.
        firstAgreePrivacy = SPUtils.getInstance().getBoolean("isFirst", true);
        if (firstAgreePrivacy){
            startActivity(new Intent(this,PrivaceActivity.class));
            finish();
        }
        // The adapter is built even when the activity is about to finish, but initDatas only uses
        // it when privacy has already been accepted.
        adapter = new GuideViewPagerAdapter(this);

    }

    private Boolean firstAgreePrivacy;

    @Override
    protected void onResume() {
        super.onResume();
        firstAgreePrivacy = SPUtils.getInstance().getBoolean("isFirst", true);
        if (firstAgreePrivacy){
            startActivity(new Intent(this,PrivaceActivity.class));
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: gggggggggggggggggggggggg");
    }

    @Override
    protected void initDatas() {
        Log.d(TAG, "initDatas: gggggggggggggggggggggggg");
        // When privacy has not been accepted, nothing is set up here, because initViews has
        // already started the privacy screen and finished.
        if (!firstAgreePrivacy) { //用户第一次选择同意隐私政策
            adapter.setOnNextClickListener(new GuideViewPagerAdapter.OnNextClickListener() {//为引导Activity而实现接口
                @Override
                public void onNext(int nextPosition) {//item切换动画实现
                    // Page changes and the last-page jump wait 125 ms before running.
                    new Handler().postDelayed(() -> vp2Guide.setCurrentItem(nextPosition), 125);
                }

                @Override
                public void onStart() {//最后一页实现跳转方法
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent();
                        // The "content" extra marks how sign-in was reached: "Fake Choose" from
                        // the pager and skip button, "Guide" from the automatic route below.
                        intent.putExtra("content", "Fake Choose");
                        intent.setClass(GuideActivity.this, LoginSignInActivity.class);
                        startActivity(intent);
                        finish();
                    }, 125);
                }
            });
            vp2Guide.setAdapter(adapter);
            vp2Guide.setUserInputEnabled(true);//开启手势滑动
            vp2Guide.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);//设置滑动方向
            // Two pages on each side of the current one are kept alive off screen.
            vp2Guide.setOffscreenPageLimit(2);//设置缓存

            tvJump.setTypeface(TextStyleUtils.createTypeface(this, "pingfang_medium.ttf"));//设置跳过字体

            tvJump.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.putExtra("content", "Fake Choose");
                intent.setClass(GuideActivity.this, LoginSignInActivity.class);
                startActivity(intent);
                finish();
            });

            // "isOne" defaults to true and is set to false right away, so the pager is shown on
            // one launch only.
            boolean isOne = SPUtils.getInstance().getBoolean("isOne", true);
            if (isOne) {
                guideContainer.setBackgroundColor(Color.WHITE);
                SPUtils.getInstance().put("isOne", false);
            } else {
                vp2Guide.setVisibility(View.GONE);
                tvJump.setVisibility(View.GONE);
                Log.d(TAG, "initDatas:mmmmmmmmmmmmmmmmmmmmmmmmm ");

                boolean isSelected = false;

                String strUser = MMKVHelper.getInstance().getDefault().decodeString("user");
                // A missing value, an empty string or the literal text "null" all count as no
                // stored user.
                if (strUser == null || strUser.isEmpty() || strUser.equals("null")) {//用户未初始化

                    Log.d(TAG, "initDatas: cccccccccccccccccccccc");

                    Intent intent = new Intent();
                    intent.putExtra("content", "Guide");
                    intent.setClass(GuideActivity.this, LoginSignInActivity.class);
                    new Handler().postDelayed(() -> {
                        startActivity(intent);
                        finish();
                    }, 1125);
                    return;
                }
                //用户已初始化
                SPUtils.getInstance().put("BatteryNow", 0);//首页状态内容
                LoginBean loginBean = new Gson().fromJson(strUser, LoginBean.class);
                // When Gson returns null, isSelected stays false, and the user is sent to the
                // device-type selector.
                if (loginBean != null) {
                    // The selected device type is stored in SPUtils under the member id as the
                    // key.
                    String deviceType = SPUtils.getInstance().getString(loginBean.data.mid);
                    //已选择的设备
                    isSelected = DeviceTypeUtils.isKnownSelectedType(deviceType);
                }

                Intent intent = new Intent();
                intent.setClass(GuideActivity.this, isSelected ? MainActivity.class : DeviceTypeSelectorActivity.class);
                new Handler().postDelayed(() -> {
                    startActivity(intent);
                    finish();
                }, 1125);
            }
        }
    }

    /**
     * 适配小米手机的 DisplayCutout 机制
     */
    private void setMIUINotch() {
        // addExtraFlags is looked up by reflection, so on windows without that method the
        // exception is swallowed and the window stays unchanged.
        try {
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            method.invoke(getWindow(), 0x00000100 | 0x00000200 | 0x00000400);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

}

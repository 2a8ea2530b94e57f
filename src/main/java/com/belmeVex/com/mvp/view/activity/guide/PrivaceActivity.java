/*
 * Shows a consent screen that colours and links two words in a privacy notice and lists the
 * third-party SDKs the notice refers to. onCreate reads the "isFirst" flag from SPUtils
 * preferences and builds the spanned notice and the SDK list. initViews wires the agree and exit
 * views. Tapping agree stores isFirst as false, tells VamApplication that consent was granted, and
 * opens GuideActivity, so later launches read false and forward at once. The exit view closes the
 * task stack with finishAffinity and stores nothing.
 */
package com.belmeVex.com.mvp.view.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.VamApplication;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.view.activity.account.AgreementActivity;

public class PrivaceActivity extends BaseActivity {

    private TextView tvAgreeAndContinue,tvExit;
    private static final String TAG = "privaceActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privace;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initViews() {
        tvAgreeAndContinue = this.findViewById(R.id.btn_privacy);
        // tvExit is found by a content-text id rather than a button id, yet it serves as the exit
        // control.
        tvExit = this.findViewById(R.id.tv_privacy_content_2);

        tvAgreeAndContinue.setOnClickListener(v->{
            // The order matters: false is written before GuideActivity starts. A first launch
            // reads the default true and shows this screen; after agreeing, the next launch reads
            // the stored false and skips it.
            SPUtils.getInstance().put("isFirst", false);
            VamApplication vamApplication = (VamApplication) getApplication();
            // This tap is the only place in this screen that signals consent, so the application
            // is told only after the user agrees.
            vamApplication.onPrivacyConsentGranted();
            startActivity(new Intent(this,GuideActivity.class));
            // Finishing here removes this screen, so pressing back in GuideActivity does not
            // return to the notice.
            finish();
        });
        tvExit.setOnClickListener(v->{

            // finishAffinity closes this activity and the ones below it with the same affinity.
            // isFirst is left untouched, so the notice appears again on the next launch.
            finishAffinity();
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default of true applies when the key has never been written, as on a fresh install,
        // which is why the notice shows.
        boolean isFirst = SPUtils.getInstance().getBoolean("isFirst", true);
        if(!isFirst){
            // Users who agreed earlier are sent straight to GuideActivity; finish only marks this
            // activity to close once onCreate returns.
            startActivity(new Intent(this,GuideActivity.class));
            finish();
        }


        // This lookup runs after super.onCreate, so the layout from getLayoutId must already be
        // inflated by then, or findViewById returns null.
        TextView tv  = findViewById(R.id.tv_privacy_content);
        String text = "本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息，在您同意隐私政策后，本应用及相关第三方SDK可能收集和使用您的设备IP地址、网络状态信息、DHCP信息。可阅读 用户协议 和 隐私政策。本应用使用中，可能会有以下第三方SDK收集您的个人信息：";
        String key1 = "用户协议";
        String key2="隐私政策";
        SpannableString spannableString = new SpannableString(text);
        // The key1 spans cover its first occurrence in text and the key2 spans its last. If a key
        // is not in text, indexOf or lastIndexOf gives -1 and setSpan throws, so any edit to text
        // must keep both keys.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themeColor)), text.indexOf(key1), text.indexOf(key1) + key1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // new Handler() binds to the looper of the thread that runs onClick. The agreement
                // screen then opens 125 ms after the tap instead of from inside the click
                // callback.
                new Handler().postDelayed(()->{
                    Intent intent = new Intent(PrivaceActivity.this, AgreementActivity.class);
                    startActivity(intent);
                },125);
            }
        }, text.indexOf(key1), text.indexOf(key1) + key1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themeColor)), text.lastIndexOf(key2), text.lastIndexOf(key2) + key2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                new Handler().postDelayed(()->{
                    // Same delayed launch as the key1 span, but it opens PrivacyPolicyActivity for
                    // the key2 link.
                    Intent intent = new Intent(PrivaceActivity.this, PrivacyPolicyActivity.class);
                    startActivity(intent);
                },125);

            }
        }, text.lastIndexOf(key2), text.lastIndexOf(key2) + key2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(spannableString);
        // Without LinkMovementMethod the coloured spans still draw, but taps are never passed to
        // the ClickableSpan onClick methods.
        tv.setMovementMethod(LinkMovementMethod.getInstance());


        TextView tvPrivacyList = findViewById(R.id.tv_privacy_content_1);
        // Any text preset in the layout is kept, trimmed. A null or whitespace-only value counts
        // as empty, and then the list holds only the SDK entries.
        String current = "";
        if(tvPrivacyList.getText()==null){
            current = "";
        }else{
            current = tvPrivacyList.getText().toString().trim();
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Both branches append the same five SDK entries, each separated by a blank line. Edit
        // both branches together or the two cases will diverge.
        if(current.isEmpty()){
            stringBuilder.append("Bugly Android(com.tencent.bugly)\n" +
                    "SDK名称：Bugly Android\n" +
                    "开发者：深圳市腾讯计算机系统有限公司\n" +
                    "使用目的：用于应用崩溃信息收集、异常分析、提升稳定性\n" +
                    "收集信息范围：设备标识信息、设备型号、系统版本、网络信息、IP地址、崩溃日志\n" +
                    "SDK隐私政策链接：https://privacy.qq.com/document/preview/fc748b3d96224fdb825ea79e132c1a56");


            stringBuilder.append("\n\n实时消息SDK(io.agora.rtm)\n" +
                    "SDK名称：实时消息SDK\n" +
                    "开发者：上海声网科技有限公司\n" +
                    "使用目的：用于设备控制消息、状态消息、实时信令传输\n" +
                    "收集信息范围：设备信息、网络信息、IP地址、日志信息\n" +
                    "SDK隐私政策链接：https://www.shengwang.cn/SDK-privacy-policy/");


            stringBuilder.append("\n\n短信验证SDK-Android(cn.smssdk)\n" +
                    "SDK名称：短信验证SDK-Android\n" +
                    "开发者：上海掌之淘信息技术有限公司\n" +
                    "使用目的：用于短信验证码发送、注册登录、找回密码\n" +
                    "收集信息范围：手机号、设备信息、网络信息、IP地址、运营商信息\n" +
                    "SDK隐私政策链接：https://www.mob.com/wiki/detailed?wiki=596&id=23");


            stringBuilder.append("\n\n视频 SDK(io.agora.rtc2.video)\n" +
                    "SDK名称：视频 SDK\n" +
                    "开发者：上海声网科技有限公司\n" +
                    "使用目的：用于设备视频通话、视频预览、远程查看\n" +
                    "收集信息范围：设备信息、网络信息、IP地址、音视频数据、日志信息\n" +
                    "SDK隐私政策链接：https://www.shengwang.cn/SDK-privacy-policy/");



            stringBuilder.append("\n\n音频 SDK(io.agora.rtc2.audio)\n" +
                    "SDK名称：音频 SDK\n" +
                    "开发者：上海声网科技有限公司\n" +
                    "使用目的：用于双向语音、语音对讲、音频传输\n" +
                    "收集信息范围：设备信息、网络信息、IP地址、音频数据、日志信息\n" +
                    "SDK隐私政策链接：https://www.shengwang.cn/SDK-privacy-policy/");


        }else{
            // The preset text comes first, then one blank line, then the entries. For example, a
            // preset "A" becomes "A\n\n" followed by the first entry's header.
            stringBuilder.append(current);
            stringBuilder.append("\n\n");

            stringBuilder.append("Bugly Android(com.tencent.bugly)\n" +
                    "SDK名称：Bugly Android\n" +
                    "开发者：深圳市腾讯计算机系统有限公司\n" +
                    "使用目的：用于应用崩溃信息收集、异常分析、提升稳定性\n" +
                    "收集信息范围：设备标识信息、设备型号、系统版本、网络信息、IP地址、崩溃日志\n" +
                    "SDK隐私政策链接：https://privacy.qq.com/document/preview/fc748b3d96224fdb825ea79e132c1a56");


            stringBuilder.append("\n\n实时消息SDK(io.agora.rtm)\n" +
                    "SDK名称：实时消息SDK\n" +
                    "开发者：上海声网科技有限公司\n" +
                    "使用目的：用于设备控制消息、状态消息、实时信令传输\n" +
                    "收集信息范围：设备信息、网络信息、IP地址、日志信息\n" +
                    "SDK隐私政策链接：https://www.shengwang.cn/SDK-privacy-policy/");

            stringBuilder.append("\n\n短信验证SDK-Android(cn.smssdk)\n" +
                    "SDK名称：短信验证SDK-Android\n" +
                    "开发者：上海掌之淘信息技术有限公司\n" +
                    "使用目的：用于短信验证码发送、注册登录、找回密码\n" +
                    "收集信息范围：手机号、设备信息、网络信息、IP地址、运营商信息\n" +
                    "SDK隐私政策链接：https://www.mob.com/wiki/detailed?wiki=596&id=23");

            stringBuilder.append("\n\n视频 SDK(io.agora.rtc2.video)\n" +
                    "SDK名称：视频 SDK\n" +
                    "开发者：上海声网科技有限公司\n" +
                    "使用目的：用于设备视频通话、视频预览、远程查看\n" +
                    "收集信息范围：设备信息、网络信息、IP地址、音视频数据、日志信息\n" +
                    "SDK隐私政策链接：https://www.shengwang.cn/SDK-privacy-policy/");


            stringBuilder.append("\n\n音频 SDK(io.agora.rtc2.audio)\n" +
                    "SDK名称：音频 SDK\n" +
                    "开发者：上海声网科技有限公司\n" +
                    "使用目的：用于双向语音、语音对讲、音频传输\n" +
                    "收集信息范围：设备信息、网络信息、IP地址、音频数据、日志信息\n" +
                    "SDK隐私政策链接：https://www.shengwang.cn/SDK-privacy-policy/");

        }
        // The finished text replaces the view's content, including any preset text that was read
        // above.
        tvPrivacyList.setText(stringBuilder.toString());

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only logs, under the GuideActivity tag rather than TAG; nothing is released here.
        Log.i("GuideActivity", "onDestroy: gggggggggggggggggggggggg");
    }

    @Override
    protected void initDatas() {
        // No data is loaded for this screen; the method only logs.
        Log.i("GuideActivity", "initDatas: gggggggggggggggggggggggg");
    }
}

/*
 * Shows a QR code for a device to scan during Wi-Fi setup. At start it raises the window
 * brightness to the maximum. It then builds a comma-separated payload from the Wi-Fi name and
 * password in the intent plus the stored user's member id, Base64-encodes it, and renders it as a
 * QR bitmap beside an animated hint. An agreement toggle controls whether the complete action is
 * enabled. Completing returns RESULT_OK with a Boolean extra to the caller and closes the screen.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.king.zxing.util.CodeUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

public class Code64Activity extends BaseActivity {

    @BindView(R.id.ivQRCode)
    ImageView qrCodeImageView;
    @BindView(R.id.iv_vam_gif)
    ImageView vamGifImageView;
    @BindView(R.id.iv_bt_agree_icon)
    ToggleButton qrCodeScanAgreeToggle;
    @BindView(R.id.tv_bt_complete)
    TextView qrCodeScanCompleteAction;

    /**
     * Encodes the string's bytes, in the platform default charset, as Base64 without line breaks.
     * Null gives an empty string. For example, "ab" becomes "YWI=".
     */
    public static String getBase64(String str) {
        byte[] bytes;
        String result = "";
        if (str != null) {
            bytes = str.getBytes();
            result = new String(Base64.encode(bytes, Base64.NO_WRAP));
        }
        return result;
    }

    /**
     * Reverses getBase64 by decoding NO_WRAP Base64 and building a string in the platform default
     * charset. Null gives an empty string, and malformed Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static String getFromBase64(String str) {
        String result = "";
        byte[] bytes;
        if (str != null) {
            bytes = Base64.decode(str, Base64.NO_WRAP);
            result = new String(bytes);
        }
        return result;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Passes 255, which setWindowBrightness maps to 1.0, the highest screenBrightness value.
        // This changes only this window's attributes, not the system setting.
        setWindowBrightness(255);
    }

    /**
     * 设置窗口亮度
     * brightness 取值 0-255，255 为最大亮度
     */
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Scales the 0-255 input to the 0.0-1.0 range that screenBrightness takes. For example,
        // 255 gives 1.0 and 128 gives about 0.502.
        float f = (float) brightness / 255;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    @Override
    protected void initDatas() {
        // One typeface instance is shared by the four labels and the complete button.
        Typeface typeface = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        TextView textView = findViewById(R.id.iv_main_title);
        textView.setTypeface(typeface);
        textView = findViewById(R.id.tv_plz1);
        textView.setTypeface(typeface);
        textView = findViewById(R.id.tv_plz2);
        textView.setTypeface(typeface);
        textView = findViewById(R.id.tv_bt_agree_tip);
        textView.setTypeface(typeface);
        // Builds "sego,<wifiName>,<wifiPW>,<mid>," followed by a fixed type tag, in that order. A
        // missing extra is appended as the text "null" because string concatenation turns null
        // into that word.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("sego,");
        stringBuffer.append(getIntent().getStringExtra("wifiName") + ",");
        stringBuffer.append(getIntent().getStringExtra("wifiPW") + ",");
        // The user record is read as JSON from the default MMKV store under the key "user" and
        // parsed with Gson. Only data.mid goes into the payload.
        String json = MMKVHelper.getInstance().getDefault().decodeString("user");
        LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
        stringBuffer.append(loginBean.data.mid + ",");
        stringBuffer.append("Meijia");
        // The payload carries the Wi-Fi password, so it is not logged
        Log.i("DeviceTypeBind", String.format("QRCode config payload type=%s", "Meijia"));
        Log.i("zjcode64activity", "initDatas");
        // The QR content is the Base64 form of the payload, not the raw text. 600 is the requested
        // bitmap size, and null means no logo is drawn in the centre.
        Bitmap qrBitmap = CodeUtils.createQRCode(getBase64(stringBuffer.toString()), 600, null);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        qrCodeImageView.setImageBitmap(qrBitmap);
        // Clearing the background first means only the image Glide loads is shown.
        vamGifImageView.setBackground(null);
        // RESOURCE caching keeps the decoded animation on disk, so reopening the screen reuses it
        // instead of decoding the drawable again.
        Glide.with(this).load(R.drawable.qrcode_scan_meijia).apply(requestOptions).into(vamGifImageView);
        qrCodeScanCompleteAction.setTypeface(typeface);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code64;
    }

    @OnClick({R.id.iv_back, R.id.tv_bt_complete, R.id.iv_bt_agree_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bt_agree_container:
                // Tapping the container flips the toggle, which fires
                // onQRCodeScanDeviceBindAgreeChanged just as a direct tap on the toggle would.
                qrCodeScanAgreeToggle.setChecked(!qrCodeScanAgreeToggle.isChecked());
                break;
            case R.id.tv_bt_complete:
                XBounceUtil.startXBounce(view);
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The caller receives RESULT_OK and an extra whose key is "Boolean", the simple
                // class name, set to true.
                setResult(RESULT_OK,new Intent().putExtra(Boolean.class.getSimpleName(),true));
                finish();
                break;
        }
    }

    /**
     * Keeps the complete action enabled only while the agreement toggle is checked, whichever of
     * the toggle or its container changed it.
     */
    @OnCheckedChanged(R.id.iv_bt_agree_icon)
    protected void onQRCodeScanDeviceBindAgreeChanged(CompoundButton view, boolean isChecked) {
        qrCodeScanCompleteAction.setEnabled(isChecked);
    }
}

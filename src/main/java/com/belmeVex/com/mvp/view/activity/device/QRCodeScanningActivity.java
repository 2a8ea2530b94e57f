/*
 * Supplies the scanning layout to the library's capture activity and, once the base UI setup in
 * super.initUI() has run, gives the tip text view a custom font.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.widget.TextView;

import com.king.zxing.CaptureActivity;
import com.belmeVex.com.R;
import com.belmeVex.com.utils.TextStyleUtils;

// 扫码绑定
public class QRCodeScanningActivity extends CaptureActivity {


    @Override
    public void initUI() {
        super.initUI();
        TextView textView=findViewById(R.id.qrCode_tip);
        textView.setTypeface(TextStyleUtils.createTypeface(this,"pingfang_medium.ttf"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_scanning;
    }

}

/*
 * Confirms the user's choice of a device type and opens the main screen. The constructor fixes the
 * device name. initView shows that name, styles the texts and wires the two buttons. Cancel
 * dismisses after a short bounce. Confirm compares the name with the type already tied to the
 * stored user, then either saves it or only warns, and in both cases starts MainActivity and
 * finishes the host activity. initOnStart sizes the window from getScreenWidth once the dialog is
 * shown.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseDialogX;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.utils.DeviceHomePreference;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

public class SelectDeviceCommitDialog extends BaseDialogX {
    private TextView tvConfirm;
    private TextView tvCancel;
    private ImageView selectDeviceImg;
    private TextView selectDeviceTitle;
    private TextView selectDeviceModel;
    /**
     * Used in two ways: passed through DeviceTypeUtils for the model label, and stored as it
     * stands as the selected type, which Confirm also compares with the user's existing type.
     */
    private final String deviceName;

    public SelectDeviceCommitDialog(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    protected void initView(View view) {
        this.tvConfirm = view.findViewById(R.id.tvConfirm);
        this.tvCancel = view.findViewById(R.id.tvCancel);
        this.selectDeviceImg = view.findViewById(R.id.select_device_img);
        this.selectDeviceTitle = view.findViewById(R.id.select_device_title);
        this.selectDeviceModel = view.findViewById(R.id.select_device_model);
        final Typeface typeface = TextStyleUtils.createTypeface(requireContext(), "pingfang_medium.ttf");
        selectDeviceImg.setImageDrawable(getResources().getDrawable(R.drawable.dts_tv_content_m50x_icon));
        this.selectDeviceTitle.setTypeface(typeface);
        this.selectDeviceModel.setTypeface(typeface);
        this.selectDeviceModel.setText(DeviceTypeUtils.getDisplayDeviceName(this.requireContext(), deviceName));
        this.tvCancel.setTypeface(typeface);
        this.tvCancel.setOnClickListener(v -> {
            // Swaps the icon to the pressed drawable before the bounce plays; the 125 ms post
            // keeps the dialog up long enough for both to show before dismiss.
            view.findViewById(R.id.tv_cancel_icon).setBackgroundResource(R.drawable.flat_dialog_positive_icon3x);
            XBounceUtil.startXBounce(v);
            (new Handler()).postDelayed(() -> {
                SelectDeviceCommitDialog.this.dismiss();
            }, 125L);

        });
        this.tvConfirm.setTypeface(typeface);
        this.tvConfirm.setOnClickListener(v -> {
            view.findViewById(R.id.tv_confirm_icon).setBackgroundResource(R.drawable.flat_dialog_positive_icon3x);
            XBounceUtil.startXBounce(v);
            Intent intent = new Intent();
            intent.setClass(getActivity(), MainActivity.class);
            // The logged-in user is kept as JSON under "user". When parsing gives null, the type
            // checks and saving are skipped and Confirm only navigates.
            String userJson = MMKVHelper.getInstance().getDefault().decodeString("user");
            Gson gson = new Gson();
            LoginBean userBean = gson.fromJson(userJson, LoginBean.class);
            if (userBean != null) {
                // The type comes first from the home shared for this member id. Only when that is
                // empty does the last owned device's type count, and then only if a last owned
                // device number is recorded.
                String selType=DeviceHomePreference.getHomeSharedDeviceType(userBean.data.mid);
                //如果没有共享设备类型则看上次拥有的设备
                if (TextUtils.isEmpty(selType)) {
                    if (!TextUtils.isEmpty(DeviceHomePreference.getLastOwnDeviceNo(userBean.data.mid))) {
                        selType = DeviceHomePreference.getLastOwnDeviceType(userBean.data.mid);
                    }
                }
                //如果已有设备类型与当前设备类型不同，提示用户需在设备管理中切换
                if (!TextUtils.isEmpty(selType) && !selType.equals(deviceName)) {
                    ToastUtils.showToast(R.string.home_switch_in_manager);
                    startActivity(intent);
                    getActivity().finish();
                    return;
                }
                // The same choice is written to two stores: SPUtils keyed by the member id, and
                // MMKV under "SEL_TYPE".
                SPUtils.getInstance().put(userBean.data.mid, deviceName);
                MMKVHelper.getInstance().getDefault().encode("SEL_TYPE", deviceName);
            }
            // Reached when there is no user or after saving; the delay lets the bounce finish
            // before the host activity is replaced.
            new Handler().postDelayed(() -> {
                startActivity(intent );
                getActivity().finish();
            }, 125L);
        });
    }

    @Override
    protected void initOnStart() {
        WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
        params.dimAmount = 0.4F;
        // The dialog is 75% of the screen width, truncated to int, so 1080 px gives 810 px. Height
        // -2 is WRAP_CONTENT, and the screen behind is dimmed by 0.4.
        params.width = (int)((float)this.getScreenWidth() * 0.75F);
        params.height = -2;
        params.gravity = Gravity.CENTER;
        this.getDialog().getWindow().setAttributes(params);
    }

    /**
     * Returns the width in pixels of the default display, read again on each call.
     */
    public int getScreenWidth() {
        WindowManager manager = (WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    @Override
    protected void config(@NonNull Dialog dialog) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_device_commit;
    }

    @Override
    protected int setStyle() {
        return R.style.DialogFragment;
    }
}

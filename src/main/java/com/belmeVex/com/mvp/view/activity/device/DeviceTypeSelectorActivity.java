/*
 * Lets the user pick one of four device type labels and confirm the choice. Each option view is
 * registered in an ordered map with its type string. Clicking one marks only that view as
 * selected, stores its type and enables the OK button, which opens SelectDeviceCommitDialog with
 * the chosen type. Back returns to MainActivity.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.dialog.SelectDeviceCommitDialog;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceTypeSelectorActivity extends BaseActivity {

    /**
     * Insertion-ordered map from each option view to the type string it selects; it is filled by
     * bindDeviceTypeOption.
     */
    private final Map<TextView, String> deviceTypeOptions = new LinkedHashMap<>();
    /**
     * Empty until the first option click; since OK stays disabled until then, the dialog is never
     * opened with the empty value.
     */
    private String selectedDeviceType = "";
    private TextView tvSelectorOkAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_type_selector;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.dts_iv_Back).setOnClickListener(v -> {
            Intent intent = new Intent(DeviceTypeSelectorActivity.this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on the stack and removes the
            // activities above it, instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

        Typeface tfPingFangMedium = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        ((TextView) findViewById(R.id.dts_main_title)).setTypeface(tfPingFangMedium);

        bindDeviceTypeOption(R.id.dts_device_type_j10_a, "J10-A", tfPingFangMedium);
        bindDeviceTypeOption(R.id.dts_device_type_j10_b, "J10-B", tfPingFangMedium);
        bindDeviceTypeOption(R.id.dts_device_type_j10_c, "J10-C", tfPingFangMedium);
        bindDeviceTypeOption(R.id.dts_device_type_j10_c_4g, "J10-C-4G", tfPingFangMedium);

        tvSelectorOkAction = findViewById(R.id.dts_tvOKAction);
        tvSelectorOkAction.setTypeface(tfPingFangMedium);
        tvSelectorOkAction.setEnabled(false);
        tvSelectorOkAction.setOnClickListener(v -> {
            XBounceUtil.startXBounce(v);
            new SelectDeviceCommitDialog(selectedDeviceType)
                    .show(getSupportFragmentManager(), "SelectDeviceCommitDialog");
        });
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // This screen has no presenter.
        return null;
    }

    private void bindDeviceTypeOption(int viewId, String deviceType, Typeface typeface) {
        TextView tvDeviceType = findViewById(viewId);
        tvDeviceType.setTypeface(typeface);
        tvDeviceType.setOnClickListener(v -> selectDeviceType((TextView) v, deviceType));
        deviceTypeOptions.put(tvDeviceType, deviceType);
    }

    private void selectDeviceType(TextView selectedView, String deviceType) {
        selectedDeviceType = deviceType;
        for (TextView deviceTypeView : deviceTypeOptions.keySet()) {
            // The reference comparison selects only the clicked view, so clicking J10-B after
            // J10-A deselects J10-A.
            deviceTypeView.setSelected(deviceTypeView == selectedView);
        }
        tvSelectorOkAction.setEnabled(true);
    }
}

/*
 * Looks up the Wi-Fi name and password fields of a BTConnectActivity, their toggle icons and
 * underline views, and its next button inside a view tree, storing each in the activity's fields.
 * Clicks on the next and back views go to the activity's onViewClicked, and checked changes on the
 * password toggle go to onWifiPwdLightChanged. The constructor sets this up; unbind later clears
 * the fields and listeners, and works only once.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class BTConnectActivity_ViewBinding implements Unbinder {
  private BTConnectActivity target;

  private View view7f09007f;
  private View view7f090081;
  private View view7f090079;

  public BTConnectActivity_ViewBinding(BTConnectActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BTConnectActivity_ViewBinding(final BTConnectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, naming the field in its
    // message.
    target.wifiSettingsWifiName = Utils.findRequiredViewAsType(source, R.id.bc_et_bt_wifi_name, "field 'wifiSettingsWifiName'", EditText.class);
    target.wifiSettingsWifiPwd = Utils.findRequiredViewAsType(source, R.id.bc_et_bt_wifi_password, "field 'wifiSettingsWifiPwd'", EditText.class);
    target.wifiSettingsWifiNameIcon = Utils.findRequiredViewAsType(source, R.id.bc_et_bt_wifi_name_icon, "field 'wifiSettingsWifiNameIcon'", ToggleButton.class);
    target.wifiSettingsWifiNameBottomLine = Utils.findRequiredView(source, R.id.bc_viewWifiName, "field 'wifiSettingsWifiNameBottomLine'");
    target.wifiSettingsWifiPwdIcon = Utils.findRequiredViewAsType(source, R.id.bc_et_bt_wifi_password_icon, "field 'wifiSettingsWifiPwdIcon'", ToggleButton.class);
    target.wifiSettingsWifiPwdBottomLine = Utils.findRequiredView(source, R.id.bc_viewWifiPassword, "field 'wifiSettingsWifiPwdBottomLine'");
    view = Utils.findRequiredView(source, R.id.bc_tv_bt_next, "field 'bindDeviceNextAction' and method 'onViewClicked'");
    target.bindDeviceNextAction = Utils.castView(view, R.id.bc_tv_bt_next, "field 'bindDeviceNextAction'", TextView.class);
    // Kept so unbind can detach this listener later.
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bc_et_bt_wifi_PwdLight, "method 'onWifiPwdLightChanged'");
    view7f090079 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onWifiPwdLightChanged(p0, p1);
      }
    });
    // Back and next share onViewClicked, so the activity must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.bc_iv_back, "method 'onViewClicked'");
    view7f09007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BTConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the check above.
    this.target = null;

    target.wifiSettingsWifiName = null;
    target.wifiSettingsWifiPwd = null;
    target.wifiSettingsWifiNameIcon = null;
    target.wifiSettingsWifiNameBottomLine = null;
    target.wifiSettingsWifiPwdIcon = null;
    target.wifiSettingsWifiPwdBottomLine = null;
    target.bindDeviceNextAction = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
    ((CompoundButton) view7f090079).setOnCheckedChangeListener(null);
    view7f090079 = null;
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
  }
}

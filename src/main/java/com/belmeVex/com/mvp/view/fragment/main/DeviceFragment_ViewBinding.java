/*
 * Connects DeviceFragment to its layout: the constructor looks up each view by resource id in the
 * root view, stores it in a field of the fragment, and routes taps on twelve views to the
 * fragment's single onViewClicked(View). Because all of these taps share one handler,
 * onViewClicked must tell them apart by the view it receives. The binder keeps its own reference
 * to every tappable view so that unbind can detach the listeners later. unbind then clears the
 * fragment's fields and those references, and the binder cannot be used after that.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind. The null value is how a second unbind call
   * is detected.
   */
  private DeviceFragment target;

  /**
   * This field and the eleven below it hold the tappable views only so that unbind can remove
   * their listeners. Some of these views are also stored on the fragment, and others exist only
   * here.
   */
  private View mtDeviceAddView;

  private View mtDeviceSettingsView;

  private View mtDeviceBindActionContainerView;

  private View mtDeviceEnterActionContainerView;

  private View tvPairActionView;

  private View ivDeviceSettingView;

  private View tvStartView;

  private View ivRightView;

  private View ivHomeLogoView;

  private View ivDeviceDownView;

  private View mtDeviceBindActionButtonView;

  private View mtDeviceEnterActionButtonView;

  /**
   * The source view must contain every id listed below. ButterKnife's find and cast helpers throw
   * as soon as an id is missing or a view has the wrong type, so a layout change that drops or
   * retypes one of these views fails here while the fragment is being set up.
   */
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only to build the error message if the lookup or cast fails. It does
    // not affect the lookup itself.
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
    target.ivAnimation = Utils.findRequiredViewAsType(source, R.id.iv_pair_tip, "field 'ivAnimation'", ImageView.class);
    target.deviceOnlineStatus = Utils.findRequiredViewAsType(source, R.id.mt_device_status, "field 'deviceOnlineStatus'", ToggleButton.class);
    target.deviceStartVideoTip = Utils.findRequiredViewAsType(source, R.id.mt_device_enter_action_tip, "field 'deviceStartVideoTip'", TextView.class);
    target.deviceBatteryLevel = Utils.findRequiredViewAsType(source, R.id.mt_device_battery, "field 'deviceBatteryLevel'", ImageView.class);
    target.deviceUnbindIcon = Utils.findRequiredViewAsType(source, R.id.mt_device_unbind, "field 'deviceUnbindIcon'", ImageView.class);
    // For a view that is both a fragment field and a tap target, the view is found once, cast for
    // the field, kept for unbind, and then given the listener.
    view = Utils.findRequiredView(source, R.id.mt_device_add, "field 'deviceAddButton' and method 'onViewClicked'");
    target.deviceAddButton = Utils.castView(view, R.id.mt_device_add, "field 'deviceAddButton'", ImageButton.class);
    mtDeviceAddView = view;
    // The debouncing listener ignores a repeated tap that arrives before the previous one has been
    // dispatched. It passes the tapped view on, so the fragment can identify the source by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mt_device_settings, "field 'deviceSettingsButton' and method 'onViewClicked'");
    target.deviceSettingsButton = Utils.castView(view, R.id.mt_device_settings, "field 'deviceSettingsButton'", ImageButton.class);
    mtDeviceSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mt_device_bind_action_container, "field 'deviceBindActionContainer' and method 'onViewClicked'");
    target.deviceBindActionContainer = Utils.castView(view, R.id.mt_device_bind_action_container, "field 'deviceBindActionContainer'", ConstraintLayout.class);
    mtDeviceBindActionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mt_device_enter_action_container, "field 'deviceEnterActionContainer' and method 'onViewClicked'");
    target.deviceEnterActionContainer = Utils.castView(view, R.id.mt_device_enter_action_container, "field 'deviceEnterActionContainer'", ConstraintLayout.class);
    mtDeviceEnterActionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two icons are display-only fields and receive no listener.
    target.deviceVam01BigIcon = Utils.findRequiredViewAsType(source, R.id.mt_device_vam01, "field 'deviceVam01BigIcon'", ImageView.class);
    target.deviceVamProBigIcon = Utils.findRequiredViewAsType(source, R.id.mt_device_vampro, "field 'deviceVamProBigIcon'", ImageView.class);
    // From here on, the tap targets get no field on the fragment. The local reference is the only
    // handle kept, and it is used solely to detach the listener.
    view = Utils.findRequiredView(source, R.id.tvPairAction, "method 'onViewClicked'");
    tvPairActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeviceSetting, "method 'onViewClicked'");
    ivDeviceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStart, "method 'onViewClicked'");
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_logo, "method 'onViewClicked'");
    ivHomeLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeviceDown, "method 'onViewClicked'");
    ivDeviceDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps on this button and on the bind container above both reach onViewClicked, each with its
    // own view. The fragment therefore sees different ids for what may be the same action.
    view = Utils.findRequiredView(source, R.id.mt_device_bind_action_button, "method 'onViewClicked'");
    mtDeviceBindActionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mt_device_enter_action_button, "method 'onViewClicked'");
    mtDeviceEnterActionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once per binder. Fragment fields are cleared before listeners so that the
   * fragment no longer holds the views.
   */
  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBattery = null;
    target.tvDeviceId = null;
    target.ivAnimation = null;
    target.deviceOnlineStatus = null;
    target.deviceStartVideoTip = null;
    target.deviceBatteryLevel = null;
    target.deviceUnbindIcon = null;
    target.deviceAddButton = null;
    target.deviceSettingsButton = null;
    target.deviceBindActionContainer = null;
    target.deviceEnterActionContainer = null;
    target.deviceVam01BigIcon = null;
    target.deviceVamProBigIcon = null;

    // Each anonymous listener captures the fragment. Removing the listeners stops the views from
    // keeping the fragment reachable after unbind.
    mtDeviceAddView.setOnClickListener(null);
    mtDeviceAddView = null;
    mtDeviceSettingsView.setOnClickListener(null);
    mtDeviceSettingsView = null;
    mtDeviceBindActionContainerView.setOnClickListener(null);
    mtDeviceBindActionContainerView = null;
    mtDeviceEnterActionContainerView.setOnClickListener(null);
    mtDeviceEnterActionContainerView = null;
    tvPairActionView.setOnClickListener(null);
    tvPairActionView = null;
    ivDeviceSettingView.setOnClickListener(null);
    ivDeviceSettingView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivHomeLogoView.setOnClickListener(null);
    ivHomeLogoView = null;
    ivDeviceDownView.setOnClickListener(null);
    ivDeviceDownView = null;
    mtDeviceBindActionButtonView.setOnClickListener(null);
    mtDeviceBindActionButtonView = null;
    mtDeviceEnterActionButtonView.setOnClickListener(null);
    mtDeviceEnterActionButtonView = null;
  }
}

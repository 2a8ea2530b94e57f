/*
 * Wires NewDeviceFragment to its layout and routes its clicks. The constructor finds each required
 * view under source, casts it into the matching target field, and attaches a debouncing click
 * listener that passes the clicked view to the single onViewClicked handler, which must tell the
 * controls apart by that view. Views that only need clicks are kept in private fields here instead
 * of on the target. unbind may run once after construction and clears both the fields and the
 * listeners; a second call throws.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class NewDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment the bindings write into; unbind nulls it, and that null also marks the binding as
   * already cleared.
   */
  private NewDeviceFragment target;

  /**
   * Kept only so unbind can detach the listener; each of the other View fields below serves the
   * same purpose for its own control.
   */
  private View deviceSettingsButtonView;

  private View deviceActionView;

  private View deviceActionTipView;

  private View deviceStatusView;

  private View deviceUnbindView;

  private View devicePlaybackView;

  private View deviceInfoView;

  private View deviceReceptionView;

  private View deviceAddView;

  public NewDeviceFragment_ViewBinding(final NewDeviceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source, and the description string names
    // the field and method so the error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.mt_device_settings, "field 'deviceSettingsButton' and method 'onViewClicked'");
    // castView checks that the found view is an ImageButton and throws with the same description
    // otherwise, so the constructor stops at the first missing or mistyped view.
    target.deviceSettingsButton = Utils.castView(view, R.id.mt_device_settings, "field 'deviceSettingsButton'", ImageButton.class);
    deviceSettingsButtonView = view;
    // All nine listeners hand the clicked view to the same onViewClicked, so a new clickable
    // control here also needs its id handled in that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.deviceUnbindGroup = Utils.findRequiredViewAsType(source, R.id.mt_device_top_toolbar_banner_icon, "field 'deviceUnbindGroup'", ImageView.class);
    target.deviceBindBanner = Utils.findRequiredViewAsType(source, R.id.mt_device_top_bind_banner_icon, "field 'deviceBindBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mt_device_action, "field 'mt_device_action' and method 'onViewClicked'");
    target.mt_device_action = Utils.castView(view, R.id.mt_device_action, "field 'mt_device_action'", TextView.class);
    deviceActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mt_device_action_tip, "field 'mt_device_action_tip' and method 'onViewClicked'");
    target.mt_device_action_tip = Utils.castView(view, R.id.mt_device_action_tip, "field 'mt_device_action_tip'", TextView.class);
    deviceActionTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeDeviceModel = Utils.findRequiredViewAsType(source, R.id.mt_device_home_model, "field 'homeDeviceModel'", TextView.class);
    target.mt_device_device_show = Utils.findRequiredViewAsType(source, R.id.mt_device_device_show, "field 'mt_device_device_show'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mt_device_status, "field 'mt_device_status' and method 'onViewClicked'");
    target.mt_device_status = Utils.castView(view, R.id.mt_device_status, "field 'mt_device_status'", ImageView.class);
    deviceStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mt_device_unbind, "field 'mt_device_unbind' and method 'onViewClicked'");
    target.mt_device_unbind = Utils.castView(view, R.id.mt_device_unbind, "field 'mt_device_unbind'", ImageView.class);
    deviceUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mt_device_playback, "field 'mt_device_playback' and method 'onViewClicked'");
    target.mt_device_playback = Utils.castView(view, R.id.mt_device_playback, "field 'mt_device_playback'", ImageView.class);
    devicePlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mt_device_info, "field 'mt_device_info' and method 'onViewClicked'");
    target.mt_device_info = Utils.castView(view, R.id.mt_device_info, "field 'mt_device_info'", ImageView.class);
    deviceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reception and add controls are bound for clicks only; the target has no field for them.
    view = Utils.findRequiredView(source, R.id.mt_device_reception, "method 'onViewClicked'");
    deviceReceptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mt_device_add, "method 'onViewClicked'");
    deviceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for clearing its fields after this.target is
    // nulled.
    NewDeviceFragment target = this.target;
    // A repeat call throws here, before it can dereference view fields that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view references lets the old view hierarchy be released while the
    // fragment itself stays alive.
    target.deviceSettingsButton = null;
    target.deviceUnbindGroup = null;
    target.deviceBindBanner = null;
    target.mt_device_action = null;
    target.mt_device_action_tip = null;
    target.homeDeviceModel = null;
    target.mt_device_device_show = null;
    target.mt_device_status = null;
    target.mt_device_unbind = null;
    target.mt_device_playback = null;
    target.mt_device_info = null;

    // Removing each listener drops the anonymous class's reference to target, which it captured
    // from the final constructor parameter.
    deviceSettingsButtonView.setOnClickListener(null);
    deviceSettingsButtonView = null;
    deviceActionView.setOnClickListener(null);
    deviceActionView = null;
    deviceActionTipView.setOnClickListener(null);
    deviceActionTipView = null;
    deviceStatusView.setOnClickListener(null);
    deviceStatusView = null;
    deviceUnbindView.setOnClickListener(null);
    deviceUnbindView = null;
    devicePlaybackView.setOnClickListener(null);
    devicePlaybackView = null;
    deviceInfoView.setOnClickListener(null);
    deviceInfoView = null;
    deviceReceptionView.setOnClickListener(null);
    deviceReceptionView = null;
    deviceAddView.setOnClickListener(null);
    deviceAddView = null;
  }
}

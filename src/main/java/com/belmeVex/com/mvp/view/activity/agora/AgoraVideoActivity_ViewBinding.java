/*
 * Binds the video activity's view fields and event methods to views in its layout, and undoes that
 * on unbind. The constructor finds each required view by resource id, casts it to the field's type
 * and assigns it. It then attaches listeners that call the activity's handler methods. Four of the
 * views with listeners are also kept in fields so unbind can detach them. After unbind the
 * activity's view fields are null and those listeners are removed; a second call throws.
 */
package com.belmeVex.com.mvp.view.activity.agora;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.belmeVex.com.R;

public class AgoraVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; unbind uses a null value to detect a repeated call.
   */
  private AgoraVideoActivity target;

  /**
   * Kept only so unbind can remove its listener; the same goes for the three fields below.
   */
  private View view7f090058;

  private View view7f090062;

  private View view7f09005a;

  private View view7f090053;

  public AgoraVideoActivity_ViewBinding(AgoraVideoActivity target) {
    // Uses the window's decor view as the search root so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AgoraVideoActivity_ViewBinding(final AgoraVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.controlContentContainer = Utils.findRequiredViewAsType(source, R.id.agora_control_content_container, "field 'controlContentContainer'", FrameLayout.class);
    target.agoraVideoGridContainer = Utils.findRequiredViewAsType(source, R.id.agora_video_grid_container, "field 'agoraVideoGridContainer'", AgoraVideoGridContainer.class);
    target.agoraVideoFpsLabel = Utils.findRequiredViewAsType(source, R.id.agora_control_video_fps_label, "field 'agoraVideoFpsLabel'", TextView.class);
    // This view is both a field and a listener source, so one untyped lookup is cast for the field
    // and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.agora_control_operatesbar_switch, "field 'controlOperatesBarSwitch' and method 'onControlOperateBarStatusChanged'");
    target.controlOperatesBarSwitch = Utils.castView(view, R.id.agora_control_operatesbar_switch, "field 'controlOperatesBarSwitch'", ToggleButton.class);
    view7f090058 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
        CompoundButton p0,
        boolean p1
      ) {
        // Fires on every checked change, including changes set from code, and passes the button
        // and its new state straight to the activity.
        target.onControlOperateBarStatusChanged(p0, p1);
      }
    });
    target.controlOperatesBarSpreadContentContainer = Utils.findRequiredViewAsType(source, R.id.agora_control_operatesbar_spread_content_container, "field 'controlOperatesBarSpreadContentContainer'", FlexboxLayout.class);
    // Assigned as a plain View, so no type check is made here.
    target.controlOperatesBarShrinkLine = Utils.findRequiredView(source, R.id.agora_control_operatesbar_shrink_line, "field 'controlOperatesBarShrinkLine'");
    target.controlVideoOperateItem = Utils.findRequiredViewAsType(source, R.id.agora_control_video_operate_item, "field 'controlVideoOperateItem'", ToggleButton.class);
    target.controlSpeakerOperateItem = Utils.findRequiredViewAsType(source, R.id.agora_control_speaker_operate_item, "field 'controlSpeakerOperateItem'", ToggleButton.class);
    target.controlFlipCameraOperateItem = Utils.findRequiredViewAsType(source, R.id.agora_control_flipcamera_operate_item, "field 'controlFlipCameraOperateItem'", ToggleButton.class);
    target.controlBatteryChargingOperateItem = Utils.findRequiredViewAsType(source, R.id.agora_control_batterycharging_operate_item, "field 'controlBatteryChargingOperateItem'", ToggleButton.class);
    target.deviceBatteryLevelImageView = Utils.findRequiredViewAsType(source, R.id.agora_control_devicebattery_level_imageview, "field 'deviceBatteryLevelImageView'", ImageView.class);
    target.controlLeftDirectionItem = Utils.findRequiredViewAsType(source, R.id.agora_control_left_directionctrl_item, "field 'controlLeftDirectionItem'", ImageButton.class);
    target.controlForwardDirectionItem = Utils.findRequiredViewAsType(source, R.id.agora_control_up_directionctrl_item, "field 'controlForwardDirectionItem'", ImageButton.class);
    target.controlRightDirectionItem = Utils.findRequiredViewAsType(source, R.id.agora_control_right_directionctrl_item, "field 'controlRightDirectionItem'", ImageButton.class);
    target.controlBackwardDirectionItem = Utils.findRequiredViewAsType(source, R.id.agora_control_down_directionctrl_item, "field 'controlBackwardDirectionItem'", ImageButton.class);
    // Bound only for its click handler; no activity field holds this view.
    view = Utils.findRequiredView(source, R.id.agora_video_retrun_button, "method 'onAgoraVideoReturned'");
    view7f090062 = view;
    // DebouncingOnClickListener ignores clicks that come before it re-enables after a handled one,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgoraVideoReturned();
      }
    });
    view = Utils.findRequiredView(source, R.id.agora_control_snapshot_operate_item, "method 'onControlAgoraRemoteVideoSnapshot'");
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlAgoraRemoteVideoSnapshot();
      }
    });
    view = Utils.findRequiredView(source, R.id.agora_control_feed_operate_item, "method 'onControlFeedOperated'");
    view7f090053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlFeedOperated();
      }
    });
  }

  @Override
  public void unbind() {
    AgoraVideoActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call, even if a step below throws.
    this.target = null;

    // Fields are nulled and listeners detached so the views and the anonymous listeners, which
    // capture the activity, no longer reach each other.
    target.controlContentContainer = null;
    target.agoraVideoGridContainer = null;
    target.agoraVideoFpsLabel = null;
    target.controlOperatesBarSwitch = null;
    target.controlOperatesBarSpreadContentContainer = null;
    target.controlOperatesBarShrinkLine = null;
    target.controlVideoOperateItem = null;
    target.controlSpeakerOperateItem = null;
    target.controlFlipCameraOperateItem = null;
    target.controlBatteryChargingOperateItem = null;
    target.deviceBatteryLevelImageView = null;
    target.controlLeftDirectionItem = null;
    target.controlForwardDirectionItem = null;
    target.controlRightDirectionItem = null;
    target.controlBackwardDirectionItem = null;

    ((CompoundButton) view7f090058).setOnCheckedChangeListener(null);
    view7f090058 = null;
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
  }
}

/*
 * Binds the views of the activity_agora_video layout to typed, final fields, so callers reach them
 * without doing their own lookups. Callers either call an inflate overload, which inflates the
 * layout and passes the new root to bind, or call bind directly on a view tree they already hold.
 * bind looks up each required id in a fixed order and builds an instance only when every view is
 * found. The first id that is absent ends the search and becomes a NullPointerException that names
 * it. The root must be a FrameLayout, and that same object also fills the content-container field.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.belmeVex.com.R;
import com.belmeVex.com.mvp.view.activity.agora.AgoraVideoGridContainer;

/**
 * Every field is final and is set once by the private constructor, so inflate and bind are the
 * only ways to obtain an instance.
 */
public final class ActivityAgoraVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToggleButton agoraControlBatterychargingOperateItem;

  @NonNull
  public final FrameLayout agoraControlContentContainer;

  @NonNull
  public final ImageView agoraControlDevicebatteryLevelImageview;

  @NonNull
  public final View agoraControlDirectionctrlCenterPlaceholder;

  @NonNull
  public final ConstraintLayout agoraControlDirectionctrlContainer;

  @NonNull
  public final ImageButton agoraControlDownDirectionctrlItem;

  @NonNull
  public final ImageButton agoraControlFeedOperateItem;

  @NonNull
  public final ToggleButton agoraControlFlipcameraOperateItem;

  @NonNull
  public final ImageButton agoraControlLeftDirectionctrlItem;

  @NonNull
  public final View agoraControlOperatesbarShrinkLine;

  /**
   * Typed as FlexboxLayout, so the view at this id must be a FlexboxLayout or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlexboxLayout agoraControlOperatesbarSpreadContentContainer;

  @NonNull
  public final ToggleButton agoraControlOperatesbarSwitch;

  @NonNull
  public final ImageButton agoraControlRightDirectionctrlItem;

  @NonNull
  public final ImageButton agoraControlSnapshotOperateItem;

  @NonNull
  public final ToggleButton agoraControlSpeakerOperateItem;

  @NonNull
  public final ImageButton agoraControlUpDirectionctrlItem;

  @NonNull
  public final ConstraintLayout agoraControlVideoFpsContainer;

  @NonNull
  public final TextView agoraControlVideoFpsLabel;

  @NonNull
  public final ToggleButton agoraControlVideoOperateItem;

  @NonNull
  public final AgoraVideoGridContainer agoraVideoGridContainer;

  @NonNull
  public final ImageView agoraVideoRetrunButton;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor itself does no checks and only stores the views.
   */
  private ActivityAgoraVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ToggleButton agoraControlBatterychargingOperateItem,
      @NonNull FrameLayout agoraControlContentContainer,
      @NonNull ImageView agoraControlDevicebatteryLevelImageview,
      @NonNull View agoraControlDirectionctrlCenterPlaceholder,
      @NonNull ConstraintLayout agoraControlDirectionctrlContainer,
      @NonNull ImageButton agoraControlDownDirectionctrlItem,
      @NonNull ImageButton agoraControlFeedOperateItem,
      @NonNull ToggleButton agoraControlFlipcameraOperateItem,
      @NonNull ImageButton agoraControlLeftDirectionctrlItem,
      @NonNull View agoraControlOperatesbarShrinkLine,
      @NonNull FlexboxLayout agoraControlOperatesbarSpreadContentContainer,
      @NonNull ToggleButton agoraControlOperatesbarSwitch,
      @NonNull ImageButton agoraControlRightDirectionctrlItem,
      @NonNull ImageButton agoraControlSnapshotOperateItem,
      @NonNull ToggleButton agoraControlSpeakerOperateItem,
      @NonNull ImageButton agoraControlUpDirectionctrlItem,
      @NonNull ConstraintLayout agoraControlVideoFpsContainer,
      @NonNull TextView agoraControlVideoFpsLabel,
      @NonNull ToggleButton agoraControlVideoOperateItem,
      @NonNull AgoraVideoGridContainer agoraVideoGridContainer,
      @NonNull ImageView agoraVideoRetrunButton) {
    this.rootView = rootView;
    this.agoraControlBatterychargingOperateItem = agoraControlBatterychargingOperateItem;
    this.agoraControlContentContainer = agoraControlContentContainer;
    this.agoraControlDevicebatteryLevelImageview = agoraControlDevicebatteryLevelImageview;
    this.agoraControlDirectionctrlCenterPlaceholder = agoraControlDirectionctrlCenterPlaceholder;
    this.agoraControlDirectionctrlContainer = agoraControlDirectionctrlContainer;
    this.agoraControlDownDirectionctrlItem = agoraControlDownDirectionctrlItem;
    this.agoraControlFeedOperateItem = agoraControlFeedOperateItem;
    this.agoraControlFlipcameraOperateItem = agoraControlFlipcameraOperateItem;
    this.agoraControlLeftDirectionctrlItem = agoraControlLeftDirectionctrlItem;
    this.agoraControlOperatesbarShrinkLine = agoraControlOperatesbarShrinkLine;
    this.agoraControlOperatesbarSpreadContentContainer = agoraControlOperatesbarSpreadContentContainer;
    this.agoraControlOperatesbarSwitch = agoraControlOperatesbarSwitch;
    this.agoraControlRightDirectionctrlItem = agoraControlRightDirectionctrlItem;
    this.agoraControlSnapshotOperateItem = agoraControlSnapshotOperateItem;
    this.agoraControlSpeakerOperateItem = agoraControlSpeakerOperateItem;
    this.agoraControlUpDirectionctrlItem = agoraControlUpDirectionctrlItem;
    this.agoraControlVideoFpsContainer = agoraControlVideoFpsContainer;
    this.agoraControlVideoFpsLabel = agoraControlVideoFpsLabel;
    this.agoraControlVideoOperateItem = agoraControlVideoOperateItem;
    this.agoraVideoGridContainer = agoraVideoGridContainer;
    this.agoraVideoRetrunButton = agoraVideoRetrunButton;
  }

  /**
   * Returns the root the binding was built from, narrowed to FrameLayout. bind has already
   * enforced that type with its cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout parameters from a
   * parent. The caller must add getRoot() to a window or container itself.
   */
  @NonNull
  public static ActivityAgoraVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. The
   * view is attached only after inflation, and bind runs on the root either way.
   */
  @NonNull
  public static ActivityAgoraVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the call returns the layout's own root
    // instead of parent. bind needs that root in order to cast it to FrameLayout. parent still
    // lets the inflater build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_agora_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the field order below, so only the first missing view is reported. For example,
   * if both the speaker toggle and the grid container are absent, the exception names
   * agora_control_speaker_operate_item, because that lookup comes earlier.
   */
  @NonNull
  public static ActivityAgoraVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, with id
    // still holding the id that failed. Reaching the return inside the block means every view was
    // found.
    missingId: {
      // id is assigned before each lookup instead of being passed inline, so that after a break it
      // still names the view that was missing.
      id = R.id.agora_control_batterycharging_operate_item;
      // findViewById searches rootView and all its descendants. The result is cast to ToggleButton
      // at this assignment, so a view of another class at this id throws ClassCastException
      // instead of NullPointerException.
      ToggleButton agoraControlBatterychargingOperateItem = rootView.findViewById(id);
      if (agoraControlBatterychargingOperateItem == null) {
        break missingId;
      }

      // The content container is the root itself, so it needs no lookup and no null check. The
      // cast throws ClassCastException if the layout root is not a FrameLayout. It runs only after
      // the first toggle lookup has succeeded, so a missing first toggle is reported before the
      // root's type is checked.
      FrameLayout agoraControlContentContainer = (FrameLayout) rootView;

      id = R.id.agora_control_devicebattery_level_imageview;
      ImageView agoraControlDevicebatteryLevelImageview = rootView.findViewById(id);
      if (agoraControlDevicebatteryLevelImageview == null) {
        break missingId;
      }

      id = R.id.agora_control_directionctrl_center_placeholder;
      // A plain View field accepts any view class, so this lookup can fail only through a missing
      // id and never through a wrong type.
      View agoraControlDirectionctrlCenterPlaceholder = rootView.findViewById(id);
      if (agoraControlDirectionctrlCenterPlaceholder == null) {
        break missingId;
      }

      id = R.id.agora_control_directionctrl_container;
      ConstraintLayout agoraControlDirectionctrlContainer = rootView.findViewById(id);
      if (agoraControlDirectionctrlContainer == null) {
        break missingId;
      }

      id = R.id.agora_control_down_directionctrl_item;
      ImageButton agoraControlDownDirectionctrlItem = rootView.findViewById(id);
      if (agoraControlDownDirectionctrlItem == null) {
        break missingId;
      }

      id = R.id.agora_control_feed_operate_item;
      ImageButton agoraControlFeedOperateItem = rootView.findViewById(id);
      if (agoraControlFeedOperateItem == null) {
        break missingId;
      }

      id = R.id.agora_control_flipcamera_operate_item;
      ToggleButton agoraControlFlipcameraOperateItem = rootView.findViewById(id);
      if (agoraControlFlipcameraOperateItem == null) {
        break missingId;
      }

      id = R.id.agora_control_left_directionctrl_item;
      ImageButton agoraControlLeftDirectionctrlItem = rootView.findViewById(id);
      if (agoraControlLeftDirectionctrlItem == null) {
        break missingId;
      }

      id = R.id.agora_control_operatesbar_shrink_line;
      View agoraControlOperatesbarShrinkLine = rootView.findViewById(id);
      if (agoraControlOperatesbarShrinkLine == null) {
        break missingId;
      }

      id = R.id.agora_control_operatesbar_spread_content_container;
      FlexboxLayout agoraControlOperatesbarSpreadContentContainer = rootView.findViewById(id);
      if (agoraControlOperatesbarSpreadContentContainer == null) {
        break missingId;
      }

      id = R.id.agora_control_operatesbar_switch;
      ToggleButton agoraControlOperatesbarSwitch = rootView.findViewById(id);
      if (agoraControlOperatesbarSwitch == null) {
        break missingId;
      }

      id = R.id.agora_control_right_directionctrl_item;
      ImageButton agoraControlRightDirectionctrlItem = rootView.findViewById(id);
      if (agoraControlRightDirectionctrlItem == null) {
        break missingId;
      }

      id = R.id.agora_control_snapshot_operate_item;
      ImageButton agoraControlSnapshotOperateItem = rootView.findViewById(id);
      if (agoraControlSnapshotOperateItem == null) {
        break missingId;
      }

      id = R.id.agora_control_speaker_operate_item;
      ToggleButton agoraControlSpeakerOperateItem = rootView.findViewById(id);
      if (agoraControlSpeakerOperateItem == null) {
        break missingId;
      }

      id = R.id.agora_control_up_directionctrl_item;
      ImageButton agoraControlUpDirectionctrlItem = rootView.findViewById(id);
      if (agoraControlUpDirectionctrlItem == null) {
        break missingId;
      }

      id = R.id.agora_control_video_fps_container;
      ConstraintLayout agoraControlVideoFpsContainer = rootView.findViewById(id);
      if (agoraControlVideoFpsContainer == null) {
        break missingId;
      }

      id = R.id.agora_control_video_fps_label;
      TextView agoraControlVideoFpsLabel = rootView.findViewById(id);
      if (agoraControlVideoFpsLabel == null) {
        break missingId;
      }

      id = R.id.agora_control_video_operate_item;
      ToggleButton agoraControlVideoOperateItem = rootView.findViewById(id);
      if (agoraControlVideoOperateItem == null) {
        break missingId;
      }

      id = R.id.agora_video_grid_container;
      AgoraVideoGridContainer agoraVideoGridContainer = rootView.findViewById(id);
      if (agoraVideoGridContainer == null) {
        break missingId;
      }

      id = R.id.agora_video_retrun_button;
      ImageView agoraVideoRetrunButton = rootView.findViewById(id);
      if (agoraVideoRetrunButton == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view. The root is cast to FrameLayout
      // again for rootView, so rootView and agoraControlContentContainer hold the same object.
      return new ActivityAgoraVideoBinding((FrameLayout) rootView,
          agoraControlBatterychargingOperateItem, agoraControlContentContainer,
          agoraControlDevicebatteryLevelImageview, agoraControlDirectionctrlCenterPlaceholder,
          agoraControlDirectionctrlContainer, agoraControlDownDirectionctrlItem,
          agoraControlFeedOperateItem, agoraControlFlipcameraOperateItem,
          agoraControlLeftDirectionctrlItem, agoraControlOperatesbarShrinkLine,
          agoraControlOperatesbarSpreadContentContainer, agoraControlOperatesbarSwitch,
          agoraControlRightDirectionctrlItem, agoraControlSnapshotOperateItem,
          agoraControlSpeakerOperateItem, agoraControlUpDirectionctrlItem,
          agoraControlVideoFpsContainer, agoraControlVideoFpsLabel, agoraControlVideoOperateItem,
          agoraVideoGridContainer, agoraVideoRetrunButton);
    }
    // getResourceName returns the package:type/entry form, e.g. a missing grid container gives
    // "com.belmeVex.com:id/agora_video_grid_container".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind are not forced to catch
    // it. A layout without a required id fails at runtime at the point of binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

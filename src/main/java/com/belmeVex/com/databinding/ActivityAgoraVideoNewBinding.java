/*
 * Binds the views of the activity_agora_video_new layout to final fields, using an
 * inflate-then-bind flow. The inflate overloads inflate the layout without attaching it, add it to
 * a parent only on request, and hand the root to bind. bind looks up each id in turn, and the
 * first one it cannot find stops the search and becomes a NullPointerException carrying that id's
 * resource name. The private constructor runs only when all lookups succeed, so every field of a
 * built instance is non-null. The root must be a FrameLayout, and it doubles as
 * newAgoraControlContentContainer.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.mvp.view.activity.agora.AgoraVideoGridContainer;
import com.belmeVex.com.utils.ui.CircleView;

public final class ActivityAgoraVideoNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToggleButton agoraSpeedControlToggle;

  @NonNull
  public final View circleContainer;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final LinearLayout commandPanel;

  @NonNull
  public final ConstraintLayout newAgoraControlBatterychargingOperateItem;

  @NonNull
  public final ToggleButton newAgoraControlBatterychargingOperateItemToggle;

  @NonNull
  public final FrameLayout newAgoraControlContentContainer;

  @NonNull
  public final ImageView newAgoraControlDevicebatteryLevelImageview;

  @NonNull
  public final ConstraintLayout newAgoraControlMicOperateItem;

  @NonNull
  public final ToggleButton newAgoraControlMicOperateItemToggle;

  @NonNull
  public final ConstraintLayout newAgoraControlSnapshotOperateItem;

  @NonNull
  public final ImageButton newAgoraControlSnapshotOperateItemAction;

  @NonNull
  public final ConstraintLayout newAgoraControlSpeakerOperateItem;

  @NonNull
  public final ToggleButton newAgoraControlSpeakerOperateItemToggle;

  @NonNull
  public final ConstraintLayout newAgoraControlVideoFpsContainer;

  @NonNull
  public final TextView newAgoraControlVideoFpsLabel;

  @NonNull
  public final AgoraVideoGridContainer newAgoraVideoGridContainer;

  @NonNull
  public final ImageView newAgoraVideoRetrunButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this constructor, after confirming that every argument is non-null. Nothing is
   * validated here.
   */
  private ActivityAgoraVideoNewBinding(@NonNull FrameLayout rootView,
      @NonNull ToggleButton agoraSpeedControlToggle, @NonNull View circleContainer,
      @NonNull CircleView circleView, @NonNull LinearLayout commandPanel,
      @NonNull ConstraintLayout newAgoraControlBatterychargingOperateItem,
      @NonNull ToggleButton newAgoraControlBatterychargingOperateItemToggle,
      @NonNull FrameLayout newAgoraControlContentContainer,
      @NonNull ImageView newAgoraControlDevicebatteryLevelImageview,
      @NonNull ConstraintLayout newAgoraControlMicOperateItem,
      @NonNull ToggleButton newAgoraControlMicOperateItemToggle,
      @NonNull ConstraintLayout newAgoraControlSnapshotOperateItem,
      @NonNull ImageButton newAgoraControlSnapshotOperateItemAction,
      @NonNull ConstraintLayout newAgoraControlSpeakerOperateItem,
      @NonNull ToggleButton newAgoraControlSpeakerOperateItemToggle,
      @NonNull ConstraintLayout newAgoraControlVideoFpsContainer,
      @NonNull TextView newAgoraControlVideoFpsLabel,
      @NonNull AgoraVideoGridContainer newAgoraVideoGridContainer,
      @NonNull ImageView newAgoraVideoRetrunButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.agoraSpeedControlToggle = agoraSpeedControlToggle;
    this.circleContainer = circleContainer;
    this.circleView = circleView;
    this.commandPanel = commandPanel;
    this.newAgoraControlBatterychargingOperateItem = newAgoraControlBatterychargingOperateItem;
    this.newAgoraControlBatterychargingOperateItemToggle = newAgoraControlBatterychargingOperateItemToggle;
    this.newAgoraControlContentContainer = newAgoraControlContentContainer;
    this.newAgoraControlDevicebatteryLevelImageview = newAgoraControlDevicebatteryLevelImageview;
    this.newAgoraControlMicOperateItem = newAgoraControlMicOperateItem;
    this.newAgoraControlMicOperateItemToggle = newAgoraControlMicOperateItemToggle;
    this.newAgoraControlSnapshotOperateItem = newAgoraControlSnapshotOperateItem;
    this.newAgoraControlSnapshotOperateItemAction = newAgoraControlSnapshotOperateItemAction;
    this.newAgoraControlSpeakerOperateItem = newAgoraControlSpeakerOperateItem;
    this.newAgoraControlSpeakerOperateItemToggle = newAgoraControlSpeakerOperateItemToggle;
    this.newAgoraControlVideoFpsContainer = newAgoraControlVideoFpsContainer;
    this.newAgoraControlVideoFpsLabel = newAgoraControlVideoFpsLabel;
    this.newAgoraVideoGridContainer = newAgoraVideoGridContainer;
    this.newAgoraVideoRetrunButton = newAgoraVideoRetrunButton;
    this.progressBar = progressBar;
  }

  /**
   * Narrowed to FrameLayout, which matches the cast bind applies to the root before construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityAgoraVideoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ActivityAgoraVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent, which bind needs for
    // its FrameLayout cast. parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_agora_video_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgoraVideoNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block with id set to the id that failed. Only a full
    // pass reaches the return inside it.
    missingId: {
      // id must be assigned before each findViewById. The error path after the block reads it to
      // name the missing view.
      id = R.id.agora_speed_control_toggle;
      // findViewById also matches rootView itself and any descendant. The assignment casts the
      // result to ToggleButton, so a different view class at this id throws ClassCastException.
      ToggleButton agoraSpeedControlToggle = rootView.findViewById(id);
      if (agoraSpeedControlToggle == null) {
        break missingId;
      }

      id = R.id.circle_container;
      View circleContainer = rootView.findViewById(id);
      if (circleContainer == null) {
        break missingId;
      }

      id = R.id.circle_view;
      CircleView circleView = rootView.findViewById(id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.command_panel;
      LinearLayout commandPanel = rootView.findViewById(id);
      if (commandPanel == null) {
        break missingId;
      }

      id = R.id.new_agora_control_batterycharging_operate_item;
      ConstraintLayout newAgoraControlBatterychargingOperateItem = rootView.findViewById(id);
      if (newAgoraControlBatterychargingOperateItem == null) {
        break missingId;
      }

      id = R.id.new_agora_control_batterycharging_operate_item_toggle;
      ToggleButton newAgoraControlBatterychargingOperateItemToggle = rootView.findViewById(id);
      if (newAgoraControlBatterychargingOperateItemToggle == null) {
        break missingId;
      }

      // The root serves as the content container, so there is no id check for it. Its cast comes
      // after six lookups, so a missing view among those is reported before a wrong root type is
      // detected.
      FrameLayout newAgoraControlContentContainer = (FrameLayout) rootView;

      id = R.id.new_agora_control_devicebattery_level_imageview;
      ImageView newAgoraControlDevicebatteryLevelImageview = rootView.findViewById(id);
      if (newAgoraControlDevicebatteryLevelImageview == null) {
        break missingId;
      }

      id = R.id.new_agora_control_mic_operate_item;
      ConstraintLayout newAgoraControlMicOperateItem = rootView.findViewById(id);
      if (newAgoraControlMicOperateItem == null) {
        break missingId;
      }

      id = R.id.new_agora_control_mic_operate_item_toggle;
      ToggleButton newAgoraControlMicOperateItemToggle = rootView.findViewById(id);
      if (newAgoraControlMicOperateItemToggle == null) {
        break missingId;
      }

      id = R.id.new_agora_control_snapshot_operate_item;
      ConstraintLayout newAgoraControlSnapshotOperateItem = rootView.findViewById(id);
      if (newAgoraControlSnapshotOperateItem == null) {
        break missingId;
      }

      id = R.id.new_agora_control_snapshot_operate_item_action;
      ImageButton newAgoraControlSnapshotOperateItemAction = rootView.findViewById(id);
      if (newAgoraControlSnapshotOperateItemAction == null) {
        break missingId;
      }

      id = R.id.new_agora_control_speaker_operate_item;
      ConstraintLayout newAgoraControlSpeakerOperateItem = rootView.findViewById(id);
      if (newAgoraControlSpeakerOperateItem == null) {
        break missingId;
      }

      id = R.id.new_agora_control_speaker_operate_item_toggle;
      ToggleButton newAgoraControlSpeakerOperateItemToggle = rootView.findViewById(id);
      if (newAgoraControlSpeakerOperateItemToggle == null) {
        break missingId;
      }

      id = R.id.new_agora_control_video_fps_container;
      ConstraintLayout newAgoraControlVideoFpsContainer = rootView.findViewById(id);
      if (newAgoraControlVideoFpsContainer == null) {
        break missingId;
      }

      id = R.id.new_agora_control_video_fps_label;
      TextView newAgoraControlVideoFpsLabel = rootView.findViewById(id);
      if (newAgoraControlVideoFpsLabel == null) {
        break missingId;
      }

      id = R.id.new_agora_video_grid_container;
      AgoraVideoGridContainer newAgoraVideoGridContainer = rootView.findViewById(id);
      if (newAgoraVideoGridContainer == null) {
        break missingId;
      }

      id = R.id.new_agora_video_retrun_button;
      ImageView newAgoraVideoRetrunButton = rootView.findViewById(id);
      if (newAgoraVideoRetrunButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. Casting rootView again gives rootView and
      // newAgoraControlContentContainer the same object.
      return new ActivityAgoraVideoNewBinding((FrameLayout) rootView, agoraSpeedControlToggle,
          circleContainer, circleView, commandPanel, newAgoraControlBatterychargingOperateItem,
          newAgoraControlBatterychargingOperateItemToggle, newAgoraControlContentContainer,
          newAgoraControlDevicebatteryLevelImageview, newAgoraControlMicOperateItem,
          newAgoraControlMicOperateItemToggle, newAgoraControlSnapshotOperateItem,
          newAgoraControlSnapshotOperateItemAction, newAgoraControlSpeakerOperateItem,
          newAgoraControlSpeakerOperateItemToggle, newAgoraControlVideoFpsContainer,
          newAgoraControlVideoFpsLabel, newAgoraVideoGridContainer, newAgoraVideoRetrunButton,
          progressBar);
    }
    // Gives the full resource name, e.g. "com.belmeVex.com:id/progressBar" when the
    // progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind declare no exception, and a layout missing a required id
    // fails when bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

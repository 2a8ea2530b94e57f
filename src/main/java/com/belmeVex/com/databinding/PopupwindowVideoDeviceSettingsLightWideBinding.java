/*
 * Holds typed references to each view with an id in the
 * popupwindow_video_device_settings_light_wide layout, so callers reach the night vision, speed,
 * volume and two-hands controls without their own findViewById calls. Either inflate overload
 * builds the view tree and passes its root to bind; a caller can also pass bind a tree it already
 * has. bind looks up 22 ids in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. All references are final and set once in the private constructor,
 * and all of them come from the single tree passed to bind.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class PopupwindowVideoDeviceSettingsLightWideBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; its static type is
   * FrameLayout because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind requires each of the five Guideline ids like any other view, so deleting any guideline
   * from the layout makes bind throw rather than leave a field null.
   */
  @NonNull
  public final Guideline guidelineHalf;

  @NonNull
  public final Guideline guidelineHalf2;

  @NonNull
  public final Guideline guidelineHalf21;

  @NonNull
  public final Guideline guidelineHalf3;

  @NonNull
  public final Guideline guidelineHalf4;

  /**
   * The night vision, speed and two-hands rows each pair a SwitchCompat with a CheckedTextView
   * whose name ends in Fake; they are separate views with separate ids, and nothing in this class
   * keeps their checked states in step.
   */
  @NonNull
  public final SwitchCompat videoDeviceSettingControlNightVisionSwitch;

  @NonNull
  public final CheckedTextView videoDeviceSettingControlNightVisionSwitchFake;

  /**
   * A ToggleButton keeps its own checked state, apart from the switch in the same row.
   */
  @NonNull
  public final ToggleButton videoDeviceSettingControlNightVisionTips;

  /**
   * This class sets no range, progress or listener on any of the three seekers; it only stores the
   * references.
   */
  @NonNull
  public final SeekBar videoDeviceSettingControlNoticeVolumeSeeker;

  @NonNull
  public final TextView videoDeviceSettingControlNoticeVolumeTips;

  @NonNull
  public final SeekBar videoDeviceSettingControlSpeedSeeker;

  @NonNull
  public final SwitchCompat videoDeviceSettingControlSpeedSwitch;

  @NonNull
  public final CheckedTextView videoDeviceSettingControlSpeedSwitchFake;

  @NonNull
  public final ToggleButton videoDeviceSettingControlSpeedTips;

  @NonNull
  public final SeekBar videoDeviceSettingControlVolumeSeeker;

  @NonNull
  public final TextView videoDeviceSettingControlVolumeTips;

  @NonNull
  public final SwitchCompat videoDeviceSettingTwohandsControlSwitch;

  @NonNull
  public final CheckedTextView videoDeviceSettingTwohandsControlSwitchFake;

  @NonNull
  public final ConstraintLayout videoDeviceSettingsContentContainer;

  @NonNull
  public final ConstraintLayout videoDeviceSettingsContentContainerWrapper;

  /**
   * Only the reference is stored; no click listener is attached here, so whatever the button
   * should do must be wired up by the caller.
   */
  @NonNull
  public final ImageButton videoDeviceSettingsContentDismissButton;

  @NonNull
  public final TextView videoDeviceSettingsContentTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private PopupwindowVideoDeviceSettingsLightWideBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline guidelineHalf, @NonNull Guideline guidelineHalf2,
      @NonNull Guideline guidelineHalf21, @NonNull Guideline guidelineHalf3,
      @NonNull Guideline guidelineHalf4,
      @NonNull SwitchCompat videoDeviceSettingControlNightVisionSwitch,
      @NonNull CheckedTextView videoDeviceSettingControlNightVisionSwitchFake,
      @NonNull ToggleButton videoDeviceSettingControlNightVisionTips,
      @NonNull SeekBar videoDeviceSettingControlNoticeVolumeSeeker,
      @NonNull TextView videoDeviceSettingControlNoticeVolumeTips,
      @NonNull SeekBar videoDeviceSettingControlSpeedSeeker,
      @NonNull SwitchCompat videoDeviceSettingControlSpeedSwitch,
      @NonNull CheckedTextView videoDeviceSettingControlSpeedSwitchFake,
      @NonNull ToggleButton videoDeviceSettingControlSpeedTips,
      @NonNull SeekBar videoDeviceSettingControlVolumeSeeker,
      @NonNull TextView videoDeviceSettingControlVolumeTips,
      @NonNull SwitchCompat videoDeviceSettingTwohandsControlSwitch,
      @NonNull CheckedTextView videoDeviceSettingTwohandsControlSwitchFake,
      @NonNull ConstraintLayout videoDeviceSettingsContentContainer,
      @NonNull ConstraintLayout videoDeviceSettingsContentContainerWrapper,
      @NonNull ImageButton videoDeviceSettingsContentDismissButton,
      @NonNull TextView videoDeviceSettingsContentTitle) {
    // The assignments follow parameter order, and the argument order in bind must match this
    // signature; several neighbours share a type (three SeekBars, three SwitchCompats), so
    // swapping two would still compile but bind the wrong views.
    this.rootView = rootView;
    this.guidelineHalf = guidelineHalf;
    this.guidelineHalf2 = guidelineHalf2;
    this.guidelineHalf21 = guidelineHalf21;
    this.guidelineHalf3 = guidelineHalf3;
    this.guidelineHalf4 = guidelineHalf4;
    this.videoDeviceSettingControlNightVisionSwitch = videoDeviceSettingControlNightVisionSwitch;
    this.videoDeviceSettingControlNightVisionSwitchFake = videoDeviceSettingControlNightVisionSwitchFake;
    this.videoDeviceSettingControlNightVisionTips = videoDeviceSettingControlNightVisionTips;
    this.videoDeviceSettingControlNoticeVolumeSeeker = videoDeviceSettingControlNoticeVolumeSeeker;
    this.videoDeviceSettingControlNoticeVolumeTips = videoDeviceSettingControlNoticeVolumeTips;
    this.videoDeviceSettingControlSpeedSeeker = videoDeviceSettingControlSpeedSeeker;
    this.videoDeviceSettingControlSpeedSwitch = videoDeviceSettingControlSpeedSwitch;
    this.videoDeviceSettingControlSpeedSwitchFake = videoDeviceSettingControlSpeedSwitchFake;
    this.videoDeviceSettingControlSpeedTips = videoDeviceSettingControlSpeedTips;
    this.videoDeviceSettingControlVolumeSeeker = videoDeviceSettingControlVolumeSeeker;
    this.videoDeviceSettingControlVolumeTips = videoDeviceSettingControlVolumeTips;
    this.videoDeviceSettingTwohandsControlSwitch = videoDeviceSettingTwohandsControlSwitch;
    this.videoDeviceSettingTwohandsControlSwitchFake = videoDeviceSettingTwohandsControlSwitchFake;
    this.videoDeviceSettingsContentContainer = videoDeviceSettingsContentContainer;
    this.videoDeviceSettingsContentContainerWrapper = videoDeviceSettingsContentContainerWrapper;
    this.videoDeviceSettingsContentDismissButton = videoDeviceSettingsContentDismissButton;
    this.videoDeviceSettingsContentTitle = videoDeviceSettingsContentTitle;
  }

  /**
   * Returns the FrameLayout that bind cast, which narrows the View return type of ViewBinding so
   * callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no LayoutParams from a parent; the caller
   * must add getRoot() to a container itself.
   */
  @NonNull
  public static PopupwindowVideoDeviceSettingsLightWideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because parent.addView is then called on
   * it; a null parent with false behaves like the one-argument overload.
   */
  @NonNull
  public static PopupwindowVideoDeviceSettingsLightWideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets LayoutInflater build LayoutParams
    // from the parent's type while this method controls attachment; bind runs on the root either
    // way.
    View root = inflater.inflate(R.layout.popupwindow_video_device_settings_light_wide, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a FrameLayout and which contains all 22 ids; the root does not
   * have to come from inflate.
   */
  @NonNull
  public static PopupwindowVideoDeviceSettingsLightWideBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error.
    int id;
    // Breaking out of this labeled block skips the return statement, so control reaches the throw
    // only after a failed lookup.
    missingId: {
      id = R.id.guideline_half;
      // findViewById checks rootView itself and then its descendants; if an id occurs twice, the
      // first view found is the one bound.
      Guideline guidelineHalf = rootView.findViewById(id);
      if (guidelineHalf == null) {
        break missingId;
      }

      id = R.id.guideline_half2;
      Guideline guidelineHalf2 = rootView.findViewById(id);
      if (guidelineHalf2 == null) {
        break missingId;
      }

      id = R.id.guideline_half21;
      Guideline guidelineHalf21 = rootView.findViewById(id);
      if (guidelineHalf21 == null) {
        break missingId;
      }

      id = R.id.guideline_half3;
      Guideline guidelineHalf3 = rootView.findViewById(id);
      if (guidelineHalf3 == null) {
        break missingId;
      }

      id = R.id.guideline_half4;
      Guideline guidelineHalf4 = rootView.findViewById(id);
      if (guidelineHalf4 == null) {
        break missingId;
      }

      id = R.id.video_device_setting_control_night_vision_switch;
      SwitchCompat videoDeviceSettingControlNightVisionSwitch = rootView.findViewById(id);
      if (videoDeviceSettingControlNightVisionSwitch == null) {
        break missingId;
      }

      id = R.id.video_device_setting_control_night_vision_switch_fake;
      CheckedTextView videoDeviceSettingControlNightVisionSwitchFake = rootView.findViewById(id);
      if (videoDeviceSettingControlNightVisionSwitchFake == null) {
        break missingId;
      }

      id = R.id.video_device_setting_control_night_vision_tips;
      ToggleButton videoDeviceSettingControlNightVisionTips = rootView.findViewById(id);
      if (videoDeviceSettingControlNightVisionTips == null) {
        break missingId;
      }

      id = R.id.video_device_setting_control_notice_volume_seeker;
      SeekBar videoDeviceSettingControlNoticeVolumeSeeker = rootView.findViewById(id);
      if (videoDeviceSettingControlNoticeVolumeSeeker == null) {
        break missingId;
      }

      id = R.id.video_device_setting_control_notice_volume_tips;
      TextView videoDeviceSettingControlNoticeVolumeTips = rootView.findViewById(id);
      if (videoDeviceSettingControlNoticeVolumeTips == null) {
        break missingId;
      }

      id = R.id.video_device_setting_control_speed_seeker;
      SeekBar videoDeviceSettingControlSpeedSeeker = rootView.findViewById(id);
      if (videoDeviceSettingControlSpeedSeeker == null) {
        break missingId;
      }

      id = R.id.video_device_setting_control_speed_switch;
      SwitchCompat videoDeviceSettingControlSpeedSwitch = rootView.findViewById(id);
      if (videoDeviceSettingControlSpeedSwitch == null) {
        break missingId;
      }

      id = R.id.video_device_setting_control_speed_switch_fake;
      CheckedTextView videoDeviceSettingControlSpeedSwitchFake = rootView.findViewById(id);
      if (videoDeviceSettingControlSpeedSwitchFake == null) {
        break missingId;
      }

      id = R.id.video_device_setting_control_speed_tips;
      ToggleButton videoDeviceSettingControlSpeedTips = rootView.findViewById(id);
      if (videoDeviceSettingControlSpeedTips == null) {
        break missingId;
      }

      id = R.id.video_device_setting_control_volume_seeker;
      SeekBar videoDeviceSettingControlVolumeSeeker = rootView.findViewById(id);
      if (videoDeviceSettingControlVolumeSeeker == null) {
        break missingId;
      }

      id = R.id.video_device_setting_control_volume_tips;
      TextView videoDeviceSettingControlVolumeTips = rootView.findViewById(id);
      if (videoDeviceSettingControlVolumeTips == null) {
        break missingId;
      }

      id = R.id.video_device_setting_twohands_control_switch;
      SwitchCompat videoDeviceSettingTwohandsControlSwitch = rootView.findViewById(id);
      if (videoDeviceSettingTwohandsControlSwitch == null) {
        break missingId;
      }

      id = R.id.video_device_setting_twohands_control_switch_fake;
      CheckedTextView videoDeviceSettingTwohandsControlSwitchFake = rootView.findViewById(id);
      if (videoDeviceSettingTwohandsControlSwitchFake == null) {
        break missingId;
      }

      id = R.id.video_device_settings_content_container;
      ConstraintLayout videoDeviceSettingsContentContainer = rootView.findViewById(id);
      if (videoDeviceSettingsContentContainer == null) {
        break missingId;
      }

      id = R.id.video_device_settings_content_container_wrapper;
      ConstraintLayout videoDeviceSettingsContentContainerWrapper = rootView.findViewById(id);
      if (videoDeviceSettingsContentContainerWrapper == null) {
        break missingId;
      }

      id = R.id.video_device_settings_content_dismiss_button;
      ImageButton videoDeviceSettingsContentDismissButton = rootView.findViewById(id);
      if (videoDeviceSettingsContentDismissButton == null) {
        break missingId;
      }

      id = R.id.video_device_settings_content_title;
      TextView videoDeviceSettingsContentTitle = rootView.findViewById(id);
      if (videoDeviceSettingsContentTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups succeed, so a root of another type that
      // has every id fails here with ClassCastException rather than with the missing-view error.
      return new PopupwindowVideoDeviceSettingsLightWideBinding((FrameLayout) rootView,
          guidelineHalf, guidelineHalf2, guidelineHalf21, guidelineHalf3, guidelineHalf4,
          videoDeviceSettingControlNightVisionSwitch, videoDeviceSettingControlNightVisionSwitchFake,
          videoDeviceSettingControlNightVisionTips, videoDeviceSettingControlNoticeVolumeSeeker,
          videoDeviceSettingControlNoticeVolumeTips, videoDeviceSettingControlSpeedSeeker,
          videoDeviceSettingControlSpeedSwitch, videoDeviceSettingControlSpeedSwitchFake,
          videoDeviceSettingControlSpeedTips, videoDeviceSettingControlVolumeSeeker,
          videoDeviceSettingControlVolumeTips, videoDeviceSettingTwohandsControlSwitch,
          videoDeviceSettingTwohandsControlSwitchFake, videoDeviceSettingsContentContainer,
          videoDeviceSettingsContentContainerWrapper, videoDeviceSettingsContentDismissButton,
          videoDeviceSettingsContentTitle);
    }
    // getResourceName gives the full name, so a missing guideline_half produces a message ending
    // in :id/guideline_half; ids later in the lookup order are never checked, so only the first
    // missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means every public field of a returned
    // binding is non-null, as annotated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

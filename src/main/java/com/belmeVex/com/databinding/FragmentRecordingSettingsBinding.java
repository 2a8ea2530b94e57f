/*
 * Gives typed access to the views of the recording settings layout, as an Android ViewBinding.
 * Callers start from one of the two inflate methods, which inflate
 * R.layout.fragment_recording_settings, or from bind when the view tree already exists. Both
 * routes end in bind, which looks up nineteen views by id and calls the private constructor only
 * after every lookup succeeds. A returned instance therefore always holds every view, and its
 * final fields never change afterwards. If any id is absent, bind throws instead of returning a
 * partly filled binding.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

/**
 * Final, with a private constructor, so bind is the only way to obtain an instance.
 */
public final class FragmentRecordingSettingsBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and handed out through getRoot. bind casts the view it
   * receives to ConstraintLayout, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loopRecordingLabel;

  @NonNull
  public final ConstraintLayout loopRecordingRow;

  /**
   * Typed as FrameLayout, so in bind the implicit cast of the generic findViewById result throws
   * ClassCastException if the layout gives this id a view of another class. The same holds for
   * every field that is not declared as plain View.
   */
  @NonNull
  public final FrameLayout loopRecordingSwitch;

  @NonNull
  public final TextView recordingEnabledLabel;

  @NonNull
  public final ConstraintLayout recordingEnabledRow;

  @NonNull
  public final FrameLayout recordingEnabledSwitch;

  @NonNull
  public final TextView recordingModeArrow;

  @NonNull
  public final TextView recordingModeLabel;

  @NonNull
  public final ConstraintLayout recordingModeRow;

  @NonNull
  public final FrameLayout recordingModeTouchArea;

  @NonNull
  public final TextView recordingModeValue;

  @NonNull
  public final ImageButton recordingSettingsBack;

  /**
   * Declared as plain View, so a view of any class with this id passes the lookup; the same is
   * true of recordingSettingsTopGap.
   */
  @NonNull
  public final View recordingSettingsBottomPlaceholder;

  @NonNull
  public final TextView recordingSettingsTitle;

  @NonNull
  public final View recordingSettingsTopGap;

  @NonNull
  public final TextView storageManagementArrow;

  @NonNull
  public final TextView storageManagementLabel;

  @NonNull
  public final ConstraintLayout storageManagementRow;

  @NonNull
  public final FrameLayout storageManagementTouchArea;

  /**
   * Only stores the views. bind, its sole caller, has already checked every argument for null.
   */
  private FragmentRecordingSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loopRecordingLabel, @NonNull ConstraintLayout loopRecordingRow,
      @NonNull FrameLayout loopRecordingSwitch, @NonNull TextView recordingEnabledLabel,
      @NonNull ConstraintLayout recordingEnabledRow, @NonNull FrameLayout recordingEnabledSwitch,
      @NonNull TextView recordingModeArrow, @NonNull TextView recordingModeLabel,
      @NonNull ConstraintLayout recordingModeRow, @NonNull FrameLayout recordingModeTouchArea,
      @NonNull TextView recordingModeValue, @NonNull ImageButton recordingSettingsBack,
      @NonNull View recordingSettingsBottomPlaceholder, @NonNull TextView recordingSettingsTitle,
      @NonNull View recordingSettingsTopGap, @NonNull TextView storageManagementArrow,
      @NonNull TextView storageManagementLabel, @NonNull ConstraintLayout storageManagementRow,
      @NonNull FrameLayout storageManagementTouchArea) {
    this.rootView = rootView;
    this.loopRecordingLabel = loopRecordingLabel;
    this.loopRecordingRow = loopRecordingRow;
    this.loopRecordingSwitch = loopRecordingSwitch;
    this.recordingEnabledLabel = recordingEnabledLabel;
    this.recordingEnabledRow = recordingEnabledRow;
    this.recordingEnabledSwitch = recordingEnabledSwitch;
    this.recordingModeArrow = recordingModeArrow;
    this.recordingModeLabel = recordingModeLabel;
    this.recordingModeRow = recordingModeRow;
    this.recordingModeTouchArea = recordingModeTouchArea;
    this.recordingModeValue = recordingModeValue;
    this.recordingSettingsBack = recordingSettingsBack;
    this.recordingSettingsBottomPlaceholder = recordingSettingsBottomPlaceholder;
    this.recordingSettingsTitle = recordingSettingsTitle;
    this.recordingSettingsTopGap = recordingSettingsTopGap;
    this.storageManagementArrow = storageManagementArrow;
    this.storageManagementLabel = storageManagementLabel;
    this.storageManagementRow = storageManagementRow;
    this.storageManagementTouchArea = storageManagementTouchArea;
  }

  /**
   * Returns the exact view passed to bind, narrowed to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params, so the root's
   * layout parameters from the XML are not applied and the root is left unattached.
   */
  @NonNull
  public static FragmentRecordingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true. The parent is used only to build the
    // root's layout params, and inflate returns the new root rather than the parent, which is the
    // view bind must search.
    View root = inflater.inflate(R.layout.fragment_recording_settings, parent, false);
    // parent must be non-null when attachToParent is true; with a null parent the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a lookup fails the root stays added to parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it holds every id below; findViewById
   * searches rootView and all of its descendants.
   */
  @NonNull
  public static FragmentRecordingSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block: a null result breaks out to the throw below with id still holding the id
    // that failed, and only a full pass reaches the return. Lookups run in alphabetical order of
    // id name, so when several views are missing the first in that order is reported. For example,
    // with both recording_mode_row and storage_management_row absent, the message names
    // recording_mode_row.
    missingId: {
      id = R.id.loop_recording_label;
      TextView loopRecordingLabel = rootView.findViewById(id);
      if (loopRecordingLabel == null) {
        break missingId;
      }

      id = R.id.loop_recording_row;
      ConstraintLayout loopRecordingRow = rootView.findViewById(id);
      if (loopRecordingRow == null) {
        break missingId;
      }

      id = R.id.loop_recording_switch;
      FrameLayout loopRecordingSwitch = rootView.findViewById(id);
      if (loopRecordingSwitch == null) {
        break missingId;
      }

      id = R.id.recording_enabled_label;
      TextView recordingEnabledLabel = rootView.findViewById(id);
      if (recordingEnabledLabel == null) {
        break missingId;
      }

      id = R.id.recording_enabled_row;
      ConstraintLayout recordingEnabledRow = rootView.findViewById(id);
      if (recordingEnabledRow == null) {
        break missingId;
      }

      id = R.id.recording_enabled_switch;
      FrameLayout recordingEnabledSwitch = rootView.findViewById(id);
      if (recordingEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.recording_mode_arrow;
      TextView recordingModeArrow = rootView.findViewById(id);
      if (recordingModeArrow == null) {
        break missingId;
      }

      id = R.id.recording_mode_label;
      TextView recordingModeLabel = rootView.findViewById(id);
      if (recordingModeLabel == null) {
        break missingId;
      }

      id = R.id.recording_mode_row;
      ConstraintLayout recordingModeRow = rootView.findViewById(id);
      if (recordingModeRow == null) {
        break missingId;
      }

      id = R.id.recording_mode_touch_area;
      FrameLayout recordingModeTouchArea = rootView.findViewById(id);
      if (recordingModeTouchArea == null) {
        break missingId;
      }

      id = R.id.recording_mode_value;
      TextView recordingModeValue = rootView.findViewById(id);
      if (recordingModeValue == null) {
        break missingId;
      }

      id = R.id.recording_settings_back;
      ImageButton recordingSettingsBack = rootView.findViewById(id);
      if (recordingSettingsBack == null) {
        break missingId;
      }

      id = R.id.recording_settings_bottom_placeholder;
      View recordingSettingsBottomPlaceholder = rootView.findViewById(id);
      if (recordingSettingsBottomPlaceholder == null) {
        break missingId;
      }

      id = R.id.recording_settings_title;
      TextView recordingSettingsTitle = rootView.findViewById(id);
      if (recordingSettingsTitle == null) {
        break missingId;
      }

      id = R.id.recording_settings_top_gap;
      View recordingSettingsTopGap = rootView.findViewById(id);
      if (recordingSettingsTopGap == null) {
        break missingId;
      }

      id = R.id.storage_management_arrow;
      TextView storageManagementArrow = rootView.findViewById(id);
      if (storageManagementArrow == null) {
        break missingId;
      }

      id = R.id.storage_management_label;
      TextView storageManagementLabel = rootView.findViewById(id);
      if (storageManagementLabel == null) {
        break missingId;
      }

      id = R.id.storage_management_row;
      ConstraintLayout storageManagementRow = rootView.findViewById(id);
      if (storageManagementRow == null) {
        break missingId;
      }

      id = R.id.storage_management_touch_area;
      FrameLayout storageManagementTouchArea = rootView.findViewById(id);
      if (storageManagementTouchArea == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast assumes the root of the passed
      // tree is a ConstraintLayout.
      return new FragmentRecordingSettingsBinding((ConstraintLayout) rootView, loopRecordingLabel,
          loopRecordingRow, loopRecordingSwitch, recordingEnabledLabel, recordingEnabledRow,
          recordingEnabledSwitch, recordingModeArrow, recordingModeLabel, recordingModeRow,
          recordingModeTouchArea, recordingModeValue, recordingSettingsBack,
          recordingSettingsBottomPlaceholder, recordingSettingsTitle, recordingSettingsTopGap,
          storageManagementArrow, storageManagementLabel, storageManagementRow,
          storageManagementTouchArea);
    }
    // Runs only after a break. getResourceName expands the int id into its package:type/entry
    // name, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

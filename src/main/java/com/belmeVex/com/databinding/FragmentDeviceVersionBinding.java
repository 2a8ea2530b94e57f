/*
 * Binds the view tree inflated from R.layout.fragment_device_version, exposing ten of its views
 * and the ConstraintLayout root as final, non-null fields. Both inflate overloads inflate that
 * layout, add it to a parent if asked, and then delegate to bind. bind finds every view by ID in a
 * fixed order and calls the private constructor only after all of them are present. If any view is
 * missing, bind throws with that view's resource name instead.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

/**
 * Instances are created only by bind, so every field here was non-null at construction and cannot
 * be reassigned.
 */
public final class FragmentDeviceVersionBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as ConstraintLayout so callers do not need to cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deviceVersionBack;

  @NonNull
  public final LinearLayout deviceVersionContent;

  @NonNull
  public final TextView deviceVersionCurrentLabel;

  @NonNull
  public final TextView deviceVersionCurrentValue;

  /**
   * A ConstraintLayout of its own nested inside the root. It is found by ID like the other views,
   * so its children are not bound unless they appear among the other fields.
   */
  @NonNull
  public final ConstraintLayout deviceVersionHeader;

  @NonNull
  public final TextView deviceVersionLatestLabel;

  @NonNull
  public final TextView deviceVersionLatestValue;

  @NonNull
  public final TextView deviceVersionState;

  @NonNull
  public final TextView deviceVersionTitle;

  @NonNull
  public final TextView deviceVersionUpdate;

  /**
   * Private constructor; bind is the only caller and passes views that have already been checked
   * for null.
   */
  private FragmentDeviceVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deviceVersionBack, @NonNull LinearLayout deviceVersionContent,
      @NonNull TextView deviceVersionCurrentLabel, @NonNull TextView deviceVersionCurrentValue,
      @NonNull ConstraintLayout deviceVersionHeader, @NonNull TextView deviceVersionLatestLabel,
      @NonNull TextView deviceVersionLatestValue, @NonNull TextView deviceVersionState,
      @NonNull TextView deviceVersionTitle, @NonNull TextView deviceVersionUpdate) {
    this.rootView = rootView;
    this.deviceVersionBack = deviceVersionBack;
    this.deviceVersionContent = deviceVersionContent;
    this.deviceVersionCurrentLabel = deviceVersionCurrentLabel;
    this.deviceVersionCurrentValue = deviceVersionCurrentValue;
    this.deviceVersionHeader = deviceVersionHeader;
    this.deviceVersionLatestLabel = deviceVersionLatestLabel;
    this.deviceVersionLatestValue = deviceVersionLatestValue;
    this.deviceVersionState = deviceVersionState;
    this.deviceVersionTitle = deviceVersionTitle;
    this.deviceVersionUpdate = deviceVersionUpdate;
  }

  /**
   * Returns the view given to bind; bind did not look it up by ID.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Forwards to the three-argument overload with a null parent, so no layout params from a
   * container are applied to the root.
   */
  @NonNull
  public static FragmentDeviceVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, and attachment is done manually below. A non-null
    // parent still lets the inflater create matching layout params for the root.
    View root = inflater.inflate(R.layout.fragment_device_version, parent, false);
    // With attachToParent true, parent has to be non-null, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceVersionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error message.
    int id;
    // Lookups follow the fixed sequence below. If both device_version_title and
    // device_version_update are missing, the message names device_version_title, because it is
    // checked first.
    missingId: {
      id = R.id.device_version_back;
      ImageButton deviceVersionBack = rootView.findViewById(id);
      if (deviceVersionBack == null) {
        break missingId;
      }

      id = R.id.device_version_content;
      LinearLayout deviceVersionContent = rootView.findViewById(id);
      if (deviceVersionContent == null) {
        break missingId;
      }

      id = R.id.device_version_current_label;
      TextView deviceVersionCurrentLabel = rootView.findViewById(id);
      if (deviceVersionCurrentLabel == null) {
        break missingId;
      }

      id = R.id.device_version_current_value;
      TextView deviceVersionCurrentValue = rootView.findViewById(id);
      if (deviceVersionCurrentValue == null) {
        break missingId;
      }

      id = R.id.device_version_header;
      ConstraintLayout deviceVersionHeader = rootView.findViewById(id);
      if (deviceVersionHeader == null) {
        break missingId;
      }

      id = R.id.device_version_latest_label;
      TextView deviceVersionLatestLabel = rootView.findViewById(id);
      if (deviceVersionLatestLabel == null) {
        break missingId;
      }

      id = R.id.device_version_latest_value;
      TextView deviceVersionLatestValue = rootView.findViewById(id);
      if (deviceVersionLatestValue == null) {
        break missingId;
      }

      id = R.id.device_version_state;
      TextView deviceVersionState = rootView.findViewById(id);
      if (deviceVersionState == null) {
        break missingId;
      }

      id = R.id.device_version_title;
      TextView deviceVersionTitle = rootView.findViewById(id);
      if (deviceVersionTitle == null) {
        break missingId;
      }

      id = R.id.device_version_update;
      TextView deviceVersionUpdate = rootView.findViewById(id);
      if (deviceVersionUpdate == null) {
        break missingId;
      }

      // Reached once all ten views are found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentDeviceVersionBinding((ConstraintLayout) rootView, deviceVersionBack,
          deviceVersionContent, deviceVersionCurrentLabel, deviceVersionCurrentValue,
          deviceVersionHeader, deviceVersionLatestLabel, deviceVersionLatestValue, deviceVersionState,
          deviceVersionTitle, deviceVersionUpdate);
    }
    // id is left holding the failed lookup's ID; getResourceName maps it to a name like
    // package:id/device_version_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the root and fourteen required child views of the activity_battery_changing layout into
 * final, typed fields. inflate creates the tree from that layout, optionally adds it to a parent,
 * and delegates to bind. bind searches the root for each child by id and builds the object only
 * when every one is present. A layout lacking any of the ids fails at bind time with a
 * NullPointerException that names the missing resource, so field access afterwards needs no null
 * checks.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityBatteryChangingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivMainTitle;

  @NonNull
  public final FrameLayout tvBatteryChangingAction;

  /**
   * Typed as ToggleButton, so unlike the plain TextView fields it carries a checked state that
   * callers can read or set.
   */
  @NonNull
  public final ToggleButton tvBatteryChangingActionLabel;

  @NonNull
  public final ImageView tvBatteryChangingChanging;

  @NonNull
  public final RelativeLayout tvBatteryChangingChangingContainer;

  @NonNull
  public final TextView tvBatteryChangingChangingTip;

  @NonNull
  public final ImageView tvBatteryChangingContentBanner;

  @NonNull
  public final ConstraintLayout tvBatteryChangingEndContainer;

  @NonNull
  public final ImageView tvBatteryChangingEndIcon;

  @NonNull
  public final TextView tvBatteryChangingEndTip;

  @NonNull
  public final ImageView tvBatteryChangingPathfinding;

  @NonNull
  public final ConstraintLayout tvBatteryChangingPathfindingContainer;

  @NonNull
  public final TextView tvBatteryChangingPathfindingTip;

  /**
   * Stores the views exactly as bind found them; argument order must match bind's call, and since
   * several parameters share a type, swapped arguments would still compile.
   */
  private ActivityBatteryChangingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView ivMainTitle,
      @NonNull FrameLayout tvBatteryChangingAction,
      @NonNull ToggleButton tvBatteryChangingActionLabel,
      @NonNull ImageView tvBatteryChangingChanging,
      @NonNull RelativeLayout tvBatteryChangingChangingContainer,
      @NonNull TextView tvBatteryChangingChangingTip,
      @NonNull ImageView tvBatteryChangingContentBanner,
      @NonNull ConstraintLayout tvBatteryChangingEndContainer,
      @NonNull ImageView tvBatteryChangingEndIcon, @NonNull TextView tvBatteryChangingEndTip,
      @NonNull ImageView tvBatteryChangingPathfinding,
      @NonNull ConstraintLayout tvBatteryChangingPathfindingContainer,
      @NonNull TextView tvBatteryChangingPathfindingTip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMainTitle = ivMainTitle;
    this.tvBatteryChangingAction = tvBatteryChangingAction;
    this.tvBatteryChangingActionLabel = tvBatteryChangingActionLabel;
    this.tvBatteryChangingChanging = tvBatteryChangingChanging;
    this.tvBatteryChangingChangingContainer = tvBatteryChangingChangingContainer;
    this.tvBatteryChangingChangingTip = tvBatteryChangingChangingTip;
    this.tvBatteryChangingContentBanner = tvBatteryChangingContentBanner;
    this.tvBatteryChangingEndContainer = tvBatteryChangingEndContainer;
    this.tvBatteryChangingEndIcon = tvBatteryChangingEndIcon;
    this.tvBatteryChangingEndTip = tvBatteryChangingEndTip;
    this.tvBatteryChangingPathfinding = tvBatteryChangingPathfinding;
    this.tvBatteryChangingPathfindingContainer = tvBatteryChangingPathfindingContainer;
    this.tvBatteryChangingPathfindingTip = tvBatteryChangingPathfindingTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryChangingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false: the root is returned
    // unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryChangingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.activity_battery_changing fixes which layout this binding reads; bind must find
    // every id looked up below in that tree.
    View root = inflater.inflate(R.layout.activity_battery_changing, parent, false);
    // Attaching is done here rather than by inflate so the call always returns the root view;
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryChangingBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named.
    int id;
    // Lookups run top to bottom and stop at the first miss, so only one missing view is ever
    // reported: if both iv_back and tv_battery_changing_end_tip are absent, the message names
    // iv_back only.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_main_title;
      TextView ivMainTitle = rootView.findViewById(id);
      if (ivMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_battery_changing_action;
      FrameLayout tvBatteryChangingAction = rootView.findViewById(id);
      if (tvBatteryChangingAction == null) {
        break missingId;
      }

      id = R.id.tv_battery_changing_action_label;
      // findViewById takes its target type from the local variable, so a view with this id but a
      // different class fails with ClassCastException, not the missing-view error.
      ToggleButton tvBatteryChangingActionLabel = rootView.findViewById(id);
      if (tvBatteryChangingActionLabel == null) {
        break missingId;
      }

      id = R.id.tv_battery_changing_changing;
      ImageView tvBatteryChangingChanging = rootView.findViewById(id);
      if (tvBatteryChangingChanging == null) {
        break missingId;
      }

      id = R.id.tv_battery_changing_changing_container;
      RelativeLayout tvBatteryChangingChangingContainer = rootView.findViewById(id);
      if (tvBatteryChangingChangingContainer == null) {
        break missingId;
      }

      id = R.id.tv_battery_changing_changing_tip;
      TextView tvBatteryChangingChangingTip = rootView.findViewById(id);
      if (tvBatteryChangingChangingTip == null) {
        break missingId;
      }

      id = R.id.tv_battery_changing_content_banner;
      ImageView tvBatteryChangingContentBanner = rootView.findViewById(id);
      if (tvBatteryChangingContentBanner == null) {
        break missingId;
      }

      id = R.id.tv_battery_changing_end_container;
      ConstraintLayout tvBatteryChangingEndContainer = rootView.findViewById(id);
      if (tvBatteryChangingEndContainer == null) {
        break missingId;
      }

      id = R.id.tv_battery_changing_end_icon;
      ImageView tvBatteryChangingEndIcon = rootView.findViewById(id);
      if (tvBatteryChangingEndIcon == null) {
        break missingId;
      }

      id = R.id.tv_battery_changing_end_tip;
      TextView tvBatteryChangingEndTip = rootView.findViewById(id);
      if (tvBatteryChangingEndTip == null) {
        break missingId;
      }

      id = R.id.tv_battery_changing_pathfinding;
      ImageView tvBatteryChangingPathfinding = rootView.findViewById(id);
      if (tvBatteryChangingPathfinding == null) {
        break missingId;
      }

      id = R.id.tv_battery_changing_pathfinding_container;
      ConstraintLayout tvBatteryChangingPathfindingContainer = rootView.findViewById(id);
      if (tvBatteryChangingPathfindingContainer == null) {
        break missingId;
      }

      id = R.id.tv_battery_changing_pathfinding_tip;
      TextView tvBatteryChangingPathfindingTip = rootView.findViewById(id);
      if (tvBatteryChangingPathfindingTip == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all fourteen lookups have succeeded.
      return new ActivityBatteryChangingBinding((ConstraintLayout) rootView, ivBack, ivMainTitle,
          tvBatteryChangingAction, tvBatteryChangingActionLabel, tvBatteryChangingChanging,
          tvBatteryChangingChangingContainer, tvBatteryChangingChangingTip,
          tvBatteryChangingContentBanner, tvBatteryChangingEndContainer,
          tvBatteryChangingEndIcon, tvBatteryChangingEndTip, tvBatteryChangingPathfinding,
          tvBatteryChangingPathfindingContainer, tvBatteryChangingPathfindingTip);
    }
    // Reached only by breaking out of the labeled block, so id holds the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    // Concatenates a fixed prefix with the resource name; the message is the sole clue to which
    // view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

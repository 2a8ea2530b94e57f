/*
 * Binds the views of the activity_unpair layout to ten typed public fields. The inflate overloads
 * build the view tree and pass its top view to bind. bind looks up every required id in turn and
 * constructs the binding only once all are found; the first one absent ends the search with a
 * NullPointerException naming that id. The root is held as a FrameLayout and returned by getRoot,
 * and every field is final, set once by the private constructor.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityUnpairBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvUnpair;

  @NonNull
  public final TextView tvUnpairAction;

  @NonNull
  public final TextView tvUnpairDeviceCode;

  @NonNull
  public final TextView tvUnpairDeviceId;

  @NonNull
  public final TextView tvUnpairId;

  @NonNull
  public final TextView tvUnpairTitle;

  @NonNull
  public final ImageView unpairBack;

  @NonNull
  public final TextView unpairDevicenoCodeLabel;

  @NonNull
  public final TextView unpairDevicenoLabel;

  @NonNull
  public final TextView unpairMainTitle;

  /**
   * Called only from bind, which has already checked that no argument is null.
   */
  private ActivityUnpairBinding(@NonNull FrameLayout rootView, @NonNull TextView tvUnpair,
      @NonNull TextView tvUnpairAction, @NonNull TextView tvUnpairDeviceCode,
      @NonNull TextView tvUnpairDeviceId, @NonNull TextView tvUnpairId,
      @NonNull TextView tvUnpairTitle, @NonNull ImageView unpairBack,
      @NonNull TextView unpairDevicenoCodeLabel, @NonNull TextView unpairDevicenoLabel,
      @NonNull TextView unpairMainTitle) {
    this.rootView = rootView;
    this.tvUnpair = tvUnpair;
    this.tvUnpairAction = tvUnpairAction;
    this.tvUnpairDeviceCode = tvUnpairDeviceCode;
    this.tvUnpairDeviceId = tvUnpairDeviceId;
    this.tvUnpairId = tvUnpairId;
    this.tvUnpairTitle = tvUnpairTitle;
    this.unpairBack = unpairBack;
    this.unpairDevicenoCodeLabel = unpairDevicenoCodeLabel;
    this.unpairDevicenoLabel = unpairDevicenoLabel;
    this.unpairMainTitle = unpairMainTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnpairBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnpairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own view rather than the parent
    // LayoutInflater would return when attaching; the parent still supplies layout params. Passing
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_unpair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnpairBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in field order. If both tv_unpair_device_code and unpair_back are absent, id
    // holds R.id.tv_unpair_device_code at the break, so only that one is reported.
    missingId: {
      id = R.id.tv_unpair;
      TextView tvUnpair = rootView.findViewById(id);
      if (tvUnpair == null) {
        break missingId;
      }

      id = R.id.tv_unpair_action;
      TextView tvUnpairAction = rootView.findViewById(id);
      if (tvUnpairAction == null) {
        break missingId;
      }

      id = R.id.tv_unpair_device_code;
      TextView tvUnpairDeviceCode = rootView.findViewById(id);
      if (tvUnpairDeviceCode == null) {
        break missingId;
      }

      id = R.id.tv_unpair_device_id;
      TextView tvUnpairDeviceId = rootView.findViewById(id);
      if (tvUnpairDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_unpair_id;
      TextView tvUnpairId = rootView.findViewById(id);
      if (tvUnpairId == null) {
        break missingId;
      }

      id = R.id.tv_unpair_title;
      TextView tvUnpairTitle = rootView.findViewById(id);
      if (tvUnpairTitle == null) {
        break missingId;
      }

      id = R.id.unpair_back;
      ImageView unpairBack = rootView.findViewById(id);
      if (unpairBack == null) {
        break missingId;
      }

      id = R.id.unpair_deviceno_code_label;
      TextView unpairDevicenoCodeLabel = rootView.findViewById(id);
      if (unpairDevicenoCodeLabel == null) {
        break missingId;
      }

      id = R.id.unpair_deviceno_label;
      TextView unpairDevicenoLabel = rootView.findViewById(id);
      if (unpairDevicenoLabel == null) {
        break missingId;
      }

      id = R.id.unpair_main_title;
      TextView unpairMainTitle = rootView.findViewById(id);
      if (unpairMainTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; another root type throws a
      // ClassCastException here.
      return new ActivityUnpairBinding((FrameLayout) rootView, tvUnpair, tvUnpairAction,
          tvUnpairDeviceCode, tvUnpairDeviceId, tvUnpairId, tvUnpairTitle, unpairBack,
          unpairDevicenoCodeLabel, unpairDevicenoLabel, unpairMainTitle);
    }
    // Only reached through a break, so id is the missing view's id, resolved to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gathers the four children of the dialog_home_menu layout, a TriangleView and three TextViews
 * under a ConstraintLayout root, into one binding. The inflate overloads inflate the layout and
 * pass the root to bind, which does all the lookups and null checks, so a caller can also bind a
 * view tree it already has.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.widget.TriangleView;

/**
 * Fields are final and filled only by bind through the private constructor, so an instance never
 * points at a missing view.
 */
public final class DialogHomeMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TriangleView bgTriangle;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUnpair;

  @NonNull
  public final TextView tvWifiSetting;

  private DialogHomeMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TriangleView bgTriangle, @NonNull TextView tvShare, @NonNull TextView tvUnpair,
      @NonNull TextView tvWifiSetting) {
    this.rootView = rootView;
    this.bgTriangle = bgTriangle;
    this.tvShare = tvShare;
    this.tvUnpair = tvUnpair;
    this.tvWifiSetting = tvWifiSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the layout root instead of the
    // parent, which the bind call below depends on.
    View root = inflater.inflate(R.layout.dialog_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bg_triangle;
      // findViewById searches the whole subtree of rootView, so these views need not be direct
      // children of the root.
      TriangleView bgTriangle = rootView.findViewById(id);
      if (bgTriangle == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_unpair;
      TextView tvUnpair = rootView.findViewById(id);
      if (tvUnpair == null) {
        break missingId;
      }

      id = R.id.tv_wifi_setting;
      TextView tvWifiSetting = rootView.findViewById(id);
      if (tvWifiSetting == null) {
        break missingId;
      }

      return new DialogHomeMenuBinding((ConstraintLayout) rootView, bgTriangle, tvShare, tvUnpair,
          tvWifiSetting);
    }
    // Runs only after a break; the resource name of the first missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

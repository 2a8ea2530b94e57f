/*
 * Wraps the six required views of the activity_connected layout, one ImageView and five TextViews,
 * under a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind checks
 * each id in order and returns a filled holder only if all six are present, otherwise throwing
 * NullPointerException with the first missing id.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityConnectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGreat;

  @NonNull
  public final TextView tvBtCodeTitle;

  @NonNull
  public final TextView tvBtContent;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvGreat;

  @NonNull
  public final TextView tvGreat1;

  private ActivityConnectedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGreat,
      @NonNull TextView tvBtCodeTitle, @NonNull TextView tvBtContent, @NonNull TextView tvFinish,
      @NonNull TextView tvGreat, @NonNull TextView tvGreat1) {
    this.rootView = rootView;
    this.ivGreat = ivGreat;
    this.tvBtCodeTitle = tvBtCodeTitle;
    this.tvBtContent = tvBtContent;
    this.tvFinish = tvFinish;
    this.tvGreat = tvGreat;
    this.tvGreat1 = tvGreat1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: a null parent means the inflater does not apply the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaching inside the inflater call keeps the returned view equal to the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.activity_connected, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_great;
      ImageView ivGreat = rootView.findViewById(id);
      if (ivGreat == null) {
        break missingId;
      }

      id = R.id.tv_btCode_title;
      TextView tvBtCodeTitle = rootView.findViewById(id);
      if (tvBtCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_bt_content;
      TextView tvBtContent = rootView.findViewById(id);
      if (tvBtContent == null) {
        break missingId;
      }

      // The id constants mix styles (tv_bt_content, tvFinish, tvGreat1); each must match the
      // layout's android:id exactly, or that lookup returns null and binding fails.
      id = R.id.tvFinish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvGreat;
      TextView tvGreat = rootView.findViewById(id);
      if (tvGreat == null) {
        break missingId;
      }

      id = R.id.tvGreat1;
      TextView tvGreat1 = rootView.findViewById(id);
      if (tvGreat1 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityConnectedBinding((ConstraintLayout) rootView, ivGreat, tvBtCodeTitle,
          tvBtContent, tvFinish, tvGreat, tvGreat1);
    }
    // The resource name, such as the entry for tvGreat1, makes the failure readable instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

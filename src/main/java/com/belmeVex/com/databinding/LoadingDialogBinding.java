/*
 * Gives typed access to the views of the loading_dialog layout. inflate builds the tree and passes
 * its root to bind. bind takes the root itself as dialogView and looks up only ivLoading and
 * tvLoadingTx by ID. The holder is built once both are found; if one is missing, bind throws with
 * its resource name.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through dialogView and through getRoot act
   * on one view.
   */
  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoadingTx;

  private LoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogView,
      @NonNull ImageView ivLoading, @NonNull TextView tvLoadingTx) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.ivLoading = ivLoading;
    this.tvLoadingTx = tvLoadingTx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // No lookup is needed here because the root is the dialog view, so this step cannot break
      // out. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout dialogView = (LinearLayout) rootView;

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_tx;
      TextView tvLoadingTx = rootView.findViewById(id);
      if (tvLoadingTx == null) {
        break missingId;
      }

      return new LoadingDialogBinding((LinearLayout) rootView, dialogView, ivLoading, tvLoadingTx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_nobind layout: a RelativeLayout root holding an ImageView and four TextViews.
 * inflate creates the view tree and passes its root to bind, which looks up each id. bind stops
 * with a NullPointerException naming the first absent id, and otherwise returns an instance whose
 * fields are all non-null.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

/**
 * Uses the same id names, iv_offline and the tv_default_ ones, as DialogOfflineBinding, so both
 * bindings look up the same R.id constants, each within its own layout.
 */
public final class DialogNobindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final TextView tvDefaultCancel;

  @NonNull
  public final TextView tvDefaultContent;

  @NonNull
  public final TextView tvDefaultSure;

  @NonNull
  public final TextView tvOffTitle;

  private DialogNobindBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOffline,
      @NonNull TextView tvDefaultCancel, @NonNull TextView tvDefaultContent,
      @NonNull TextView tvDefaultSure, @NonNull TextView tvOffTitle) {
    this.rootView = rootView;
    this.ivOffline = ivOffline;
    this.tvDefaultCancel = tvDefaultCancel;
    this.tvDefaultContent = tvDefaultContent;
    this.tvDefaultSure = tvDefaultSure;
    this.tvOffTitle = tvOffTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNobindBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached anywhere; the caller adds getRoot() wherever it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNobindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params but never receives the view from the
    // inflater.
    View root = inflater.inflate(R.layout.dialog_nobind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNobindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_offline;
      // Lookup order decides which id is reported when several are missing, and iv_offline is
      // checked first.
      ImageView ivOffline = rootView.findViewById(id);
      if (ivOffline == null) {
        break missingId;
      }

      id = R.id.tv_default_cancel;
      TextView tvDefaultCancel = rootView.findViewById(id);
      if (tvDefaultCancel == null) {
        break missingId;
      }

      id = R.id.tv_default_content;
      TextView tvDefaultContent = rootView.findViewById(id);
      if (tvDefaultContent == null) {
        break missingId;
      }

      id = R.id.tv_default_sure;
      TextView tvDefaultSure = rootView.findViewById(id);
      if (tvDefaultSure == null) {
        break missingId;
      }

      id = R.id.tv_off_title;
      TextView tvOffTitle = rootView.findViewById(id);
      if (tvOffTitle == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a RelativeLayout.
      return new DialogNobindBinding((RelativeLayout) rootView, ivOffline, tvDefaultCancel,
          tvDefaultContent, tvDefaultSure, tvOffTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_offline layout, a RelativeLayout root with two ImageViews, a nested
 * RelativeLayout and four TextViews, to typed fields. The inflate overloads inflate
 * R.layout.dialog_offline and pass the result to bind. bind checks the seven ids one after another
 * and throws on the first that is missing; otherwise it passes all the views to the private
 * constructor.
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

public final class DialogOfflineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final ImageView ivOfflinePic;

  /**
   * A RelativeLayout found inside the root, distinct from rootView although it has the same type.
   */
  @NonNull
  public final RelativeLayout rlTitle1;

  @NonNull
  public final TextView tvDefaultCancel;

  @NonNull
  public final TextView tvDefaultContent;

  @NonNull
  public final TextView tvDefaultSure;

  @NonNull
  public final TextView tvOffline;

  /**
   * Called only from bind after every lookup has succeeded, which is why all parameters can be
   * marked non-null.
   */
  private DialogOfflineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOffline,
      @NonNull ImageView ivOfflinePic, @NonNull RelativeLayout rlTitle1,
      @NonNull TextView tvDefaultCancel, @NonNull TextView tvDefaultContent,
      @NonNull TextView tvDefaultSure, @NonNull TextView tvOffline) {
    this.rootView = rootView;
    this.ivOffline = ivOffline;
    this.ivOfflinePic = ivOfflinePic;
    this.rlTitle1 = rlTitle1;
    this.tvDefaultCancel = tvDefaultCancel;
    this.tvDefaultContent = tvDefaultContent;
    this.tvDefaultSure = tvDefaultSure;
    this.tvOffline = tvOffline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach whatever the caller passes; attaching, if requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_offline;
      ImageView ivOffline = rootView.findViewById(id);
      if (ivOffline == null) {
        break missingId;
      }

      // Unlike DialogNobindBinding, this layout also needs iv_offlinePic, rl_title1 and
      // tv_offline, and bind throws if any of them is missing.
      id = R.id.iv_offlinePic;
      ImageView ivOfflinePic = rootView.findViewById(id);
      if (ivOfflinePic == null) {
        break missingId;
      }

      id = R.id.rl_title1;
      RelativeLayout rlTitle1 = rootView.findViewById(id);
      if (rlTitle1 == null) {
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

      id = R.id.tv_offline;
      TextView tvOffline = rootView.findViewById(id);
      if (tvOffline == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; once all seven views are found, this
      // is the only step left that can fail.
      return new DialogOfflineBinding((RelativeLayout) rootView, ivOffline, ivOfflinePic, rlTitle1,
          tvDefaultCancel, tvDefaultContent, tvDefaultSure, tvOffline);
    }
    // Reached only through a break, so id here is always a required id that was not found, for
    // example tv_offline when the other six exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

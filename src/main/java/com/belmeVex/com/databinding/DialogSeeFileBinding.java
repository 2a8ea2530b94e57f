/*
 * Binds dialog_see_file, a FrameLayout root holding a PhotoView, a CenterVideoView and three image
 * views, into final typed fields. bind casts the root before any lookup, then resolves the five
 * children by id and stops on the first absent one. The root fills both rootView and flDialog, so
 * those two fields refer to the same object.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.belmeVex.com.R;
import com.belmeVex.com.utils.ui.CenterVideoView;

public final class DialogSeeFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the cast root for both, so changes
   * through either one affect the other.
   */
  @NonNull
  public final FrameLayout flDialog;

  @NonNull
  public final PhotoView ivDialog;

  @NonNull
  public final ImageView ivDis;

  @NonNull
  public final ImageView ivVideoPause;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final CenterVideoView videoview;

  /**
   * Receives the root twice, as rootView and as flDialog; bind is the only caller.
   */
  private DialogSeeFileBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flDialog,
      @NonNull PhotoView ivDialog, @NonNull ImageView ivDis, @NonNull ImageView ivVideoPause,
      @NonNull ImageView ivVideoPlay, @NonNull CenterVideoView videoview) {
    this.rootView = rootView;
    this.flDialog = flDialog;
    this.ivDialog = ivDialog;
    this.ivDis = ivDis;
    this.ivVideoPause = ivVideoPause;
    this.ivVideoPlay = ivVideoPlay;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeeFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_see_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeeFileBinding bind(@NonNull View rootView) {
    // The root view itself is the fl_dialog frame.
    FrameLayout flDialog = (FrameLayout) rootView;
    // Because the cast above runs before any lookup, a root that is not a FrameLayout fails with
    // ClassCastException even when every child exists. id keeps the failing id for the message.
    int id;
    missingId: {
      id = R.id.iv_dialog;
      // A view under iv_dialog that is not a PhotoView throws ClassCastException here rather than
      // reaching the missing-view path.
      PhotoView ivDialog = rootView.findViewById(id);
      if (ivDialog == null) {
        break missingId;
      }

      id = R.id.iv_dis;
      ImageView ivDis = rootView.findViewById(id);
      if (ivDis == null) {
        break missingId;
      }

      id = R.id.iv_video_pause;
      ImageView ivVideoPause = rootView.findViewById(id);
      if (ivVideoPause == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = rootView.findViewById(id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.videoview;
      // Checked last, so if videoview and an earlier image view are both missing, only the earlier
      // one is reported.
      CenterVideoView videoview = rootView.findViewById(id);
      if (videoview == null) {
        break missingId;
      }

      // flDialog is passed for both the root and the frame field.
      return new DialogSeeFileBinding(flDialog, flDialog, ivDialog,
          ivDis, ivVideoPause, ivVideoPlay, videoview);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

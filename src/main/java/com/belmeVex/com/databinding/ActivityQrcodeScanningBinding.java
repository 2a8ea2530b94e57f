/*
 * Gives typed, non-null access to the views of the activity_qrcode_scanning layout, whose root is
 * a FrameLayout. Both inflate overloads end in bind, which finds the torch icon, the tip text, a
 * SurfaceView and a com.king.zxing ViewfinderView by id. If any of them is missing, it throws a
 * NullPointerException that names the first missing id.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.king.zxing.ViewfinderView;
import com.belmeVex.com.R;

public final class ActivityQrcodeScanningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTorch;

  @NonNull
  public final TextView qrCodeTip;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private; bind supplies every view after checking each one for null.
   */
  private ActivityQrcodeScanningBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTorch,
      @NonNull TextView qrCodeTip, @NonNull SurfaceView surfaceView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivTorch = ivTorch;
    this.qrCodeTip = qrCodeTip;
    this.surfaceView = surfaceView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeScanningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated view is the layout's root and not the parent;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_qrcode_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeScanningBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivTorch;
      ImageView ivTorch = rootView.findViewById(id);
      if (ivTorch == null) {
        break missingId;
      }

      id = R.id.qrCode_tip;
      TextView qrCodeTip = rootView.findViewById(id);
      if (qrCodeTip == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // The view under viewfinderView must be a com.king.zxing ViewfinderView or a subclass, or
      // the assignment throws ClassCastException.
      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed.
      return new ActivityQrcodeScanningBinding((FrameLayout) rootView, ivTorch, qrCodeTip,
          surfaceView, viewfinderView);
    }
    // id holds the last id tried, so the message names the first missing view, for example
    // R.id.surfaceView when ivTorch and qrCode_tip were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

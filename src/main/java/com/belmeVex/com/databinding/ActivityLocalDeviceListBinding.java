/*
 * Gives typed access to the five child views of the local device list layout and to its root.
 * Either inflate method builds the layout and hands it to bind, and bind can also be called on a
 * view inflated elsewhere. bind looks up each child, stops at the first one absent, and otherwise
 * passes them all to the private constructor. Nothing changes after construction, so each field
 * keeps the view found at bind time.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityLocalDeviceListBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed root to it; a root of any other class
   * throws ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flVam;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llLocalDevices;

  @NonNull
  public final TextView tvDeviceListTip;

  @NonNull
  public final TextView tvDeviceTip;

  private ActivityLocalDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flVam, @NonNull ImageView ivClose,
      @NonNull LinearLayout llLocalDevices, @NonNull TextView tvDeviceListTip,
      @NonNull TextView tvDeviceTip) {
    this.rootView = rootView;
    this.flVam = flVam;
    this.ivClose = ivClose;
    this.llLocalDevices = llLocalDevices;
    this.tvDeviceListTip = tvDeviceListTip;
    this.tvDeviceTip = tvDeviceTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent instead of this layout's root; passing the parent still lets the root pick up its
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_local_device_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: attachToParent true with a null parent throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalDeviceListBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.flVam;
      FrameLayout flVam = rootView.findViewById(id);
      if (flVam == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llLocalDevices;
      LinearLayout llLocalDevices = rootView.findViewById(id);
      if (llLocalDevices == null) {
        break missingId;
      }

      id = R.id.tvDeviceListTip;
      TextView tvDeviceListTip = rootView.findViewById(id);
      if (tvDeviceListTip == null) {
        break missingId;
      }

      id = R.id.tvDeviceTip;
      TextView tvDeviceTip = rootView.findViewById(id);
      if (tvDeviceTip == null) {
        break missingId;
      }

      return new ActivityLocalDeviceListBinding((ConstraintLayout) rootView, flVam, ivClose,
          llLocalDevices, tvDeviceListTip, tvDeviceTip);
    }
    // id still holds the last id tried, so if ivClose is absent the message ends with the name of
    // R.id.ivClose, in the package:id/ivClose form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

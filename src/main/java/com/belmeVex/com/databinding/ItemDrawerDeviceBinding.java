/*
 * Binds a drawer row whose root is a LinearLayout holding a device image and a device number text.
 * bind looks up the image and the text by ID, while the row container is the root itself, so one
 * view appears as both getRoot and llItemDevice.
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

public final class ItemDrawerDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LinearLayout llItemDevice;

  @NonNull
  public final TextView tvDeviceno;

  private ItemDrawerDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDevice,
      @NonNull LinearLayout llItemDevice, @NonNull TextView tvDeviceno) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.llItemDevice = llItemDevice;
    this.tvDeviceno = tvDeviceno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drawer_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_device;
      ImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused, so this step cannot take the missing-view
      // branch, and id still holds R.id.iv_device until the next assignment.
      LinearLayout llItemDevice = (LinearLayout) rootView;

      id = R.id.tv_deviceno;
      TextView tvDeviceno = rootView.findViewById(id);
      if (tvDeviceno == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as llItemDevice, so both refer
      // to the same LinearLayout.
      return new ItemDrawerDeviceBinding((LinearLayout) rootView, ivDevice, llItemDevice,
          tvDeviceno);
    }
    // Only iv_device or tv_deviceno can be named here, since they are the only views found by
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

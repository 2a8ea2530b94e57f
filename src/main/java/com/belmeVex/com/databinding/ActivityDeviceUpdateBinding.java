/*
 * Binds the four views of the device update layout under a ConstraintLayout root: a back image, a
 * background image, a RelativeLayout title bar and a next TextView. inflate reads
 * R.layout.activity_device_update and passes the tree to bind, which checks each view by ID before
 * calling the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityDeviceUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeviceUpdateBg;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDeviceUpdateNext;

  private ActivityDeviceUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeviceUpdateBg, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvDeviceUpdateNext) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDeviceUpdateBg = ivDeviceUpdateBg;
    this.rlTitle = rlTitle;
    this.tvDeviceUpdateNext = tvDeviceUpdateNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off and adding afterward keeps attaching optional, while a given
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_device_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // iv_back is also looked up by the reception screen's binding. Each bind searches only the
      // tree it is given, so the two do not conflict.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_device_update_bg;
      ImageView ivDeviceUpdateBg = rootView.findViewById(id);
      if (ivDeviceUpdateBg == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_update_next;
      TextView tvDeviceUpdateNext = rootView.findViewById(id);
      if (tvDeviceUpdateNext == null) {
        break missingId;
      }

      return new ActivityDeviceUpdateBinding((ConstraintLayout) rootView, ivBack, ivDeviceUpdateBg,
          rlTitle, tvDeviceUpdateNext);
    }
    // On the break path, id holds the first lookup that returned null, such as rlTitle if the
    // title bar is missing, and its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

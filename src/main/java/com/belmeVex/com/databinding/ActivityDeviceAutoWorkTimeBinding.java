/*
 * Wraps the activity_device_auto_work_time layout, whose only required child is the dawt_iv_back
 * ImageView under a ConstraintLayout root. inflate builds the tree, and bind either returns the
 * holder or throws naming dawt_iv_back.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityDeviceAutoWorkTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dawtIvBack;

  private ActivityDeviceAutoWorkTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dawtIvBack) {
    this.rootView = rootView;
    this.dawtIvBack = dawtIvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAutoWorkTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root detached, without its layout_ attributes applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAutoWorkTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root; attachToParent true with a null
    // parent then throws NullPointerException on the line below.
    View root = inflater.inflate(R.layout.activity_device_auto_work_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAutoWorkTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.dawt_iv_back;
      ImageView dawtIvBack = rootView.findViewById(id);
      if (dawtIvBack == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, else it throws ClassCastException.
      return new ActivityDeviceAutoWorkTimeBinding((ConstraintLayout) rootView, dawtIvBack);
    }
    // With only one lookup in the block, the id reaching this line is always dawt_iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

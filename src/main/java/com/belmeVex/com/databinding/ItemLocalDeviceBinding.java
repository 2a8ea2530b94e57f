/*
 * Binds a device layout whose only exposed view is its FrameLayout root: inflate creates it,
 * attaches it if asked, and bind wraps it with no child lookups.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ItemLocalDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemLocalDeviceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalDeviceBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null test and the FrameLayout cast
    // below, which throws a ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLocalDeviceBinding((FrameLayout) rootView);
  }
}

/*
 * Wraps an inflated header layout whose root is itself a single TextView, so the binding exposes
 * that one view under two fields. Both inflate overloads end in bind, and a caller can also hand
 * an already inflated view straight to bind.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ItemDeviceManagerHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDeviceManagerHeader;

  private ItemDeviceManagerHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView tvDeviceManagerHeader) {
    this.rootView = rootView;
    this.tvDeviceManagerHeader = tvDeviceManagerHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceManagerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceManagerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_manager_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceManagerHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the header text itself, so no child lookup is done; a root that is not a
    // TextView fails here with a ClassCastException.
    TextView tvDeviceManagerHeader = (TextView) rootView;

    return new ItemDeviceManagerHeaderBinding((TextView) rootView, tvDeviceManagerHeader);
  }
}

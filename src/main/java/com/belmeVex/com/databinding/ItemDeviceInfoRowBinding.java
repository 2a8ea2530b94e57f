/*
 * Binds the three TextViews of R.layout.item_device_info_row under a ConstraintLayout root.
 * inflate inflates the layout, optionally adds it to a parent, and hands it to bind. bind finds
 * each id and returns a binding only when all three exist, throwing otherwise.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ItemDeviceInfoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceInfoRowAction;

  @NonNull
  public final TextView deviceInfoRowLabel;

  @NonNull
  public final TextView deviceInfoRowValue;

  private ItemDeviceInfoRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceInfoRowAction, @NonNull TextView deviceInfoRowLabel,
      @NonNull TextView deviceInfoRowValue) {
    this.rootView = rootView;
    this.deviceInfoRowAction = deviceInfoRowAction;
    this.deviceInfoRowLabel = deviceInfoRowLabel;
    this.deviceInfoRowValue = deviceInfoRowValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root has no parent, so the caller must add it to a container before it can be
   * shown.
   */
  @NonNull
  public static ItemDeviceInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_info_row, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceInfoRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking on the first null keeps id pointing at that view. device_info_row_action is checked
    // first, so it is the one reported when it and a later view are both absent.
    missingId: {
      id = R.id.device_info_row_action;
      TextView deviceInfoRowAction = rootView.findViewById(id);
      if (deviceInfoRowAction == null) {
        break missingId;
      }

      id = R.id.device_info_row_label;
      TextView deviceInfoRowLabel = rootView.findViewById(id);
      if (deviceInfoRowLabel == null) {
        break missingId;
      }

      id = R.id.device_info_row_value;
      TextView deviceInfoRowValue = rootView.findViewById(id);
      if (deviceInfoRowValue == null) {
        break missingId;
      }

      return new ItemDeviceInfoRowBinding((ConstraintLayout) rootView, deviceInfoRowAction,
          deviceInfoRowLabel, deviceInfoRowValue);
    }
    // Reached only from a break; the id is expanded to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

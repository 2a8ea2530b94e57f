/*
 * Binds R.layout.item_choose_device: a ConstraintLayout root holding a LinearLayout, a divider
 * View, a TextView and an ImageView. Inflating and binding an existing tree both go through bind,
 * which returns an instance only when all four ids are found and otherwise throws with the missing
 * id's name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ItemChooseDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chooseDeviceContainer;

  /**
   * Plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View chooseDeviceDivider;

  @NonNull
  public final TextView chooseDeviceNick;

  @NonNull
  public final ImageView chooseDeviceTb;

  private ItemChooseDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chooseDeviceContainer, @NonNull View chooseDeviceDivider,
      @NonNull TextView chooseDeviceNick, @NonNull ImageView chooseDeviceTb) {
    this.rootView = rootView;
    this.chooseDeviceContainer = chooseDeviceContainer;
    this.chooseDeviceDivider = chooseDeviceDivider;
    this.chooseDeviceNick = chooseDeviceNick;
    this.chooseDeviceTb = chooseDeviceTb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params for the root. Attaching is done by addView
    // below, so the binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.item_choose_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id set to that view's id. Among several missing views,
    // the earliest in this order is named; for example, choose_device_container is reported before
    // choose_device_tb.
    missingId: {
      id = R.id.choose_device_container;
      LinearLayout chooseDeviceContainer = rootView.findViewById(id);
      if (chooseDeviceContainer == null) {
        break missingId;
      }

      id = R.id.choose_device_divider;
      View chooseDeviceDivider = rootView.findViewById(id);
      if (chooseDeviceDivider == null) {
        break missingId;
      }

      id = R.id.choose_device_nick;
      TextView chooseDeviceNick = rootView.findViewById(id);
      if (chooseDeviceNick == null) {
        break missingId;
      }

      id = R.id.choose_device_tb;
      ImageView chooseDeviceTb = rootView.findViewById(id);
      if (chooseDeviceTb == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root passed to bind is not a ConstraintLayout.
      return new ItemChooseDeviceBinding((ConstraintLayout) rootView, chooseDeviceContainer,
          chooseDeviceDivider, chooseDeviceNick, chooseDeviceTb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

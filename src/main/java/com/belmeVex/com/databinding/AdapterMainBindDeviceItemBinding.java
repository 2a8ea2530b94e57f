/*
 * Turns the adapter_main_bind_device_item layout into a typed holder of its five child views under
 * a RelativeLayout root. inflate builds the tree, adds it to a parent if asked, and calls bind.
 * bind looks up each child by id and throws on the first one missing; otherwise the private
 * constructor stores them all.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class AdapterMainBindDeviceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout mainBinddeviceItemContentContainer;

  @NonNull
  public final TextView mainBinddeviceItemDeviceno;

  @NonNull
  public final TextView mainBinddeviceItemDevicenoTip;

  /**
   * A Guideline only positions other views inside a ConstraintLayout, yet it is looked up and
   * required like the visible views.
   */
  @NonNull
  public final Guideline mainBinddeviceItemGuideline;

  @NonNull
  public final ImageView mainBinddeviceItemIcon;

  /**
   * Private, so instances come only from bind, after all five views were found.
   */
  private AdapterMainBindDeviceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout mainBinddeviceItemContentContainer,
      @NonNull TextView mainBinddeviceItemDeviceno,
      @NonNull TextView mainBinddeviceItemDevicenoTip, @NonNull Guideline mainBinddeviceItemGuideline,
      @NonNull ImageView mainBinddeviceItemIcon) {
    this.rootView = rootView;
    this.mainBinddeviceItemContentContainer = mainBinddeviceItemContentContainer;
    this.mainBinddeviceItemDeviceno = mainBinddeviceItemDeviceno;
    this.mainBinddeviceItemDevicenoTip = mainBinddeviceItemDevicenoTip;
    this.mainBinddeviceItemGuideline = mainBinddeviceItemGuideline;
    this.mainBinddeviceItemIcon = mainBinddeviceItemIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMainBindDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMainBindDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so a given parent only supplies LayoutParams. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_main_bind_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMainBindDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // Same labeled-block pattern: id is set before each lookup, so after a break it holds the
    // first absent view's id.
    missingId: {
      id = R.id.main_binddevice_item_content_container;
      ConstraintLayout mainBinddeviceItemContentContainer = rootView.findViewById(id);
      if (mainBinddeviceItemContentContainer == null) {
        break missingId;
      }

      id = R.id.main_binddevice_item_deviceno;
      TextView mainBinddeviceItemDeviceno = rootView.findViewById(id);
      if (mainBinddeviceItemDeviceno == null) {
        break missingId;
      }

      id = R.id.main_binddevice_item_deviceno_tip;
      TextView mainBinddeviceItemDevicenoTip = rootView.findViewById(id);
      if (mainBinddeviceItemDevicenoTip == null) {
        break missingId;
      }

      id = R.id.main_binddevice_item_guideline;
      Guideline mainBinddeviceItemGuideline = rootView.findViewById(id);
      if (mainBinddeviceItemGuideline == null) {
        break missingId;
      }

      id = R.id.main_binddevice_item_icon;
      ImageView mainBinddeviceItemIcon = rootView.findViewById(id);
      if (mainBinddeviceItemIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new AdapterMainBindDeviceItemBinding((RelativeLayout) rootView,
          mainBinddeviceItemContentContainer, mainBinddeviceItemDeviceno,
          mainBinddeviceItemDevicenoTip, mainBinddeviceItemGuideline, mainBinddeviceItemIcon);
    }
    // Example: a missing main_binddevice_item_icon produces "Missing required view with ID:
    // <package>:id/main_binddevice_item_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

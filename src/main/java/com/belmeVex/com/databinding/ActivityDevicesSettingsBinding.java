/*
 * Binds the views of the devices settings layout: a back image, a title, and five rows. Each row
 * is a ConstraintLayout item with its own ImageView icon and TextView label, for battery charging,
 * shared devices, unbind, Wi-Fi setting and working time. inflate loads
 * R.layout.activity_devices_settings and calls bind. bind fetches all seventeen child views by ID,
 * throws on the first one missing, and otherwise builds the object through the private
 * constructor.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityDevicesSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Row container. Its icon and label are separate fields found by their own IDs from the root, so
   * all three must be present for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout dsBatteryChargingItem;

  @NonNull
  public final ImageView dsBatteryChargingItemIcon;

  @NonNull
  public final TextView dsBatteryChargingItemLabel;

  @NonNull
  public final ConstraintLayout dsDevicesSharedItem;

  @NonNull
  public final ImageView dsDevicesSharedItemIcon;

  @NonNull
  public final TextView dsDevicesSharedItemLabel;

  @NonNull
  public final ImageView dsIvBack;

  @NonNull
  public final TextView dsMainTitle;

  @NonNull
  public final ConstraintLayout dsUnbindItem;

  @NonNull
  public final ImageView dsUnbindItemIcon;

  @NonNull
  public final TextView dsUnbindItemLabel;

  @NonNull
  public final ConstraintLayout dsWifiSettingItem;

  @NonNull
  public final ImageView dsWifiSettingItemIcon;

  @NonNull
  public final TextView dsWifiSettingItemLabel;

  @NonNull
  public final ConstraintLayout dsWorkingTimeItem;

  @NonNull
  public final ImageView dsWorkingTimeItemIcon;

  @NonNull
  public final TextView dsWorkingTimeItemLabel;

  /**
   * Parameters follow the order of bind's lookups, which is alphabetical by ID. Many parameters
   * share a type, so swapped arguments of the same type would still compile. When adding a view,
   * the field, parameter, lookup and constructor call all need the new entry in matching
   * positions.
   */
  private ActivityDevicesSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dsBatteryChargingItem,
      @NonNull ImageView dsBatteryChargingItemIcon,
      @NonNull TextView dsBatteryChargingItemLabel,
      @NonNull ConstraintLayout dsDevicesSharedItem,
      @NonNull ImageView dsDevicesSharedItemIcon, @NonNull TextView dsDevicesSharedItemLabel,
      @NonNull ImageView dsIvBack, @NonNull TextView dsMainTitle,
      @NonNull ConstraintLayout dsUnbindItem, @NonNull ImageView dsUnbindItemIcon,
      @NonNull TextView dsUnbindItemLabel, @NonNull ConstraintLayout dsWifiSettingItem,
      @NonNull ImageView dsWifiSettingItemIcon, @NonNull TextView dsWifiSettingItemLabel,
      @NonNull ConstraintLayout dsWorkingTimeItem, @NonNull ImageView dsWorkingTimeItemIcon,
      @NonNull TextView dsWorkingTimeItemLabel) {
    this.rootView = rootView;
    this.dsBatteryChargingItem = dsBatteryChargingItem;
    this.dsBatteryChargingItemIcon = dsBatteryChargingItemIcon;
    this.dsBatteryChargingItemLabel = dsBatteryChargingItemLabel;
    this.dsDevicesSharedItem = dsDevicesSharedItem;
    this.dsDevicesSharedItemIcon = dsDevicesSharedItemIcon;
    this.dsDevicesSharedItemLabel = dsDevicesSharedItemLabel;
    this.dsIvBack = dsIvBack;
    this.dsMainTitle = dsMainTitle;
    this.dsUnbindItem = dsUnbindItem;
    this.dsUnbindItemIcon = dsUnbindItemIcon;
    this.dsUnbindItemLabel = dsUnbindItemLabel;
    this.dsWifiSettingItem = dsWifiSettingItem;
    this.dsWifiSettingItemIcon = dsWifiSettingItemIcon;
    this.dsWifiSettingItemLabel = dsWifiSettingItemLabel;
    this.dsWorkingTimeItem = dsWorkingTimeItem;
    this.dsWorkingTimeItemIcon = dsWorkingTimeItemIcon;
    this.dsWorkingTimeItemLabel = dsWorkingTimeItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root carries no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_devices_settings, parent, false);
    // Asking to attach with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor call and falling through
    // to the exception with id left on the ID that failed.
    missingId: {
      // Because the lookups run in this order, only the first missing view is reported. A layout
      // missing both ds_unbind_item_icon and ds_wifi_setting_item reports only
      // ds_unbind_item_icon, the tenth lookup, since the break stops before the twelfth is tried.
      id = R.id.ds_battery_charging_item;
      ConstraintLayout dsBatteryChargingItem = rootView.findViewById(id);
      if (dsBatteryChargingItem == null) {
        break missingId;
      }

      id = R.id.ds_battery_charging_item_icon;
      ImageView dsBatteryChargingItemIcon = rootView.findViewById(id);
      if (dsBatteryChargingItemIcon == null) {
        break missingId;
      }

      id = R.id.ds_battery_charging_item_label;
      TextView dsBatteryChargingItemLabel = rootView.findViewById(id);
      if (dsBatteryChargingItemLabel == null) {
        break missingId;
      }

      id = R.id.ds_devices_shared_item;
      ConstraintLayout dsDevicesSharedItem = rootView.findViewById(id);
      if (dsDevicesSharedItem == null) {
        break missingId;
      }

      id = R.id.ds_devices_shared_item_icon;
      ImageView dsDevicesSharedItemIcon = rootView.findViewById(id);
      if (dsDevicesSharedItemIcon == null) {
        break missingId;
      }

      id = R.id.ds_devices_shared_item_label;
      TextView dsDevicesSharedItemLabel = rootView.findViewById(id);
      if (dsDevicesSharedItemLabel == null) {
        break missingId;
      }

      id = R.id.ds_iv_back;
      ImageView dsIvBack = rootView.findViewById(id);
      if (dsIvBack == null) {
        break missingId;
      }

      id = R.id.ds_main_title;
      TextView dsMainTitle = rootView.findViewById(id);
      if (dsMainTitle == null) {
        break missingId;
      }

      id = R.id.ds_unbind_item;
      ConstraintLayout dsUnbindItem = rootView.findViewById(id);
      if (dsUnbindItem == null) {
        break missingId;
      }

      id = R.id.ds_unbind_item_icon;
      ImageView dsUnbindItemIcon = rootView.findViewById(id);
      if (dsUnbindItemIcon == null) {
        break missingId;
      }

      id = R.id.ds_unbind_item_label;
      TextView dsUnbindItemLabel = rootView.findViewById(id);
      if (dsUnbindItemLabel == null) {
        break missingId;
      }

      id = R.id.ds_wifi_setting_item;
      ConstraintLayout dsWifiSettingItem = rootView.findViewById(id);
      if (dsWifiSettingItem == null) {
        break missingId;
      }

      id = R.id.ds_wifi_setting_item_icon;
      ImageView dsWifiSettingItemIcon = rootView.findViewById(id);
      if (dsWifiSettingItemIcon == null) {
        break missingId;
      }

      id = R.id.ds_wifi_setting_item_label;
      TextView dsWifiSettingItemLabel = rootView.findViewById(id);
      if (dsWifiSettingItemLabel == null) {
        break missingId;
      }

      id = R.id.ds_working_time_item;
      ConstraintLayout dsWorkingTimeItem = rootView.findViewById(id);
      if (dsWorkingTimeItem == null) {
        break missingId;
      }

      id = R.id.ds_working_time_item_icon;
      ImageView dsWorkingTimeItemIcon = rootView.findViewById(id);
      if (dsWorkingTimeItemIcon == null) {
        break missingId;
      }

      id = R.id.ds_working_time_item_label;
      TextView dsWorkingTimeItemLabel = rootView.findViewById(id);
      if (dsWorkingTimeItemLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the same type as the five row containers. A root of
      // any other type throws ClassCastException here, after all lookups pass.
      return new ActivityDevicesSettingsBinding((ConstraintLayout) rootView, dsBatteryChargingItem,
          dsBatteryChargingItemIcon, dsBatteryChargingItemLabel, dsDevicesSharedItem,
          dsDevicesSharedItemIcon, dsDevicesSharedItemLabel, dsIvBack, dsMainTitle, dsUnbindItem,
          dsUnbindItemIcon, dsUnbindItemLabel, dsWifiSettingItem, dsWifiSettingItemIcon,
          dsWifiSettingItemLabel, dsWorkingTimeItem, dsWorkingTimeItemIcon, dsWorkingTimeItemLabel);
    }
    // getResourceName gives the package, type and entry of the ID, so the message names the
    // missing view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

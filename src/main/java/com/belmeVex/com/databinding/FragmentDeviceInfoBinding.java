/*
 * Binds the fragment_device_info layout: a header with back button, title and state text, plus a
 * content area holding five rows that reuse one row layout. bind looks up each ID in order, and
 * for the five row IDs it wraps the found view in an ItemDeviceInfoRowBinding, so callers reach a
 * row's inner widgets through a nested binding. Both inflate methods end in bind, and a missing ID
 * raises a NullPointerException naming it.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class FragmentDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deviceInfoBack;

  @NonNull
  public final LinearLayout deviceInfoContent;

  @NonNull
  public final ConstraintLayout deviceInfoHeader;

  /**
   * Each of the five row fields holds a nested binding rather than a View, so code reads that
   * row's widgets through it.
   */
  @NonNull
  public final ItemDeviceInfoRowBinding deviceInfoRowId;

  @NonNull
  public final ItemDeviceInfoRowBinding deviceInfoRowIp;

  @NonNull
  public final ItemDeviceInfoRowBinding deviceInfoRowType;

  @NonNull
  public final ItemDeviceInfoRowBinding deviceInfoRowVersion;

  @NonNull
  public final ItemDeviceInfoRowBinding deviceInfoRowWifi;

  @NonNull
  public final TextView deviceInfoState;

  @NonNull
  public final TextView deviceInfoTitle;

  /**
   * Private; the five row bindings must be passed in the same order as their fields, because they
   * share one type and a swap would compile without complaint.
   */
  private FragmentDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deviceInfoBack, @NonNull LinearLayout deviceInfoContent,
      @NonNull ConstraintLayout deviceInfoHeader, @NonNull ItemDeviceInfoRowBinding deviceInfoRowId,
      @NonNull ItemDeviceInfoRowBinding deviceInfoRowIp,
      @NonNull ItemDeviceInfoRowBinding deviceInfoRowType,
      @NonNull ItemDeviceInfoRowBinding deviceInfoRowVersion,
      @NonNull ItemDeviceInfoRowBinding deviceInfoRowWifi, @NonNull TextView deviceInfoState,
      @NonNull TextView deviceInfoTitle) {
    this.rootView = rootView;
    this.deviceInfoBack = deviceInfoBack;
    this.deviceInfoContent = deviceInfoContent;
    this.deviceInfoHeader = deviceInfoHeader;
    this.deviceInfoRowId = deviceInfoRowId;
    this.deviceInfoRowIp = deviceInfoRowIp;
    this.deviceInfoRowType = deviceInfoRowType;
    this.deviceInfoRowVersion = deviceInfoRowVersion;
    this.deviceInfoRowWifi = deviceInfoRowWifi;
    this.deviceInfoState = deviceInfoState;
    this.deviceInfoTitle = deviceInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params here; it must be non-null when attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceInfoBinding bind(@NonNull View rootView) {
    // id is shared across all steps so the exception can report which lookup failed; lookups stop
    // at the first absent view.
    int id;
    missingId: {
      id = R.id.device_info_back;
      ImageButton deviceInfoBack = rootView.findViewById(id);
      if (deviceInfoBack == null) {
        break missingId;
      }

      id = R.id.device_info_content;
      LinearLayout deviceInfoContent = rootView.findViewById(id);
      if (deviceInfoContent == null) {
        break missingId;
      }

      id = R.id.device_info_header;
      ConstraintLayout deviceInfoHeader = rootView.findViewById(id);
      if (deviceInfoHeader == null) {
        break missingId;
      }

      id = R.id.device_info_row_id;
      // Row views are fetched as plain View because only their presence is checked at this level;
      // the row binding then resolves the widgets inside, and whatever that bind call does with
      // the row's contents happens outside this block's missing-ID handling.
      View deviceInfoRowId = rootView.findViewById(id);
      if (deviceInfoRowId == null) {
        break missingId;
      }
      ItemDeviceInfoRowBinding binding_deviceInfoRowId = ItemDeviceInfoRowBinding.bind(deviceInfoRowId);

      id = R.id.device_info_row_ip;
      View deviceInfoRowIp = rootView.findViewById(id);
      if (deviceInfoRowIp == null) {
        break missingId;
      }
      ItemDeviceInfoRowBinding binding_deviceInfoRowIp = ItemDeviceInfoRowBinding.bind(deviceInfoRowIp);

      id = R.id.device_info_row_type;
      View deviceInfoRowType = rootView.findViewById(id);
      if (deviceInfoRowType == null) {
        break missingId;
      }
      ItemDeviceInfoRowBinding binding_deviceInfoRowType = ItemDeviceInfoRowBinding.bind(deviceInfoRowType);

      id = R.id.device_info_row_version;
      View deviceInfoRowVersion = rootView.findViewById(id);
      if (deviceInfoRowVersion == null) {
        break missingId;
      }
      ItemDeviceInfoRowBinding binding_deviceInfoRowVersion = ItemDeviceInfoRowBinding.bind(deviceInfoRowVersion);

      id = R.id.device_info_row_wifi;
      View deviceInfoRowWifi = rootView.findViewById(id);
      if (deviceInfoRowWifi == null) {
        break missingId;
      }
      ItemDeviceInfoRowBinding binding_deviceInfoRowWifi = ItemDeviceInfoRowBinding.bind(deviceInfoRowWifi);

      id = R.id.device_info_state;
      TextView deviceInfoState = rootView.findViewById(id);
      if (deviceInfoState == null) {
        break missingId;
      }

      id = R.id.device_info_title;
      TextView deviceInfoTitle = rootView.findViewById(id);
      if (deviceInfoTitle == null) {
        break missingId;
      }

      // The cast requires the top view of fragment_device_info to be a ConstraintLayout.
      return new FragmentDeviceInfoBinding((ConstraintLayout) rootView, deviceInfoBack,
          deviceInfoContent, deviceInfoHeader, binding_deviceInfoRowId, binding_deviceInfoRowIp,
          binding_deviceInfoRowType, binding_deviceInfoRowVersion, binding_deviceInfoRowWifi,
          deviceInfoState, deviceInfoTitle);
    }
    // id still holds the last ID tried, so a missing device_info_row_ip, for example, is named in
    // the message by that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

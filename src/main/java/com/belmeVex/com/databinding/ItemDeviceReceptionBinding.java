/*
 * Holds typed references to nine child views of a device row whose root is a RelativeLayout: a
 * selection checkbox, an avatar image and seven text views. Both inflate overloads inflate the
 * layout without attaching it, add it to the parent if asked, and then pass the root to bind. bind
 * resolves every child once, so callers never repeat the lookups. A binding is only built when all
 * nine children are present.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ItemDeviceReceptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSharer;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusLegacy;

  /**
   * Private, so instances come only from bind, after every view has been checked to be non-null.
   */
  private ItemDeviceReceptionBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivAvatar, @NonNull TextView tvDelete, @NonNull TextView tvDeviceName,
      @NonNull TextView tvHome, @NonNull TextView tvSetting, @NonNull TextView tvSharer,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusLegacy) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivAvatar = ivAvatar;
    this.tvDelete = tvDelete;
    this.tvDeviceName = tvDeviceName;
    this.tvHome = tvHome;
    this.tvSetting = tvSetting;
    this.tvSharer = tvSharer;
    this.tvStatus = tvStatus;
    this.tvStatusLegacy = tvStatusLegacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceReceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes from XML have no container to be
    // resolved against; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceReceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout attributes become matching layout params.
    // Attaching is left to the next step so that LayoutInflater returns the inflated root, not the
    // parent, and that root is what reaches bind.
    View root = inflater.inflate(R.layout.item_device_reception, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceReceptionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_sharer;
      TextView tvSharer = rootView.findViewById(id);
      if (tvSharer == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_legacy;
      TextView tvStatusLegacy = rootView.findViewById(id);
      if (tvStatusLegacy == null) {
        break missingId;
      }

      return new ItemDeviceReceptionBinding((RelativeLayout) rootView, cbSelect, ivAvatar, tvDelete,
          tvDeviceName, tvHome, tvSetting, tvSharer, tvStatus, tvStatusLegacy);
    }
    // Reached only through a break, with id holding the first lookup that returned null. For
    // example, if tv_home is missing, id is R.id.tv_home and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a device settings row built on a ConstraintLayout. It exposes five image views, two text
 * views, a rounded avatar image, an inner ConstraintLayout panel and a constraint Group. inflate
 * creates the layout detached, attaches it only on request, and hands the root to bind. bind looks
 * up the ten children in a fixed order and stops at the first missing one. Callers then read the
 * public final fields directly, and getRoot returns the outer layout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.RoundImageView;

public final class ItemDeviceSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemDeviceBind;

  @NonNull
  public final TextView itemDeviceControlAccount;

  @NonNull
  public final RoundImageView itemDeviceControlAvatar;

  @NonNull
  public final TextView itemDeviceControlNick;

  /**
   * Found by ID under the root; unlike the root, it is looked up rather than cast, so its absence
   * raises the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout itemDeviceControlPanel;

  @NonNull
  public final ImageView itemDeviceShare;

  @NonNull
  public final ImageView itemDeviceStatus;

  @NonNull
  public final ImageView itemDeviceUnbind;

  @NonNull
  public final ImageView itemDeviceVideo;

  /**
   * A Group draws nothing itself; changing its visibility applies to every view it references in
   * the layout, so it is bound here like any other view.
   */
  @NonNull
  public final Group onlineControlGroup;

  /**
   * Only bind calls this, so every field is set from a non-null lookup.
   */
  private ItemDeviceSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemDeviceBind, @NonNull TextView itemDeviceControlAccount,
      @NonNull RoundImageView itemDeviceControlAvatar, @NonNull TextView itemDeviceControlNick,
      @NonNull ConstraintLayout itemDeviceControlPanel, @NonNull ImageView itemDeviceShare,
      @NonNull ImageView itemDeviceStatus, @NonNull ImageView itemDeviceUnbind,
      @NonNull ImageView itemDeviceVideo, @NonNull Group onlineControlGroup) {
    this.rootView = rootView;
    this.itemDeviceBind = itemDeviceBind;
    this.itemDeviceControlAccount = itemDeviceControlAccount;
    this.itemDeviceControlAvatar = itemDeviceControlAvatar;
    this.itemDeviceControlNick = itemDeviceControlNick;
    this.itemDeviceControlPanel = itemDeviceControlPanel;
    this.itemDeviceShare = itemDeviceShare;
    this.itemDeviceStatus = itemDeviceStatus;
    this.itemDeviceUnbind = itemDeviceUnbind;
    this.itemDeviceVideo = itemDeviceVideo;
    this.onlineControlGroup = onlineControlGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from XML are not applied, so prefer the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so LayoutInflater returns the inflated root rather than the parent; the
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_device_settings, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.item_device_bind;
      ImageView itemDeviceBind = rootView.findViewById(id);
      if (itemDeviceBind == null) {
        break missingId;
      }

      id = R.id.item_device_control_account;
      TextView itemDeviceControlAccount = rootView.findViewById(id);
      if (itemDeviceControlAccount == null) {
        break missingId;
      }

      id = R.id.item_device_control_avatar;
      // The avatar lookup expects the app's RoundImageView. A plain ImageView under this ID fails
      // the implicit cast with a ClassCastException rather than the missing-view error.
      RoundImageView itemDeviceControlAvatar = rootView.findViewById(id);
      if (itemDeviceControlAvatar == null) {
        break missingId;
      }

      id = R.id.item_device_control_nick;
      TextView itemDeviceControlNick = rootView.findViewById(id);
      if (itemDeviceControlNick == null) {
        break missingId;
      }

      id = R.id.item_device_control_panel;
      ConstraintLayout itemDeviceControlPanel = rootView.findViewById(id);
      if (itemDeviceControlPanel == null) {
        break missingId;
      }

      id = R.id.item_device_share;
      ImageView itemDeviceShare = rootView.findViewById(id);
      if (itemDeviceShare == null) {
        break missingId;
      }

      id = R.id.item_device_status;
      ImageView itemDeviceStatus = rootView.findViewById(id);
      if (itemDeviceStatus == null) {
        break missingId;
      }

      id = R.id.item_device_unbind;
      ImageView itemDeviceUnbind = rootView.findViewById(id);
      if (itemDeviceUnbind == null) {
        break missingId;
      }

      id = R.id.item_device_video;
      ImageView itemDeviceVideo = rootView.findViewById(id);
      if (itemDeviceVideo == null) {
        break missingId;
      }

      id = R.id.online_control_group;
      Group onlineControlGroup = rootView.findViewById(id);
      if (onlineControlGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ItemDeviceSettingsBinding((ConstraintLayout) rootView, itemDeviceBind,
          itemDeviceControlAccount, itemDeviceControlAvatar, itemDeviceControlNick,
          itemDeviceControlPanel, itemDeviceShare, itemDeviceStatus, itemDeviceUnbind,
          itemDeviceVideo, onlineControlGroup);
    }
    // id still holds the ID of the failed lookup, for example item_device_share when that image is
    // absent, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

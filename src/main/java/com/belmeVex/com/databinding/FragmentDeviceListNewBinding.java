/*
 * Wraps the view tree inflated from R.layout.fragment_device_list_new and holds typed, non-null
 * references to thirteen of its views, plus the ConstraintLayout root. Callers either use an
 * inflate overload, which inflates the layout and passes the result to bind, or call bind directly
 * on a tree they already hold. bind looks up each view once by ID, in a fixed order. It then
 * either builds the binding or throws, naming the first ID it could not find. The fields are final
 * and never looked up again, so they keep pointing at the views found at bind time.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.RoundImageView;

/**
 * Every field is final and is set only in the private constructor, so a complete instance can come
 * only out of bind.
 */
public final class FragmentDeviceListNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout deviceItemContainer;

  @NonNull
  public final TextView deviceListAdd;

  @NonNull
  public final ImageView itemDeviceBind;

  @NonNull
  public final TextView itemDeviceControlAccount;

  @NonNull
  public final RoundImageView itemDeviceControlAvatar;

  @NonNull
  public final TextView itemDeviceControlNick;

  @NonNull
  public final ConstraintLayout itemDeviceControlPanel;

  @NonNull
  public final ProgressBar itemDeviceProgress;

  @NonNull
  public final ImageView itemDeviceShare;

  @NonNull
  public final ImageView itemDeviceStatus;

  @NonNull
  public final ImageView itemDeviceUnbind;

  @NonNull
  public final ImageView itemDeviceVideo;

  /**
   * bind requires this Group the same way as every other view, so a layout without it fails to
   * bind.
   */
  @NonNull
  public final Group onlineControlGroup;

  /**
   * Private, so bind is the single entry point and every argument has already passed its null
   * check.
   */
  private FragmentDeviceListNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deviceItemContainer, @NonNull TextView deviceListAdd,
      @NonNull ImageView itemDeviceBind, @NonNull TextView itemDeviceControlAccount,
      @NonNull RoundImageView itemDeviceControlAvatar, @NonNull TextView itemDeviceControlNick,
      @NonNull ConstraintLayout itemDeviceControlPanel, @NonNull ProgressBar itemDeviceProgress,
      @NonNull ImageView itemDeviceShare, @NonNull ImageView itemDeviceStatus,
      @NonNull ImageView itemDeviceUnbind, @NonNull ImageView itemDeviceVideo,
      @NonNull Group onlineControlGroup) {
    this.rootView = rootView;
    this.deviceItemContainer = deviceItemContainer;
    this.deviceListAdd = deviceListAdd;
    this.itemDeviceBind = itemDeviceBind;
    this.itemDeviceControlAccount = itemDeviceControlAccount;
    this.itemDeviceControlAvatar = itemDeviceControlAvatar;
    this.itemDeviceControlNick = itemDeviceControlNick;
    this.itemDeviceControlPanel = itemDeviceControlPanel;
    this.itemDeviceProgress = itemDeviceProgress;
    this.itemDeviceShare = itemDeviceShare;
    this.itemDeviceStatus = itemDeviceStatus;
    this.itemDeviceUnbind = itemDeviceUnbind;
    this.itemDeviceVideo = itemDeviceVideo;
    this.onlineControlGroup = onlineControlGroup;
  }

  /**
   * Satisfies ViewBinding by returning the exact view that was handed to bind, with no new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent-generated layout
   * params; this is the same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentDeviceListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; giving the inflater the parent still lets it
    // build the root's layout params for that parent type.
    View root = inflater.inflate(R.layout.fragment_device_list_new, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView itself and all of its descendants. The result is assigned to
   * each local's declared type, so an ID that points at a view of another class throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public static FragmentDeviceListNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // IDs are checked in this fixed order, so if several views are missing, only the first in
      // this sequence is reported; a layout lacking both device_list_add and item_device_video
      // reports device_list_add.
      id = R.id.device_item_container;
      ConstraintLayout deviceItemContainer = rootView.findViewById(id);
      if (deviceItemContainer == null) {
        break missingId;
      }

      id = R.id.device_list_add;
      TextView deviceListAdd = rootView.findViewById(id);
      if (deviceListAdd == null) {
        break missingId;
      }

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

      id = R.id.item_device_progress;
      ProgressBar itemDeviceProgress = rootView.findViewById(id);
      if (itemDeviceProgress == null) {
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

      // Reached only when all thirteen lookups succeeded; the root itself must be a
      // ConstraintLayout or this cast throws.
      return new FragmentDeviceListNewBinding((ConstraintLayout) rootView, deviceItemContainer,
          deviceListAdd, itemDeviceBind, itemDeviceControlAccount, itemDeviceControlAvatar,
          itemDeviceControlNick, itemDeviceControlPanel, itemDeviceProgress, itemDeviceShare,
          itemDeviceStatus, itemDeviceUnbind, itemDeviceVideo, onlineControlGroup);
    }
    // id still holds the ID of the lookup that failed, and getResourceName expands it to the form
    // package:id/entry; a missing item_device_share gives a message ending in
    // id/item_device_share.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with some views
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

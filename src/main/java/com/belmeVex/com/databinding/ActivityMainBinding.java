/*
 * Gives typed, non-null access to the views of the activity_main layout. A caller either inflates
 * the layout through one of the inflate overloads, which both end in bind, or passes an already
 * inflated root to bind directly. bind finds every required child by id and stops at the first one
 * that is absent, throwing a NullPointerException that names it, so a constructed binding never
 * holds a null view. The root must be a CoordinatorLayout, and it is exposed both through getRoot
 * and as drawerLayoutFake.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the view passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final CoordinatorLayout drawerLayoutFake;

  @NonNull
  public final FrameLayout flAccount;

  @NonNull
  public final View flBottomDivider;

  @NonNull
  public final LinearLayout flBottomNavbar;

  @NonNull
  public final FrameLayout flData;

  @NonNull
  public final FrameLayout flDevice;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceFake;

  @NonNull
  public final ImageView ivTabAccount;

  @NonNull
  public final ImageView ivTabAccountChecked;

  @NonNull
  public final ImageView ivTabData;

  @NonNull
  public final ImageView ivTabDataChecked;

  @NonNull
  public final ImageView ivTabDevice;

  @NonNull
  public final ImageView ivTabDeviceChecked;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvDeviceTip;

  @NonNull
  public final TextView tvTabAccount;

  @NonNull
  public final TextView tvTabData;

  @NonNull
  public final TextView tvTabDevice;

  @NonNull
  public final View viewBg;

  /**
   * Private, so bind is the only caller and its lookups are the only check that no argument is
   * null.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout content,
      @NonNull CoordinatorLayout drawerLayoutFake, @NonNull FrameLayout flAccount,
      @NonNull View flBottomDivider, @NonNull LinearLayout flBottomNavbar,
      @NonNull FrameLayout flData, @NonNull FrameLayout flDevice, @NonNull ImageView ivDevice,
      @NonNull ImageView ivDeviceFake, @NonNull ImageView ivTabAccount,
      @NonNull ImageView ivTabAccountChecked, @NonNull ImageView ivTabData,
      @NonNull ImageView ivTabDataChecked, @NonNull ImageView ivTabDevice,
      @NonNull ImageView ivTabDeviceChecked, @NonNull RecyclerView rvMain,
      @NonNull TextView tvDeviceTip, @NonNull TextView tvTabAccount, @NonNull TextView tvTabData,
      @NonNull TextView tvTabDevice, @NonNull View viewBg) {
    this.rootView = rootView;
    this.content = content;
    this.drawerLayoutFake = drawerLayoutFake;
    this.flAccount = flAccount;
    this.flBottomDivider = flBottomDivider;
    this.flBottomNavbar = flBottomNavbar;
    this.flData = flData;
    this.flDevice = flDevice;
    this.ivDevice = ivDevice;
    this.ivDeviceFake = ivDeviceFake;
    this.ivTabAccount = ivTabAccount;
    this.ivTabAccountChecked = ivTabAccountChecked;
    this.ivTabData = ivTabData;
    this.ivTabDataChecked = ivTabDataChecked;
    this.ivTabDevice = ivTabDevice;
    this.ivTabDeviceChecked = ivTabDeviceChecked;
    this.rvMain = rvMain;
    this.tvDeviceTip = tvDeviceTip;
    this.tvTabAccount = tvTabAccount;
    this.tvTabData = tvTabData;
    this.tvTabDevice = tvTabDevice;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and attaches nothing, so the root gets no layout params from a
   * container and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, because attaching
    // during inflation would make the inflater return the parent instead of the layout's root,
    // which bind needs; passing parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a CoordinatorLayout and that contains every id below;
   * findViewById searches the root and all of its descendants, so these views may sit at any
   * depth.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The labeled block sends every failed lookup to the single error path after it, with id still
    // holding the id that failed; only the successful path returns from inside the block.
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with
      // ClassCastException, after content has been checked and before any later id is.
      CoordinatorLayout drawerLayoutFake = (CoordinatorLayout) rootView;

      id = R.id.flAccount;
      FrameLayout flAccount = rootView.findViewById(id);
      if (flAccount == null) {
        break missingId;
      }

      id = R.id.fl_bottom_divider;
      View flBottomDivider = rootView.findViewById(id);
      if (flBottomDivider == null) {
        break missingId;
      }

      id = R.id.fl_bottom_navbar;
      LinearLayout flBottomNavbar = rootView.findViewById(id);
      if (flBottomNavbar == null) {
        break missingId;
      }

      id = R.id.flData;
      FrameLayout flData = rootView.findViewById(id);
      if (flData == null) {
        break missingId;
      }

      id = R.id.flDevice;
      FrameLayout flDevice = rootView.findViewById(id);
      if (flDevice == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_fake;
      ImageView ivDeviceFake = rootView.findViewById(id);
      if (ivDeviceFake == null) {
        break missingId;
      }

      id = R.id.iv_tab_account;
      ImageView ivTabAccount = rootView.findViewById(id);
      if (ivTabAccount == null) {
        break missingId;
      }

      id = R.id.iv_tab_account_checked;
      ImageView ivTabAccountChecked = rootView.findViewById(id);
      if (ivTabAccountChecked == null) {
        break missingId;
      }

      id = R.id.iv_tab_data;
      ImageView ivTabData = rootView.findViewById(id);
      if (ivTabData == null) {
        break missingId;
      }

      id = R.id.iv_tab_data_checked;
      ImageView ivTabDataChecked = rootView.findViewById(id);
      if (ivTabDataChecked == null) {
        break missingId;
      }

      id = R.id.iv_tab_device;
      ImageView ivTabDevice = rootView.findViewById(id);
      if (ivTabDevice == null) {
        break missingId;
      }

      id = R.id.iv_tab_device_checked;
      ImageView ivTabDeviceChecked = rootView.findViewById(id);
      if (ivTabDeviceChecked == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = rootView.findViewById(id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_device_tip;
      TextView tvDeviceTip = rootView.findViewById(id);
      if (tvDeviceTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_account;
      TextView tvTabAccount = rootView.findViewById(id);
      if (tvTabAccount == null) {
        break missingId;
      }

      id = R.id.tv_tab_data;
      TextView tvTabData = rootView.findViewById(id);
      if (tvTabData == null) {
        break missingId;
      }

      id = R.id.tv_tab_device;
      TextView tvTabDevice = rootView.findViewById(id);
      if (tvTabDevice == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; it is the same object already held in
      // drawerLayoutFake.
      return new ActivityMainBinding((CoordinatorLayout) rootView, content, drawerLayoutFake,
          flAccount, flBottomDivider, flBottomNavbar, flData, flDevice, ivDevice, ivDeviceFake,
          ivTabAccount, ivTabAccountChecked, ivTabData, ivTabDataChecked, ivTabDevice,
          ivTabDeviceChecked, rvMain, tvDeviceTip, tvTabAccount, tvTabData, tvTabDevice, viewBg);
    }
    // id holds the last value assigned before the break: if content exists but flAccount does not,
    // the message names R.id.flAccount in the full package:type/entry form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct, typed references to every view with an ID that the fragment_device layout needs,
 * so callers reach the widgets through fields instead of repeated lookups. A caller either
 * inflates the layout through one of the two inflate methods, both of which end in bind, or calls
 * bind on a view tree it already has. bind looks up each required ID in a fixed order under the
 * given root and hands the found views to the private constructor; all fields are final, so they
 * never change afterwards. A missing ID stops binding with a NullPointerException naming that ID,
 * so no instance is ever built with a null field.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

/**
 * The root must be a ConstraintLayout, since bind casts the given view to that type; getRoot
 * returns it so a fragment can hand it back as its content view.
 */
public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the method the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * groupDeviceReady and groupDeviceStart are ConstraintLayout Group helpers, so setting the
   * visibility of either one applies to all the views it references in the layout.
   */
  @NonNull
  public final Group groupDeviceReady;

  @NonNull
  public final Group groupDeviceStart;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBatteryBg;

  @NonNull
  public final ImageView ivDeviceBg;

  @NonNull
  public final ImageView ivDeviceDown;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final ImageView ivDeviceSetting;

  @NonNull
  public final ImageView ivHomeLogo;

  @NonNull
  public final ImageView ivPairTip;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageButton mtDeviceAdd;

  @NonNull
  public final ImageView mtDeviceBattery;

  @NonNull
  public final Button mtDeviceBindActionButton;

  @NonNull
  public final ConstraintLayout mtDeviceBindActionContainer;

  @NonNull
  public final TextView mtDeviceBindActionTip;

  @NonNull
  public final Button mtDeviceEnterActionButton;

  @NonNull
  public final ConstraintLayout mtDeviceEnterActionContainer;

  @NonNull
  public final TextView mtDeviceEnterActionTip;

  @NonNull
  public final ImageButton mtDeviceSettings;

  @NonNull
  public final ToggleButton mtDeviceStatus;

  @NonNull
  public final ConstraintLayout mtDeviceTopToolbar;

  @NonNull
  public final ImageView mtDeviceTopToolbarBannerIcon;

  /**
   * A Guideline only positions other views and draws nothing, yet it is bound and required like
   * the drawn widgets.
   */
  @NonNull
  public final Guideline mtDeviceTopToolbarHalf;

  /**
   * Typed as plain View, so only the base View API is available on it without a cast.
   */
  @NonNull
  public final View mtDeviceTopToolbarHalfRight;

  @NonNull
  public final ImageView mtDeviceUnbind;

  @NonNull
  public final ImageView mtDeviceVam01;

  @NonNull
  public final ImageView mtDeviceVampro;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvPairAction;

  @NonNull
  public final TextView tvPairingTip;

  @NonNull
  public final TextView tvStart;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument for null; the argument order must match the call in bind exactly, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupDeviceReady,
      @NonNull Group groupDeviceStart, @NonNull ImageView ivBattery, @NonNull ImageView ivBatteryBg,
      @NonNull ImageView ivDeviceBg, @NonNull ImageView ivDeviceDown,
      @NonNull ImageView ivDeviceLogo, @NonNull ImageView ivDeviceSetting,
      @NonNull ImageView ivHomeLogo, @NonNull ImageView ivPairTip, @NonNull ImageView ivRight,
      @NonNull ImageButton mtDeviceAdd, @NonNull ImageView mtDeviceBattery,
      @NonNull Button mtDeviceBindActionButton,
      @NonNull ConstraintLayout mtDeviceBindActionContainer,
      @NonNull TextView mtDeviceBindActionTip, @NonNull Button mtDeviceEnterActionButton,
      @NonNull ConstraintLayout mtDeviceEnterActionContainer,
      @NonNull TextView mtDeviceEnterActionTip, @NonNull ImageButton mtDeviceSettings,
      @NonNull ToggleButton mtDeviceStatus, @NonNull ConstraintLayout mtDeviceTopToolbar,
      @NonNull ImageView mtDeviceTopToolbarBannerIcon, @NonNull Guideline mtDeviceTopToolbarHalf,
      @NonNull View mtDeviceTopToolbarHalfRight, @NonNull ImageView mtDeviceUnbind,
      @NonNull ImageView mtDeviceVam01, @NonNull ImageView mtDeviceVampro,
      @NonNull TextView tvDeviceId, @NonNull TextView tvPairAction, @NonNull TextView tvPairingTip,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.groupDeviceReady = groupDeviceReady;
    this.groupDeviceStart = groupDeviceStart;
    this.ivBattery = ivBattery;
    this.ivBatteryBg = ivBatteryBg;
    this.ivDeviceBg = ivDeviceBg;
    this.ivDeviceDown = ivDeviceDown;
    this.ivDeviceLogo = ivDeviceLogo;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivHomeLogo = ivHomeLogo;
    this.ivPairTip = ivPairTip;
    this.ivRight = ivRight;
    this.mtDeviceAdd = mtDeviceAdd;
    this.mtDeviceBattery = mtDeviceBattery;
    this.mtDeviceBindActionButton = mtDeviceBindActionButton;
    this.mtDeviceBindActionContainer = mtDeviceBindActionContainer;
    this.mtDeviceBindActionTip = mtDeviceBindActionTip;
    this.mtDeviceEnterActionButton = mtDeviceEnterActionButton;
    this.mtDeviceEnterActionContainer = mtDeviceEnterActionContainer;
    this.mtDeviceEnterActionTip = mtDeviceEnterActionTip;
    this.mtDeviceSettings = mtDeviceSettings;
    this.mtDeviceStatus = mtDeviceStatus;
    this.mtDeviceTopToolbar = mtDeviceTopToolbar;
    this.mtDeviceTopToolbarBannerIcon = mtDeviceTopToolbarBannerIcon;
    this.mtDeviceTopToolbarHalf = mtDeviceTopToolbarHalf;
    this.mtDeviceTopToolbarHalfRight = mtDeviceTopToolbarHalfRight;
    this.mtDeviceUnbind = mtDeviceUnbind;
    this.mtDeviceVam01 = mtDeviceVam01;
    this.mtDeviceVampro = mtDeviceVampro;
    this.tvDeviceId = tvDeviceId;
    this.tvPairAction = tvPairAction;
    this.tvPairingTip = tvPairingTip;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; use the
   * three-argument form when a parent's params are needed.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply LayoutParams for the root, and attachToRoot is false so
    // that this method decides whether to add the view; when attachToParent is true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same view tree whether or not it was added to the parent, so attachment
    // does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the ID
    // whose lookup failed and can be named in the exception.
    int id;
    // Each step sets id before its lookup and breaks out on null, and the checks run in field
    // order, so if several views are missing only the first one in this order is reported.
    // findViewById searches the whole subtree, so views nested inside containers are still found;
    // its generic result is cast to the local's type, so a view of the wrong class fails with a
    // ClassCastException instead of taking the missing-ID path.
    missingId: {
      id = R.id.groupDeviceReady;
      Group groupDeviceReady = rootView.findViewById(id);
      if (groupDeviceReady == null) {
        break missingId;
      }

      id = R.id.groupDeviceStart;
      Group groupDeviceStart = rootView.findViewById(id);
      if (groupDeviceStart == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      ImageView ivBattery = rootView.findViewById(id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.ivBatteryBg;
      ImageView ivBatteryBg = rootView.findViewById(id);
      if (ivBatteryBg == null) {
        break missingId;
      }

      id = R.id.ivDeviceBg;
      ImageView ivDeviceBg = rootView.findViewById(id);
      if (ivDeviceBg == null) {
        break missingId;
      }

      id = R.id.ivDeviceDown;
      ImageView ivDeviceDown = rootView.findViewById(id);
      if (ivDeviceDown == null) {
        break missingId;
      }

      id = R.id.ivDeviceLogo;
      ImageView ivDeviceLogo = rootView.findViewById(id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.ivDeviceSetting;
      ImageView ivDeviceSetting = rootView.findViewById(id);
      if (ivDeviceSetting == null) {
        break missingId;
      }

      id = R.id.iv_home_logo;
      ImageView ivHomeLogo = rootView.findViewById(id);
      if (ivHomeLogo == null) {
        break missingId;
      }

      id = R.id.iv_pair_tip;
      ImageView ivPairTip = rootView.findViewById(id);
      if (ivPairTip == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.mt_device_add;
      ImageButton mtDeviceAdd = rootView.findViewById(id);
      if (mtDeviceAdd == null) {
        break missingId;
      }

      id = R.id.mt_device_battery;
      ImageView mtDeviceBattery = rootView.findViewById(id);
      if (mtDeviceBattery == null) {
        break missingId;
      }

      id = R.id.mt_device_bind_action_button;
      Button mtDeviceBindActionButton = rootView.findViewById(id);
      if (mtDeviceBindActionButton == null) {
        break missingId;
      }

      id = R.id.mt_device_bind_action_container;
      ConstraintLayout mtDeviceBindActionContainer = rootView.findViewById(id);
      if (mtDeviceBindActionContainer == null) {
        break missingId;
      }

      id = R.id.mt_device_bind_action_tip;
      TextView mtDeviceBindActionTip = rootView.findViewById(id);
      if (mtDeviceBindActionTip == null) {
        break missingId;
      }

      id = R.id.mt_device_enter_action_button;
      Button mtDeviceEnterActionButton = rootView.findViewById(id);
      if (mtDeviceEnterActionButton == null) {
        break missingId;
      }

      id = R.id.mt_device_enter_action_container;
      ConstraintLayout mtDeviceEnterActionContainer = rootView.findViewById(id);
      if (mtDeviceEnterActionContainer == null) {
        break missingId;
      }

      id = R.id.mt_device_enter_action_tip;
      TextView mtDeviceEnterActionTip = rootView.findViewById(id);
      if (mtDeviceEnterActionTip == null) {
        break missingId;
      }

      id = R.id.mt_device_settings;
      ImageButton mtDeviceSettings = rootView.findViewById(id);
      if (mtDeviceSettings == null) {
        break missingId;
      }

      id = R.id.mt_device_status;
      ToggleButton mtDeviceStatus = rootView.findViewById(id);
      if (mtDeviceStatus == null) {
        break missingId;
      }

      id = R.id.mt_device_top_toolbar;
      ConstraintLayout mtDeviceTopToolbar = rootView.findViewById(id);
      if (mtDeviceTopToolbar == null) {
        break missingId;
      }

      id = R.id.mt_device_top_toolbar_banner_icon;
      ImageView mtDeviceTopToolbarBannerIcon = rootView.findViewById(id);
      if (mtDeviceTopToolbarBannerIcon == null) {
        break missingId;
      }

      // A Guideline is still a View in the tree, so removing it from the layout would make bind
      // throw just like a missing widget.
      id = R.id.mt_device_top_toolbar_half;
      Guideline mtDeviceTopToolbarHalf = rootView.findViewById(id);
      if (mtDeviceTopToolbarHalf == null) {
        break missingId;
      }

      id = R.id.mt_device_top_toolbar_half_right;
      View mtDeviceTopToolbarHalfRight = rootView.findViewById(id);
      if (mtDeviceTopToolbarHalfRight == null) {
        break missingId;
      }

      id = R.id.mt_device_unbind;
      ImageView mtDeviceUnbind = rootView.findViewById(id);
      if (mtDeviceUnbind == null) {
        break missingId;
      }

      id = R.id.mt_device_vam01;
      ImageView mtDeviceVam01 = rootView.findViewById(id);
      if (mtDeviceVam01 == null) {
        break missingId;
      }

      id = R.id.mt_device_vampro;
      ImageView mtDeviceVampro = rootView.findViewById(id);
      if (mtDeviceVampro == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvPairAction;
      TextView tvPairAction = rootView.findViewById(id);
      if (tvPairAction == null) {
        break missingId;
      }

      id = R.id.tvPairingTip;
      TextView tvPairingTip = rootView.findViewById(id);
      if (tvPairingTip == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root itself to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here after all the lookups have
      // passed.
      return new FragmentDeviceBinding((ConstraintLayout) rootView, groupDeviceReady,
          groupDeviceStart, ivBattery, ivBatteryBg, ivDeviceBg, ivDeviceDown, ivDeviceLogo,
          ivDeviceSetting, ivHomeLogo, ivPairTip, ivRight, mtDeviceAdd, mtDeviceBattery,
          mtDeviceBindActionButton, mtDeviceBindActionContainer, mtDeviceBindActionTip,
          mtDeviceEnterActionButton, mtDeviceEnterActionContainer, mtDeviceEnterActionTip,
          mtDeviceSettings, mtDeviceStatus, mtDeviceTopToolbar, mtDeviceTopToolbarBannerIcon,
          mtDeviceTopToolbarHalf, mtDeviceTopToolbarHalfRight, mtDeviceUnbind, mtDeviceVam01,
          mtDeviceVampro, tvDeviceId, tvPairAction, tvPairingTip, tvStart);
    }
    // Turns the numeric ID into its resource name in package:type/entry form so the message
    // identifies the view; for example, if ivBattery were absent, id would still be R.id.ivBattery
    // and that name would be appended.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object;
    // nothing here catches it, so it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

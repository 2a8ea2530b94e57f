/*
 * Binds the view tree inflated from R.layout.fragment_device_new, giving typed access to fifteen
 * of its views under a ConstraintLayout root. The inflate overloads inflate that layout,
 * optionally add it to a parent, and then call bind. bind resolves every ID in one pass before the
 * private constructor runs, so an instance exists only when all fifteen views were found. If a
 * view is absent, the ID it was looking for is turned into a resource name for the exception
 * message.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class FragmentDeviceNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; stored separately from the child views because it is the view bind was
   * called on, not one found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mtDeviceAction;

  @NonNull
  public final TextView mtDeviceActionTip;

  /**
   * A LinearLayout container; only the container itself is bound, and any children without their
   * own field here must be reached through it.
   */
  @NonNull
  public final LinearLayout mtDeviceActionsContainer;

  /**
   * Declared as ImageButton, so the element with this ID must be an ImageButton or a subclass.
   * findViewById's generic result is cast when bind assigns it, and a different view class throws
   * ClassCastException there.
   */
  @NonNull
  public final ImageButton mtDeviceAdd;

  @NonNull
  public final ImageView mtDeviceDeviceShow;

  @NonNull
  public final TextView mtDeviceHomeModel;

  @NonNull
  public final ImageView mtDeviceInfo;

  @NonNull
  public final ImageView mtDevicePlayback;

  @NonNull
  public final ImageButton mtDeviceReception;

  @NonNull
  public final ImageButton mtDeviceSettings;

  @NonNull
  public final ImageView mtDeviceStatus;

  @NonNull
  public final TextView mtDeviceStatusText;

  @NonNull
  public final ImageView mtDeviceTopBindBannerIcon;

  @NonNull
  public final ImageView mtDeviceTopToolbarBannerIcon;

  @NonNull
  public final ImageView mtDeviceUnbind;

  /**
   * Private so that no caller can build a binding with null views; bind is the only place that
   * calls it.
   */
  private FragmentDeviceNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mtDeviceAction, @NonNull TextView mtDeviceActionTip,
      @NonNull LinearLayout mtDeviceActionsContainer, @NonNull ImageButton mtDeviceAdd,
      @NonNull ImageView mtDeviceDeviceShow, @NonNull TextView mtDeviceHomeModel,
      @NonNull ImageView mtDeviceInfo, @NonNull ImageView mtDevicePlayback,
      @NonNull ImageButton mtDeviceReception, @NonNull ImageButton mtDeviceSettings,
      @NonNull ImageView mtDeviceStatus, @NonNull TextView mtDeviceStatusText,
      @NonNull ImageView mtDeviceTopBindBannerIcon, @NonNull ImageView mtDeviceTopToolbarBannerIcon,
      @NonNull ImageView mtDeviceUnbind) {
    this.rootView = rootView;
    this.mtDeviceAction = mtDeviceAction;
    this.mtDeviceActionTip = mtDeviceActionTip;
    this.mtDeviceActionsContainer = mtDeviceActionsContainer;
    this.mtDeviceAdd = mtDeviceAdd;
    this.mtDeviceDeviceShow = mtDeviceDeviceShow;
    this.mtDeviceHomeModel = mtDeviceHomeModel;
    this.mtDeviceInfo = mtDeviceInfo;
    this.mtDevicePlayback = mtDevicePlayback;
    this.mtDeviceReception = mtDeviceReception;
    this.mtDeviceSettings = mtDeviceSettings;
    this.mtDeviceStatus = mtDeviceStatus;
    this.mtDeviceStatusText = mtDeviceStatusText;
    this.mtDeviceTopBindBannerIcon = mtDeviceTopBindBannerIcon;
    this.mtDeviceTopToolbarBannerIcon = mtDeviceTopToolbarBannerIcon;
    this.mtDeviceUnbind = mtDeviceUnbind;
  }

  /**
   * Implements ViewBinding by returning the view bind received, already narrowed to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment; it forwards to the three-argument overload
   * with null and false.
   */
  @NonNull
  public static FragmentDeviceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. A non-null parent still
    // supplies layout params built from the root's layout_* attributes.
    View root = inflater.inflate(R.layout.fragment_device_new, parent, false);
    // When attachToParent is true the parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a failed bind leaves the inflated root already inside
    // parent.
    return bind(root);
  }

  /**
   * Each lookup goes through findViewById on rootView, which also matches rootView itself if it
   * carries the ID. Nothing is cached between calls, so binding the same tree twice performs all
   * fifteen lookups again.
   */
  @NonNull
  public static FragmentDeviceNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported when more than one is missing. For
      // example, a layout lacking mt_device_add and mt_device_unbind reports mt_device_add,
      // because it is checked first.
      id = R.id.mt_device_action;
      TextView mtDeviceAction = rootView.findViewById(id);
      if (mtDeviceAction == null) {
        break missingId;
      }

      id = R.id.mt_device_action_tip;
      TextView mtDeviceActionTip = rootView.findViewById(id);
      if (mtDeviceActionTip == null) {
        break missingId;
      }

      id = R.id.mt_device_actions_container;
      LinearLayout mtDeviceActionsContainer = rootView.findViewById(id);
      if (mtDeviceActionsContainer == null) {
        break missingId;
      }

      id = R.id.mt_device_add;
      ImageButton mtDeviceAdd = rootView.findViewById(id);
      if (mtDeviceAdd == null) {
        break missingId;
      }

      id = R.id.mt_device_device_show;
      ImageView mtDeviceDeviceShow = rootView.findViewById(id);
      if (mtDeviceDeviceShow == null) {
        break missingId;
      }

      id = R.id.mt_device_home_model;
      TextView mtDeviceHomeModel = rootView.findViewById(id);
      if (mtDeviceHomeModel == null) {
        break missingId;
      }

      id = R.id.mt_device_info;
      ImageView mtDeviceInfo = rootView.findViewById(id);
      if (mtDeviceInfo == null) {
        break missingId;
      }

      id = R.id.mt_device_playback;
      ImageView mtDevicePlayback = rootView.findViewById(id);
      if (mtDevicePlayback == null) {
        break missingId;
      }

      id = R.id.mt_device_reception;
      ImageButton mtDeviceReception = rootView.findViewById(id);
      if (mtDeviceReception == null) {
        break missingId;
      }

      id = R.id.mt_device_settings;
      ImageButton mtDeviceSettings = rootView.findViewById(id);
      if (mtDeviceSettings == null) {
        break missingId;
      }

      id = R.id.mt_device_status;
      ImageView mtDeviceStatus = rootView.findViewById(id);
      if (mtDeviceStatus == null) {
        break missingId;
      }

      // mt_device_status and mt_device_status_text are separate IDs, each with its own field and
      // null check.
      id = R.id.mt_device_status_text;
      TextView mtDeviceStatusText = rootView.findViewById(id);
      if (mtDeviceStatusText == null) {
        break missingId;
      }

      id = R.id.mt_device_top_bind_banner_icon;
      ImageView mtDeviceTopBindBannerIcon = rootView.findViewById(id);
      if (mtDeviceTopBindBannerIcon == null) {
        break missingId;
      }

      id = R.id.mt_device_top_toolbar_banner_icon;
      ImageView mtDeviceTopToolbarBannerIcon = rootView.findViewById(id);
      if (mtDeviceTopToolbarBannerIcon == null) {
        break missingId;
      }

      id = R.id.mt_device_unbind;
      ImageView mtDeviceUnbind = rootView.findViewById(id);
      if (mtDeviceUnbind == null) {
        break missingId;
      }

      // Only reached after all fifteen checks pass; the root must be a ConstraintLayout, otherwise
      // this cast throws ClassCastException.
      return new FragmentDeviceNewBinding((ConstraintLayout) rootView, mtDeviceAction,
          mtDeviceActionTip, mtDeviceActionsContainer, mtDeviceAdd, mtDeviceDeviceShow,
          mtDeviceHomeModel, mtDeviceInfo, mtDevicePlayback, mtDeviceReception, mtDeviceSettings,
          mtDeviceStatus, mtDeviceStatusText, mtDeviceTopBindBannerIcon,
          mtDeviceTopToolbarBannerIcon, mtDeviceUnbind);
    }
    // After a break, id holds the last ID assigned, which is the one whose lookup returned null.
    // getResourceName converts it to a name such as package:id/mt_device_settings for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so bind and both inflate overloads either return a fully populated
    // binding or do not return at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

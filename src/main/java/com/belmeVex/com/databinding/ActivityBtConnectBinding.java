/*
 * Gives typed access to the twelve required child views of the activity_bt_connect layout plus its
 * root: two EditText inputs, three ToggleButton controls, a LinearLayout container, an ImageView,
 * three TextViews and two plain Views. inflate builds the tree and hands its root to bind. bind
 * looks up each id in turn and constructs the binding once all are found, or throws naming the
 * first absent id. All fields are final, so one binding stays tied to the single tree it was bound
 * to.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityBtConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText bcEtBtWifiName;

  @NonNull
  public final ToggleButton bcEtBtWifiNameIcon;

  @NonNull
  public final EditText bcEtBtWifiPassword;

  @NonNull
  public final ToggleButton bcEtBtWifiPasswordIcon;

  /**
   * Third ToggleButton in the layout; like the two icon toggles it holds checked state of its own,
   * and bind does not link it to either EditText.
   */
  @NonNull
  public final ToggleButton bcEtBtWifiPwdLight;

  @NonNull
  public final LinearLayout bcEtBtWifiSettingsContainer;

  @NonNull
  public final ImageView bcIvBack;

  @NonNull
  public final TextView bcMainTitle;

  @NonNull
  public final TextView bcTvBtNext;

  @NonNull
  public final TextView bcTvBtTip;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View bcViewWifiName;

  @NonNull
  public final View bcViewWifiPassword;

  private ActivityBtConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText bcEtBtWifiName, @NonNull ToggleButton bcEtBtWifiNameIcon,
      @NonNull EditText bcEtBtWifiPassword, @NonNull ToggleButton bcEtBtWifiPasswordIcon,
      @NonNull ToggleButton bcEtBtWifiPwdLight,
      @NonNull LinearLayout bcEtBtWifiSettingsContainer, @NonNull ImageView bcIvBack,
      @NonNull TextView bcMainTitle, @NonNull TextView bcTvBtNext, @NonNull TextView bcTvBtTip,
      @NonNull View bcViewWifiName, @NonNull View bcViewWifiPassword) {
    this.rootView = rootView;
    this.bcEtBtWifiName = bcEtBtWifiName;
    this.bcEtBtWifiNameIcon = bcEtBtWifiNameIcon;
    this.bcEtBtWifiPassword = bcEtBtWifiPassword;
    this.bcEtBtWifiPasswordIcon = bcEtBtWifiPasswordIcon;
    this.bcEtBtWifiPwdLight = bcEtBtWifiPwdLight;
    this.bcEtBtWifiSettingsContainer = bcEtBtWifiSettingsContainer;
    this.bcIvBack = bcIvBack;
    this.bcMainTitle = bcMainTitle;
    this.bcTvBtNext = bcTvBtNext;
    this.bcTvBtTip = bcTvBtTip;
    this.bcViewWifiName = bcViewWifiName;
    this.bcViewWifiPassword = bcViewWifiPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBtConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the root is neither attached nor given parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBtConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the return value is the layout root itself, which bind
    // requires to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_bt_connect, parent, false);
    if (attachToParent) {
      // Adds the root only when asked; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBtConnectBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named.
    int id;
    // Leaving this block by break is the only way to reach the throw below; a complete set of
    // views returns from inside it.
    missingId: {
      id = R.id.bc_et_bt_wifi_name;
      EditText bcEtBtWifiName = rootView.findViewById(id);
      if (bcEtBtWifiName == null) {
        break missingId;
      }

      id = R.id.bc_et_bt_wifi_name_icon;
      ToggleButton bcEtBtWifiNameIcon = rootView.findViewById(id);
      if (bcEtBtWifiNameIcon == null) {
        break missingId;
      }

      id = R.id.bc_et_bt_wifi_password;
      EditText bcEtBtWifiPassword = rootView.findViewById(id);
      if (bcEtBtWifiPassword == null) {
        break missingId;
      }

      id = R.id.bc_et_bt_wifi_password_icon;
      ToggleButton bcEtBtWifiPasswordIcon = rootView.findViewById(id);
      if (bcEtBtWifiPasswordIcon == null) {
        break missingId;
      }

      id = R.id.bc_et_bt_wifi_PwdLight;
      ToggleButton bcEtBtWifiPwdLight = rootView.findViewById(id);
      if (bcEtBtWifiPwdLight == null) {
        break missingId;
      }

      id = R.id.bc_et_bt_wifi_settings_container;
      LinearLayout bcEtBtWifiSettingsContainer = rootView.findViewById(id);
      if (bcEtBtWifiSettingsContainer == null) {
        break missingId;
      }

      id = R.id.bc_iv_back;
      ImageView bcIvBack = rootView.findViewById(id);
      if (bcIvBack == null) {
        break missingId;
      }

      id = R.id.bc_main_title;
      TextView bcMainTitle = rootView.findViewById(id);
      if (bcMainTitle == null) {
        break missingId;
      }

      id = R.id.bc_tv_bt_next;
      TextView bcTvBtNext = rootView.findViewById(id);
      if (bcTvBtNext == null) {
        break missingId;
      }

      id = R.id.bc_tv_bt_tip;
      TextView bcTvBtTip = rootView.findViewById(id);
      if (bcTvBtTip == null) {
        break missingId;
      }

      id = R.id.bc_viewWifiName;
      // Unlike the typed lookups above, this one cannot fail on a class mismatch because the
      // target type is View.
      View bcViewWifiName = rootView.findViewById(id);
      if (bcViewWifiName == null) {
        break missingId;
      }

      id = R.id.bc_viewWifiPassword;
      View bcViewWifiPassword = rootView.findViewById(id);
      if (bcViewWifiPassword == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; a mismatch throws ClassCastException even
      // when every child was found.
      return new ActivityBtConnectBinding((ConstraintLayout) rootView, bcEtBtWifiName,
          bcEtBtWifiNameIcon, bcEtBtWifiPassword, bcEtBtWifiPasswordIcon, bcEtBtWifiPwdLight,
          bcEtBtWifiSettingsContainer, bcIvBack, bcMainTitle, bcTvBtNext, bcTvBtTip,
          bcViewWifiName, bcViewWifiPassword);
    }
    // Names the missing view by resource name, so a layout without bc_tv_bt_next yields a message
    // ending in that entry name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Checks that the account screen layout holds every view the code needs and gives typed access to
 * them. inflate builds the layout from R.layout.fragment_account and then calls bind. bind looks
 * up 23 views by ID under the root and passes them to the private constructor, which stores them
 * in final fields. If any lookup fails, bind throws instead of returning a partly filled object. A
 * caller uses either inflate or bind on an existing view, then reaches the widgets through the
 * fields and the layout root through getRoot.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.RoundImageView;

/**
 * Only bind creates instances, and only after every lookup has succeeded, so each public field
 * holds the view found in the root's tree and never changes for the life of the binding.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountLogOut;

  @NonNull
  public final Switch accountWorkModelSwitch;

  @NonNull
  public final ConstraintLayout clImageContainer;

  @NonNull
  public final LinearLayout flAccountAbout;

  @NonNull
  public final LinearLayout flAccountContentContainerHorizontal;

  @NonNull
  public final LinearLayout flAccountFq;

  @NonNull
  public final LinearLayout flAccountSecurity;

  @NonNull
  public final FrameLayout flAccountSignOut;

  @NonNull
  public final FrameLayout flWorkModel;

  @NonNull
  public final ImageView ivAccountAbout;

  @NonNull
  public final TextView ivAccountAboutLabel;

  /**
   * Typed as the app's RoundImageView, so the view with ID iv_account_avatar must be of that class
   * or a subclass; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundImageView ivAccountAvatar;

  @NonNull
  public final ImageButton ivAccountAvatarDefaultPick;

  @NonNull
  public final ImageView ivAccountFq;

  @NonNull
  public final TextView ivAccountFqLabel;

  @NonNull
  public final ImageView ivAccountSecurity;

  @NonNull
  public final TextView ivAccountSecurityLabel;

  @NonNull
  public final ImageView ivAccountSignOut;

  @NonNull
  public final TextView ivAccountSignOutLabel;

  @NonNull
  public final ImageView ivWorkModel;

  @NonNull
  public final TextView ivWorkModelLable;

  @NonNull
  public final TextView tvAccountEmail;

  @NonNull
  public final TextView tvAccountName;

  /**
   * Arguments are positional and must follow the same order as the call at the end of bind; many
   * share a type, so swapping two of them would still compile but put the wrong view in a field.
   */
  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountLogOut, @NonNull Switch accountWorkModelSwitch,
      @NonNull ConstraintLayout clImageContainer, @NonNull LinearLayout flAccountAbout,
      @NonNull LinearLayout flAccountContentContainerHorizontal,
      @NonNull LinearLayout flAccountFq, @NonNull LinearLayout flAccountSecurity,
      @NonNull FrameLayout flAccountSignOut, @NonNull FrameLayout flWorkModel,
      @NonNull ImageView ivAccountAbout, @NonNull TextView ivAccountAboutLabel,
      @NonNull RoundImageView ivAccountAvatar, @NonNull ImageButton ivAccountAvatarDefaultPick,
      @NonNull ImageView ivAccountFq, @NonNull TextView ivAccountFqLabel,
      @NonNull ImageView ivAccountSecurity, @NonNull TextView ivAccountSecurityLabel,
      @NonNull ImageView ivAccountSignOut, @NonNull TextView ivAccountSignOutLabel,
      @NonNull ImageView ivWorkModel, @NonNull TextView ivWorkModelLable,
      @NonNull TextView tvAccountEmail, @NonNull TextView tvAccountName) {
    this.rootView = rootView;
    this.accountLogOut = accountLogOut;
    this.accountWorkModelSwitch = accountWorkModelSwitch;
    this.clImageContainer = clImageContainer;
    this.flAccountAbout = flAccountAbout;
    this.flAccountContentContainerHorizontal = flAccountContentContainerHorizontal;
    this.flAccountFq = flAccountFq;
    this.flAccountSecurity = flAccountSecurity;
    this.flAccountSignOut = flAccountSignOut;
    this.flWorkModel = flWorkModel;
    this.ivAccountAbout = ivAccountAbout;
    this.ivAccountAboutLabel = ivAccountAboutLabel;
    this.ivAccountAvatar = ivAccountAvatar;
    this.ivAccountAvatarDefaultPick = ivAccountAvatarDefaultPick;
    this.ivAccountFq = ivAccountFq;
    this.ivAccountFqLabel = ivAccountFqLabel;
    this.ivAccountSecurity = ivAccountSecurity;
    this.ivAccountSecurityLabel = ivAccountSecurityLabel;
    this.ivAccountSignOut = ivAccountSignOut;
    this.ivAccountSignOutLabel = ivAccountSignOutLabel;
    this.ivWorkModel = ivWorkModel;
    this.ivWorkModelLable = ivWorkModelLable;
    this.tvAccountEmail = tvAccountEmail;
    this.tvAccountName = tvAccountName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root element's layout attributes
    // against, so the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, which bind needs. A non-null parent still lets the root receive layout
    // params that fit that parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A break from this labeled block skips the return and jumps to the throw below, with id still
    // holding the ID whose lookup just returned null.
    missingId: {
      id = R.id.account_log_out;
      TextView accountLogOut = rootView.findViewById(id);
      if (accountLogOut == null) {
        break missingId;
      }

      id = R.id.account_work_model_switch;
      Switch accountWorkModelSwitch = rootView.findViewById(id);
      if (accountWorkModelSwitch == null) {
        break missingId;
      }

      id = R.id.cl_image_container;
      ConstraintLayout clImageContainer = rootView.findViewById(id);
      if (clImageContainer == null) {
        break missingId;
      }

      id = R.id.fl_account_about;
      LinearLayout flAccountAbout = rootView.findViewById(id);
      if (flAccountAbout == null) {
        break missingId;
      }

      id = R.id.fl_account_content_container_horizontal;
      LinearLayout flAccountContentContainerHorizontal = rootView.findViewById(id);
      if (flAccountContentContainerHorizontal == null) {
        break missingId;
      }

      id = R.id.fl_account_fq;
      LinearLayout flAccountFq = rootView.findViewById(id);
      if (flAccountFq == null) {
        break missingId;
      }

      id = R.id.fl_account_security;
      LinearLayout flAccountSecurity = rootView.findViewById(id);
      if (flAccountSecurity == null) {
        break missingId;
      }

      id = R.id.fl_account_sign_out;
      FrameLayout flAccountSignOut = rootView.findViewById(id);
      if (flAccountSignOut == null) {
        break missingId;
      }

      id = R.id.fl_work_model;
      FrameLayout flWorkModel = rootView.findViewById(id);
      if (flWorkModel == null) {
        break missingId;
      }

      id = R.id.iv_account_about;
      ImageView ivAccountAbout = rootView.findViewById(id);
      if (ivAccountAbout == null) {
        break missingId;
      }

      id = R.id.iv_account_about_label;
      TextView ivAccountAboutLabel = rootView.findViewById(id);
      if (ivAccountAboutLabel == null) {
        break missingId;
      }

      id = R.id.iv_account_avatar;
      RoundImageView ivAccountAvatar = rootView.findViewById(id);
      if (ivAccountAvatar == null) {
        break missingId;
      }

      id = R.id.iv_account_avatar_default_pick;
      ImageButton ivAccountAvatarDefaultPick = rootView.findViewById(id);
      if (ivAccountAvatarDefaultPick == null) {
        break missingId;
      }

      id = R.id.iv_account_fq;
      ImageView ivAccountFq = rootView.findViewById(id);
      if (ivAccountFq == null) {
        break missingId;
      }

      id = R.id.iv_account_fq_label;
      TextView ivAccountFqLabel = rootView.findViewById(id);
      if (ivAccountFqLabel == null) {
        break missingId;
      }

      id = R.id.iv_account_security;
      ImageView ivAccountSecurity = rootView.findViewById(id);
      if (ivAccountSecurity == null) {
        break missingId;
      }

      id = R.id.iv_account_security_label;
      TextView ivAccountSecurityLabel = rootView.findViewById(id);
      if (ivAccountSecurityLabel == null) {
        break missingId;
      }

      id = R.id.iv_account_sign_out;
      ImageView ivAccountSignOut = rootView.findViewById(id);
      if (ivAccountSignOut == null) {
        break missingId;
      }

      id = R.id.iv_account_sign_out_label;
      TextView ivAccountSignOutLabel = rootView.findViewById(id);
      if (ivAccountSignOutLabel == null) {
        break missingId;
      }

      id = R.id.iv_work_model;
      ImageView ivWorkModel = rootView.findViewById(id);
      if (ivWorkModel == null) {
        break missingId;
      }

      id = R.id.iv_work_model_lable;
      TextView ivWorkModelLable = rootView.findViewById(id);
      if (ivWorkModelLable == null) {
        break missingId;
      }

      id = R.id.tv_account_email;
      TextView tvAccountEmail = rootView.findViewById(id);
      if (tvAccountEmail == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      // Reached only after all 23 lookups have succeeded.
      return new FragmentAccountBinding((ConstraintLayout) rootView, accountLogOut,
          accountWorkModelSwitch, clImageContainer, flAccountAbout,
          flAccountContentContainerHorizontal, flAccountFq, flAccountSecurity, flAccountSignOut,
          flWorkModel, ivAccountAbout, ivAccountAboutLabel, ivAccountAvatar,
          ivAccountAvatarDefaultPick, ivAccountFq, ivAccountFqLabel, ivAccountSecurity,
          ivAccountSecurityLabel, ivAccountSignOut, ivAccountSignOutLabel, ivWorkModel,
          ivWorkModelLable, tvAccountEmail, tvAccountName);
    }
    // Example: if fl_account_security is absent, the lookups stop there, the views after it are
    // never queried, and getResourceName turns that ID into its full resource name in the form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means no caller ever receives a binding with an
    // empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

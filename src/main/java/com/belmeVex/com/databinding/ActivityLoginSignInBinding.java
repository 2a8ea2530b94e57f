/*
 * Gives typed access to the twenty-two child views of the sign-in layout and to its root; the
 * children include a FlexboxLayout from the flexbox library and two plain View fields. Both
 * inflate methods end in bind, which can also wrap an already inflated view. bind looks the
 * children up one by one in alphabetical order of their id names and stops at the first missing
 * one. Otherwise it passes all of them positionally to the private constructor, and getRoot
 * returns the root held since then.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.belmeVex.com.R;

public final class ActivityLoginSignInBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, unlike the public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ImageView loginAccountDelete;

  @NonNull
  public final EditText loginEtAccount;

  @NonNull
  public final EditText loginEtPwd;

  @NonNull
  public final CheckBox loginPrivacyCheck;

  /**
   * Typed as ToggleButton, so its checked state can be read or set directly without a cast.
   */
  @NonNull
  public final ToggleButton loginPwdLight;

  @NonNull
  public final CheckBox loginRememberCheck;

  @NonNull
  public final LinearLayout loginRememberContainer;

  @NonNull
  public final TextView loginRememberTip;

  @NonNull
  public final LinearLayout loginSignContainer;

  /**
   * FlexboxLayout comes from the flexbox library imported above; a view of any other class under
   * this id makes the lookup in bind throw ClassCastException.
   */
  @NonNull
  public final FlexboxLayout loginSpanContainer;

  @NonNull
  public final TextView loginTvForgetPwd;

  @NonNull
  public final TextView loginTvSignIn;

  @NonNull
  public final TextView loginTvSignUp;

  @NonNull
  public final TextView lsTvAnd;

  @NonNull
  public final TextView lsTvEnd;

  @NonNull
  public final TextView lsTvPrivacy;

  @NonNull
  public final TextView lsTvRegistration;

  @NonNull
  public final TextView lsTvStart;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Held only as View, so callers that need a subclass must cast it themselves.
   */
  @NonNull
  public final View vAccount;

  @NonNull
  public final View vPassword;

  /**
   * Parameters are positional and many share the TextView type, so the argument order in bind must
   * match this list exactly; swapping two TextViews there would still compile but bind each field
   * to the wrong view.
   */
  private ActivityLoginSignInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoginLogo,
      @NonNull ImageView loginAccountDelete, @NonNull EditText loginEtAccount,
      @NonNull EditText loginEtPwd, @NonNull CheckBox loginPrivacyCheck,
      @NonNull ToggleButton loginPwdLight, @NonNull CheckBox loginRememberCheck,
      @NonNull LinearLayout loginRememberContainer, @NonNull TextView loginRememberTip,
      @NonNull LinearLayout loginSignContainer, @NonNull FlexboxLayout loginSpanContainer,
      @NonNull TextView loginTvForgetPwd, @NonNull TextView loginTvSignIn,
      @NonNull TextView loginTvSignUp, @NonNull TextView lsTvAnd, @NonNull TextView lsTvEnd,
      @NonNull TextView lsTvPrivacy, @NonNull TextView lsTvRegistration,
      @NonNull TextView lsTvStart, @NonNull TextView tvLoginTitle, @NonNull View vAccount,
      @NonNull View vPassword) {
    this.rootView = rootView;
    this.ivLoginLogo = ivLoginLogo;
    this.loginAccountDelete = loginAccountDelete;
    this.loginEtAccount = loginEtAccount;
    this.loginEtPwd = loginEtPwd;
    this.loginPrivacyCheck = loginPrivacyCheck;
    this.loginPwdLight = loginPwdLight;
    this.loginRememberCheck = loginRememberCheck;
    this.loginRememberContainer = loginRememberContainer;
    this.loginRememberTip = loginRememberTip;
    this.loginSignContainer = loginSignContainer;
    this.loginSpanContainer = loginSpanContainer;
    this.loginTvForgetPwd = loginTvForgetPwd;
    this.loginTvSignIn = loginTvSignIn;
    this.loginTvSignUp = loginTvSignUp;
    this.lsTvAnd = lsTvAnd;
    this.lsTvEnd = lsTvEnd;
    this.lsTvPrivacy = lsTvPrivacy;
    this.lsTvRegistration = lsTvRegistration;
    this.lsTvStart = lsTvStart;
    this.tvLoginTitle = tvLoginTitle;
    this.vAccount = vAccount;
    this.vPassword = vPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root rather than the
    // parent. Passing the parent still gives the root its layout parameters, and attaching is done
    // below.
    View root = inflater.inflate(R.layout.activity_login_sign_in, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSignInBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // Because id is reassigned before every lookup, leaving the block by break keeps the id of the
    // view that failed. If both login_et_pwd and v_password are absent, only login_et_pwd is
    // reported, since it is checked fourth.
    missingId: {
      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = rootView.findViewById(id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.login_account_delete;
      ImageView loginAccountDelete = rootView.findViewById(id);
      if (loginAccountDelete == null) {
        break missingId;
      }

      id = R.id.login_et_account;
      EditText loginEtAccount = rootView.findViewById(id);
      if (loginEtAccount == null) {
        break missingId;
      }

      id = R.id.login_et_pwd;
      EditText loginEtPwd = rootView.findViewById(id);
      if (loginEtPwd == null) {
        break missingId;
      }

      id = R.id.login_privacy_check;
      CheckBox loginPrivacyCheck = rootView.findViewById(id);
      if (loginPrivacyCheck == null) {
        break missingId;
      }

      id = R.id.login_pwd_light;
      ToggleButton loginPwdLight = rootView.findViewById(id);
      if (loginPwdLight == null) {
        break missingId;
      }

      id = R.id.login_remember_check;
      CheckBox loginRememberCheck = rootView.findViewById(id);
      if (loginRememberCheck == null) {
        break missingId;
      }

      id = R.id.login_remember_container;
      LinearLayout loginRememberContainer = rootView.findViewById(id);
      if (loginRememberContainer == null) {
        break missingId;
      }

      id = R.id.login_remember_tip;
      TextView loginRememberTip = rootView.findViewById(id);
      if (loginRememberTip == null) {
        break missingId;
      }

      id = R.id.login_sign_container;
      LinearLayout loginSignContainer = rootView.findViewById(id);
      if (loginSignContainer == null) {
        break missingId;
      }

      id = R.id.login_span_container;
      // findViewById takes FlexboxLayout from the local's type, so a view of another class under
      // this id throws ClassCastException instead of reaching the missing-view message.
      FlexboxLayout loginSpanContainer = rootView.findViewById(id);
      if (loginSpanContainer == null) {
        break missingId;
      }

      id = R.id.login_tv_forget_pwd;
      TextView loginTvForgetPwd = rootView.findViewById(id);
      if (loginTvForgetPwd == null) {
        break missingId;
      }

      id = R.id.login_tv_signIn;
      TextView loginTvSignIn = rootView.findViewById(id);
      if (loginTvSignIn == null) {
        break missingId;
      }

      id = R.id.login_tv_signUp;
      TextView loginTvSignUp = rootView.findViewById(id);
      if (loginTvSignUp == null) {
        break missingId;
      }

      id = R.id.ls_tv_and;
      TextView lsTvAnd = rootView.findViewById(id);
      if (lsTvAnd == null) {
        break missingId;
      }

      id = R.id.ls_tv_end;
      TextView lsTvEnd = rootView.findViewById(id);
      if (lsTvEnd == null) {
        break missingId;
      }

      id = R.id.ls_tv_privacy;
      TextView lsTvPrivacy = rootView.findViewById(id);
      if (lsTvPrivacy == null) {
        break missingId;
      }

      id = R.id.ls_tv_registration;
      TextView lsTvRegistration = rootView.findViewById(id);
      if (lsTvRegistration == null) {
        break missingId;
      }

      id = R.id.ls_tv_start;
      TextView lsTvStart = rootView.findViewById(id);
      if (lsTvStart == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.v_account;
      // Any View subclass satisfies this lookup, so only an absent id can fail it.
      View vAccount = rootView.findViewById(id);
      if (vAccount == null) {
        break missingId;
      }

      id = R.id.v_password;
      View vPassword = rootView.findViewById(id);
      if (vPassword == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout; any other class throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityLoginSignInBinding((ConstraintLayout) rootView, ivLoginLogo,
          loginAccountDelete, loginEtAccount, loginEtPwd, loginPrivacyCheck, loginPwdLight,
          loginRememberCheck, loginRememberContainer, loginRememberTip, loginSignContainer,
          loginSpanContainer, loginTvForgetPwd, loginTvSignIn, loginTvSignUp, lsTvAnd, lsTvEnd,
          lsTvPrivacy, lsTvRegistration, lsTvStart, tvLoginTitle, vAccount, vPassword);
    }
    // getResourceName turns the failing id into its full name in package:type/entry form, for
    // example one ending in id/login_et_pwd, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so only the message, not the type, tells which
    // view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

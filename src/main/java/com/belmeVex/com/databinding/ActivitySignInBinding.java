/*
 * Binds the activity_sign_in layout, the largest here at nineteen child views. The inflate
 * overloads create the view tree, and bind fills every field by id lookup. Lookups run in a fixed
 * order, and the first one that finds nothing ends binding with a NullPointerException naming that
 * id. No partial binding is ever returned. A caller holds one instance per inflated layout and
 * reaches its root through getRoot.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

/**
 * A view binding class for the layout {@code activity_sign_in.xml}.
 */
public final class ActivitySignInBinding implements ViewBinding {
  /**
   * bind receives this root as a plain View and casts it to ConstraintLayout; any other root type
   * throws ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * EditText fields need an EditText or subclass under their ids; another widget type makes bind's
   * assignment throw ClassCastException.
   */
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPwd;

  /**
   * FrameLayout and LinearLayout fields are checked the same way as the widgets: bind requires the
   * id to exist and to hold that layout class.
   */
  @NonNull
  public final FrameLayout flRemember;

  @NonNull
  public final ImageView ivAccountTip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCountySelect;

  @NonNull
  public final ImageView ivPwdLight;

  @NonNull
  public final ImageView ivRememberTip;

  @NonNull
  public final LinearLayout llCountySelect;

  @NonNull
  public final LinearLayout llEmailPlane;

  @NonNull
  public final TextView signInAccountTip;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvSgnInTitle;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignInTip;

  @NonNull
  public final TextView tvSignUpTip;

  /**
   * Plain View, so bind checks only that this id exists, not its widget class.
   */
  @NonNull
  public final View viewAccount;

  @NonNull
  public final View viewPwd;

  /**
   * Private, so bind is the only caller; the constructor just stores the nineteen views and checks
   * nothing.
   */
  private ActivitySignInBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etPwd, @NonNull FrameLayout flRemember, @NonNull ImageView ivAccountTip,
      @NonNull ImageView ivBack, @NonNull ImageView ivCountySelect, @NonNull ImageView ivPwdLight,
      @NonNull ImageView ivRememberTip, @NonNull LinearLayout llCountySelect,
      @NonNull LinearLayout llEmailPlane, @NonNull TextView signInAccountTip,
      @NonNull TextView tvCountry, @NonNull TextView tvForgetPwd, @NonNull TextView tvSgnInTitle,
      @NonNull TextView tvSignIn, @NonNull TextView tvSignInTip, @NonNull TextView tvSignUpTip,
      @NonNull View viewAccount, @NonNull View viewPwd) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.flRemember = flRemember;
    this.ivAccountTip = ivAccountTip;
    this.ivBack = ivBack;
    this.ivCountySelect = ivCountySelect;
    this.ivPwdLight = ivPwdLight;
    this.ivRememberTip = ivRememberTip;
    this.llCountySelect = llCountySelect;
    this.llEmailPlane = llEmailPlane;
    this.signInAccountTip = signInAccountTip;
    this.tvCountry = tvCountry;
    this.tvForgetPwd = tvForgetPwd;
    this.tvSgnInTitle = tvSgnInTitle;
    this.tvSignIn = tvSignIn;
    this.tvSignInTip = tvSignInTip;
    this.tvSignUpTip = tvSignUpTip;
    this.viewAccount = viewAccount;
    this.viewPwd = viewPwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach; the root keeps no
    // parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the inflater returns the layout root
    // itself rather than the parent. A given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      // Runs only on request, and throws NullPointerException if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to the failing id, so code after the
    // block runs only on failure.
    missingId: {
      id = R.id.etAccount;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.flRemember;
      FrameLayout flRemember = rootView.findViewById(id);
      if (flRemember == null) {
        break missingId;
      }

      id = R.id.ivAccountTip;
      ImageView ivAccountTip = rootView.findViewById(id);
      if (ivAccountTip == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCountySelect;
      ImageView ivCountySelect = rootView.findViewById(id);
      if (ivCountySelect == null) {
        break missingId;
      }

      id = R.id.ivPwdLight;
      ImageView ivPwdLight = rootView.findViewById(id);
      if (ivPwdLight == null) {
        break missingId;
      }

      id = R.id.ivRememberTip;
      ImageView ivRememberTip = rootView.findViewById(id);
      if (ivRememberTip == null) {
        break missingId;
      }

      id = R.id.llCountySelect;
      LinearLayout llCountySelect = rootView.findViewById(id);
      if (llCountySelect == null) {
        break missingId;
      }

      id = R.id.llEmailPlane;
      LinearLayout llEmailPlane = rootView.findViewById(id);
      if (llEmailPlane == null) {
        break missingId;
      }

      id = R.id.sign_in_account_tip;
      TextView signInAccountTip = rootView.findViewById(id);
      if (signInAccountTip == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tvSgnInTitle;
      TextView tvSgnInTitle = rootView.findViewById(id);
      if (tvSgnInTitle == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      TextView tvSignIn = rootView.findViewById(id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tvSignInTip;
      TextView tvSignInTip = rootView.findViewById(id);
      if (tvSignInTip == null) {
        break missingId;
      }

      id = R.id.tvSignUpTip;
      TextView tvSignUpTip = rootView.findViewById(id);
      if (tvSignUpTip == null) {
        break missingId;
      }

      id = R.id.viewAccount;
      View viewAccount = rootView.findViewById(id);
      if (viewAccount == null) {
        break missingId;
      }

      id = R.id.viewPwd;
      View viewPwd = rootView.findViewById(id);
      if (viewPwd == null) {
        break missingId;
      }

      // The argument order must mirror the constructor. Many neighbours are TextViews or
      // ImageViews, so a swap would compile and bind the wrong view.
      return new ActivitySignInBinding((ConstraintLayout) rootView, etAccount, etPwd, flRemember,
          ivAccountTip, ivBack, ivCountySelect, ivPwdLight, ivRememberTip, llCountySelect,
          llEmailPlane, signInAccountTip, tvCountry, tvForgetPwd, tvSgnInTitle, tvSignIn,
          tvSignInTip, tvSignUpTip, viewAccount, viewPwd);
    }
    // Resolves the first missing id to its full resource name. If etAccount were absent, for
    // example, the message names it and the other eighteen lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

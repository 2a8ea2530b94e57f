/*
 * Gives typed access to seven child views of the login layout and to its root. inflate builds the
 * layout and always ends in bind, which can also wrap a view inflated elsewhere. bind checks each
 * child in turn and constructs the binding only once all seven are found; otherwise it throws. The
 * fields are final, so they keep the views found at bind time.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRemember;

  /**
   * Typed as CheckBox, so callers can read and change its checked state without a cast.
   */
  @NonNull
  public final CheckBox ivAgree;

  @NonNull
  public final ImageView ivLoginFlower;

  @NonNull
  public final TextView tvLoginAgree;

  @NonNull
  public final TextView tvLoginBlack;

  @NonNull
  public final TextView tvLoginCreate;

  @NonNull
  public final TextView tvLoginLogin;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flRemember,
      @NonNull CheckBox ivAgree, @NonNull ImageView ivLoginFlower, @NonNull TextView tvLoginAgree,
      @NonNull TextView tvLoginBlack, @NonNull TextView tvLoginCreate,
      @NonNull TextView tvLoginLogin) {
    this.rootView = rootView;
    this.flRemember = flRemember;
    this.ivAgree = ivAgree;
    this.ivLoginFlower = ivLoginFlower;
    this.tvLoginAgree = tvLoginAgree;
    this.tvLoginBlack = tvLoginBlack;
    this.tvLoginCreate = tvLoginCreate;
    this.tvLoginLogin = tvLoginLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, so the returned view is this layout's
    // root rather than the parent, which bind needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.flRemember;
      // findViewById takes its type from the local, so a view that exists under this id but is not
      // a FrameLayout throws ClassCastException rather than reaching the missing-view message.
      FrameLayout flRemember = rootView.findViewById(id);
      if (flRemember == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      CheckBox ivAgree = rootView.findViewById(id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_login_flower;
      ImageView ivLoginFlower = rootView.findViewById(id);
      if (ivLoginFlower == null) {
        break missingId;
      }

      id = R.id.tv_login_agree;
      TextView tvLoginAgree = rootView.findViewById(id);
      if (tvLoginAgree == null) {
        break missingId;
      }

      id = R.id.tv_login_black;
      TextView tvLoginBlack = rootView.findViewById(id);
      if (tvLoginBlack == null) {
        break missingId;
      }

      id = R.id.tv_login_create;
      TextView tvLoginCreate = rootView.findViewById(id);
      if (tvLoginCreate == null) {
        break missingId;
      }

      id = R.id.tv_login_login;
      TextView tvLoginLogin = rootView.findViewById(id);
      if (tvLoginLogin == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here, after all seven lookups have succeeded.
      return new ActivityLoginBinding((ConstraintLayout) rootView, flRemember, ivAgree,
          ivLoginFlower, tvLoginAgree, tvLoginBlack, tvLoginCreate, tvLoginLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

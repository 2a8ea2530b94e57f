/*
 * Binds the views of the activity_change_pass layout into one object of typed, non-null
 * references. A caller either calls inflate, which builds the layout through a LayoutInflater and
 * hands its root to bind, or calls bind directly on a view it already has. bind looks up seventeen
 * views by id under that root, in a fixed order. It then either returns a binding holding all of
 * them or throws, naming the first id it could not find. All fields are final and set once in the
 * constructor, so a binding reflects exactly the views present when bind ran.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ui.InputEditText;
import com.belmeVex.com.utils.ui.ValidatorEditText;

/**
 * 修改密码
 */
public final class ActivityChangePassBinding implements ViewBinding {
  /**
   * Root of the layout; it is the same view that was passed to bind, cast to ConstraintLayout, and
   * is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputEditText cgpEtChangePwdConfirm;

  /**
   * The only field typed as ValidatorEditText; the other two password inputs are InputEditText, so
   * bind fails with a ClassCastException if the view under R.id.cgp_etChangePwdNew has a different
   * type.
   */
  @NonNull
  public final ValidatorEditText cgpEtChangePwdNew;

  @NonNull
  public final InputEditText cgpEtChangePwdOld;

  @NonNull
  public final ToggleButton cgpEtNewPwdLight;

  @NonNull
  public final ToggleButton cgpEtOldPwdLight;

  @NonNull
  public final ToggleButton cgpEtPwdConfirmLight;

  @NonNull
  public final ImageView cgpIvBack;

  @NonNull
  public final TextView cgpTvConfirmPwdError;

  @NonNull
  public final TextView cgpTvOldPwdError;

  @NonNull
  public final TextView cgpTvTitleMain;

  @NonNull
  public final View cgpViewConfirm;

  @NonNull
  public final View cgpViewOld;

  @NonNull
  public final TextView chpTvChangePwdCompleteAction;

  @NonNull
  public final TextView cpPwdError;

  @NonNull
  public final TextView cpPwdHint;

  @NonNull
  public final View cpViewNew;

  @NonNull
  public final TextView tvForgetPassword;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityChangePassBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputEditText cgpEtChangePwdConfirm, @NonNull ValidatorEditText cgpEtChangePwdNew,
      @NonNull InputEditText cgpEtChangePwdOld, @NonNull ToggleButton cgpEtNewPwdLight,
      @NonNull ToggleButton cgpEtOldPwdLight, @NonNull ToggleButton cgpEtPwdConfirmLight,
      @NonNull ImageView cgpIvBack, @NonNull TextView cgpTvConfirmPwdError,
      @NonNull TextView cgpTvOldPwdError, @NonNull TextView cgpTvTitleMain,
      @NonNull View cgpViewConfirm, @NonNull View cgpViewOld,
      @NonNull TextView chpTvChangePwdCompleteAction, @NonNull TextView cpPwdError,
      @NonNull TextView cpPwdHint, @NonNull View cpViewNew, @NonNull TextView tvForgetPassword) {
    this.rootView = rootView;
    this.cgpEtChangePwdConfirm = cgpEtChangePwdConfirm;
    this.cgpEtChangePwdNew = cgpEtChangePwdNew;
    this.cgpEtChangePwdOld = cgpEtChangePwdOld;
    this.cgpEtNewPwdLight = cgpEtNewPwdLight;
    this.cgpEtOldPwdLight = cgpEtOldPwdLight;
    this.cgpEtPwdConfirmLight = cgpEtPwdConfirmLight;
    this.cgpIvBack = cgpIvBack;
    this.cgpTvConfirmPwdError = cgpTvConfirmPwdError;
    this.cgpTvOldPwdError = cgpTvOldPwdError;
    this.cgpTvTitleMain = cgpTvTitleMain;
    this.cgpViewConfirm = cgpViewConfirm;
    this.cgpViewOld = cgpViewOld;
    this.chpTvChangePwdCompleteAction = chpTvChangePwdCompleteAction;
    this.cpPwdError = cpPwdError;
    this.cpPwdHint = cpPwdHint;
    this.cpViewNew = cpViewNew;
    this.tvForgetPassword = tvForgetPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent, so the
    // root's own layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout params, never to attach.
    // Attaching, when asked for, happens on the next lines before bind, so bind always sees the
    // full inflated tree either way.
    View root = inflater.inflate(R.layout.activity_change_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout root itself and a ConstraintLayout; otherwise the cast at the end
   * throws ClassCastException even when every id is found.
   */
  @NonNull
  public static ActivityChangePassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before calling findViewById, so when a null result breaks out of this
    // block, id still holds the id that was missing. Example: if the first two lookups succeed and
    // R.id.cgp_etChangePwdOld is absent, the block exits with id equal to that id, and the
    // remaining fourteen views are never searched.
    missingId: {
      id = R.id.cgp_etChangePwdConfirm;
      InputEditText cgpEtChangePwdConfirm = rootView.findViewById(id);
      if (cgpEtChangePwdConfirm == null) {
        break missingId;
      }

      id = R.id.cgp_etChangePwdNew;
      ValidatorEditText cgpEtChangePwdNew = rootView.findViewById(id);
      if (cgpEtChangePwdNew == null) {
        break missingId;
      }

      id = R.id.cgp_etChangePwdOld;
      InputEditText cgpEtChangePwdOld = rootView.findViewById(id);
      if (cgpEtChangePwdOld == null) {
        break missingId;
      }

      id = R.id.cgp_etNewPwdLight;
      ToggleButton cgpEtNewPwdLight = rootView.findViewById(id);
      if (cgpEtNewPwdLight == null) {
        break missingId;
      }

      id = R.id.cgp_etOldPwdLight;
      ToggleButton cgpEtOldPwdLight = rootView.findViewById(id);
      if (cgpEtOldPwdLight == null) {
        break missingId;
      }

      id = R.id.cgp_etPwdConfirmLight;
      ToggleButton cgpEtPwdConfirmLight = rootView.findViewById(id);
      if (cgpEtPwdConfirmLight == null) {
        break missingId;
      }

      id = R.id.cgp_iv_Back;
      ImageView cgpIvBack = rootView.findViewById(id);
      if (cgpIvBack == null) {
        break missingId;
      }

      id = R.id.cgp_tvConfirmPwdError;
      TextView cgpTvConfirmPwdError = rootView.findViewById(id);
      if (cgpTvConfirmPwdError == null) {
        break missingId;
      }

      id = R.id.cgp_tvOldPwdError;
      TextView cgpTvOldPwdError = rootView.findViewById(id);
      if (cgpTvOldPwdError == null) {
        break missingId;
      }

      id = R.id.cgp_tvTitleMain;
      TextView cgpTvTitleMain = rootView.findViewById(id);
      if (cgpTvTitleMain == null) {
        break missingId;
      }

      id = R.id.cgp_viewConfirm;
      View cgpViewConfirm = rootView.findViewById(id);
      if (cgpViewConfirm == null) {
        break missingId;
      }

      id = R.id.cgp_viewOld;
      View cgpViewOld = rootView.findViewById(id);
      if (cgpViewOld == null) {
        break missingId;
      }

      id = R.id.chp_tvChangePwdCompleteAction;
      TextView chpTvChangePwdCompleteAction = rootView.findViewById(id);
      if (chpTvChangePwdCompleteAction == null) {
        break missingId;
      }

      id = R.id.cp_pwd_error;
      TextView cpPwdError = rootView.findViewById(id);
      if (cpPwdError == null) {
        break missingId;
      }

      id = R.id.cp_pwd_hint;
      TextView cpPwdHint = rootView.findViewById(id);
      if (cpPwdHint == null) {
        break missingId;
      }

      id = R.id.cp_viewNew;
      View cpViewNew = rootView.findViewById(id);
      if (cpViewNew == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new ActivityChangePassBinding((ConstraintLayout) rootView, cgpEtChangePwdConfirm,
          cgpEtChangePwdNew, cgpEtChangePwdOld, cgpEtNewPwdLight, cgpEtOldPwdLight,
          cgpEtPwdConfirmLight, cgpIvBack, cgpTvConfirmPwdError, cgpTvOldPwdError, cgpTvTitleMain,
          cgpViewConfirm, cgpViewOld, chpTvChangePwdCompleteAction, cpPwdError, cpPwdHint,
          cpViewNew, tvForgetPassword);
    }
    // Turns the numeric id into its resource name, so the message names the layout entry rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a returned binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the eleven required views of the activity_commit_pwd layout in a holder with final fields,
 * under a ConstraintLayout root. inflate builds the tree from that resource and hands the root to
 * bind. bind looks up every id under that root in a fixed order and either returns the filled
 * holder or throws for the first id it cannot find. Callers therefore get every field non-null, or
 * no object at all.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ui.ValidatorEditText;

public final class ActivityCommitPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commitPwdError;

  @NonNull
  public final TextView commitPwdHint;

  @NonNull
  public final ValidatorEditText cpEtPassword;

  @NonNull
  public final ToggleButton cpEtPasswordLight;

  @NonNull
  public final EditText cpEtPwd;

  @NonNull
  public final ToggleButton cpEtPwdLight;

  @NonNull
  public final ImageView cpIvBack;

  @NonNull
  public final TextView cpTvConfirmAction;

  @NonNull
  public final TextView cpTvRecoveryTip;

  @NonNull
  public final View cpViewAccount;

  @NonNull
  public final View cpViewPwd;

  private ActivityCommitPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commitPwdError, @NonNull TextView commitPwdHint,
      @NonNull ValidatorEditText cpEtPassword, @NonNull ToggleButton cpEtPasswordLight,
      @NonNull EditText cpEtPwd, @NonNull ToggleButton cpEtPwdLight, @NonNull ImageView cpIvBack,
      @NonNull TextView cpTvConfirmAction, @NonNull TextView cpTvRecoveryTip,
      @NonNull View cpViewAccount, @NonNull View cpViewPwd) {
    this.rootView = rootView;
    this.commitPwdError = commitPwdError;
    this.commitPwdHint = commitPwdHint;
    this.cpEtPassword = cpEtPassword;
    this.cpEtPasswordLight = cpEtPasswordLight;
    this.cpEtPwd = cpEtPwd;
    this.cpEtPwdLight = cpEtPwdLight;
    this.cpIvBack = cpIvBack;
    this.cpTvConfirmAction = cpTvConfirmAction;
    this.cpTvRecoveryTip = cpTvRecoveryTip;
    this.cpViewAccount = cpViewAccount;
    this.cpViewPwd = cpViewPwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommitPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root detached, and without a parent the inflater does not apply
    // the root's layout_ attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommitPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's root rather than parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.activity_commit_pwd, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommitPwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    // Lookups run in declaration order and stop at the first miss: if cp_etPwd and cp_iv_Back were
    // both absent, only cp_etPwd would be reported, because it is checked first.
    missingId: {
      id = R.id.commit_pwd_error;
      TextView commitPwdError = rootView.findViewById(id);
      if (commitPwdError == null) {
        break missingId;
      }

      id = R.id.commit_pwd_hint;
      TextView commitPwdHint = rootView.findViewById(id);
      if (commitPwdHint == null) {
        break missingId;
      }

      id = R.id.cp_etPassword;
      // findViewById casts to the declared type, so a view with this id that is not a
      // ValidatorEditText throws ClassCastException here instead of returning null.
      ValidatorEditText cpEtPassword = rootView.findViewById(id);
      if (cpEtPassword == null) {
        break missingId;
      }

      id = R.id.cp_etPasswordLight;
      ToggleButton cpEtPasswordLight = rootView.findViewById(id);
      if (cpEtPasswordLight == null) {
        break missingId;
      }

      id = R.id.cp_etPwd;
      EditText cpEtPwd = rootView.findViewById(id);
      if (cpEtPwd == null) {
        break missingId;
      }

      id = R.id.cp_etPwdLight;
      ToggleButton cpEtPwdLight = rootView.findViewById(id);
      if (cpEtPwdLight == null) {
        break missingId;
      }

      id = R.id.cp_iv_Back;
      ImageView cpIvBack = rootView.findViewById(id);
      if (cpIvBack == null) {
        break missingId;
      }

      id = R.id.cp_tvConfirmAction;
      TextView cpTvConfirmAction = rootView.findViewById(id);
      if (cpTvConfirmAction == null) {
        break missingId;
      }

      id = R.id.cp_tvRecoveryTip;
      TextView cpTvRecoveryTip = rootView.findViewById(id);
      if (cpTvRecoveryTip == null) {
        break missingId;
      }

      id = R.id.cp_viewAccount;
      View cpViewAccount = rootView.findViewById(id);
      if (cpViewAccount == null) {
        break missingId;
      }

      id = R.id.cp_viewPwd;
      View cpViewPwd = rootView.findViewById(id);
      if (cpViewPwd == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityCommitPwdBinding((ConstraintLayout) rootView, commitPwdError, commitPwdHint,
          cpEtPassword, cpEtPasswordLight, cpEtPwd, cpEtPwdLight, cpIvBack, cpTvConfirmAction,
          cpTvRecoveryTip, cpViewAccount, cpViewPwd);
    }
    // getResourceName gives the package:type/entry form, so the message ends with something like
    // id/cp_viewPwd rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

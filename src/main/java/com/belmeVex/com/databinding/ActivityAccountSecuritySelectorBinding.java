/*
 * Gives typed access to the views of the R.layout.activity_account_security_selector layout. The
 * inflate methods create the tree and delegate to bind, which finds eleven child views by id and
 * passes them with the root into the private constructor. Because the constructor is reached only
 * after every lookup succeeds, no field of a live instance is null. A missing id ends bind with a
 * NullPointerException naming the first one absent in lookup order, and the root has to be a
 * ConstraintLayout for the final cast to succeed.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityAccountSecuritySelectorBinding implements ViewBinding {
  /**
   * Root of the inflated or bound tree; exposed only through getRoot with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLogoffAccount;

  @NonNull
  public final ConstraintLayout clUpdateNickName;

  @NonNull
  public final ConstraintLayout clUpdatePassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogoffAccount;

  @NonNull
  public final ImageView ivUpdateAccountName;

  @NonNull
  public final ImageView ivUpdatePassword;

  @NonNull
  public final TextView tvLogoffAccount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateNickName;

  @NonNull
  public final TextView tvUpdatePassword;

  /**
   * Only bind calls this private constructor, and only with references it has already checked for
   * null.
   */
  private ActivityAccountSecuritySelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLogoffAccount, @NonNull ConstraintLayout clUpdateNickName,
      @NonNull ConstraintLayout clUpdatePassword, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogoffAccount, @NonNull ImageView ivUpdateAccountName,
      @NonNull ImageView ivUpdatePassword, @NonNull TextView tvLogoffAccount,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateNickName,
      @NonNull TextView tvUpdatePassword) {
    this.rootView = rootView;
    this.clLogoffAccount = clLogoffAccount;
    this.clUpdateNickName = clUpdateNickName;
    this.clUpdatePassword = clUpdatePassword;
    this.ivBack = ivBack;
    this.ivLogoffAccount = ivLogoffAccount;
    this.ivUpdateAccountName = ivUpdateAccountName;
    this.ivUpdatePassword = ivUpdatePassword;
    this.tvLogoffAccount = tvLogoffAccount;
    this.tvTitle = tvTitle;
    this.tvUpdateNickName = tvUpdateNickName;
    this.tvUpdatePassword = tvUpdatePassword;
  }

  /**
   * Returns the root as ConstraintLayout instead of the plain View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the caller must add the returned root to a window or parent
   * itself.
   */
  @NonNull
  public static ActivityAccountSecuritySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecuritySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root rather than
    // parent; parent is still used to build suitable layout params.
    View root = inflater.inflate(R.layout.activity_account_security_selector, parent, false);
    // Attaching is done by hand after inflation, and requires parent to be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecuritySelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is left by break at the first failed lookup, with id still holding that
    // lookup's resource id; for example, if cl_logoff_account, cl_update_nick_name and
    // cl_update_password are present but iv_back is not, id is R.id.iv_back at the exit.
    missingId: {
      id = R.id.cl_logoff_account;
      ConstraintLayout clLogoffAccount = rootView.findViewById(id);
      if (clLogoffAccount == null) {
        break missingId;
      }

      id = R.id.cl_update_nick_name;
      ConstraintLayout clUpdateNickName = rootView.findViewById(id);
      if (clUpdateNickName == null) {
        break missingId;
      }

      id = R.id.cl_update_password;
      ConstraintLayout clUpdatePassword = rootView.findViewById(id);
      if (clUpdatePassword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logoff_account;
      ImageView ivLogoffAccount = rootView.findViewById(id);
      if (ivLogoffAccount == null) {
        break missingId;
      }

      id = R.id.iv_update_account_name;
      ImageView ivUpdateAccountName = rootView.findViewById(id);
      if (ivUpdateAccountName == null) {
        break missingId;
      }

      id = R.id.iv_update_password;
      ImageView ivUpdatePassword = rootView.findViewById(id);
      if (ivUpdatePassword == null) {
        break missingId;
      }

      id = R.id.tv_logoff_account;
      TextView tvLogoffAccount = rootView.findViewById(id);
      if (tvLogoffAccount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_nick_name;
      TextView tvUpdateNickName = rootView.findViewById(id);
      if (tvUpdateNickName == null) {
        break missingId;
      }

      id = R.id.tv_update_password;
      TextView tvUpdatePassword = rootView.findViewById(id);
      if (tvUpdatePassword == null) {
        break missingId;
      }

      // Reached only after all eleven views were found; a root of another type fails here with
      // ClassCastException.
      return new ActivityAccountSecuritySelectorBinding((ConstraintLayout) rootView,
          clLogoffAccount, clUpdateNickName, clUpdatePassword, ivBack, ivLogoffAccount,
          ivUpdateAccountName, ivUpdatePassword, tvLogoffAccount, tvTitle, tvUpdateNickName,
          tvUpdatePassword);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

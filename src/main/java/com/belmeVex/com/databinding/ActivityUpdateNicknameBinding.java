/*
 * Binds the views of the activity_update_nickname layout to seven typed fields, including a
 * ValidatorEditText from the app's own ui package. bind looks up each id under the given root in a
 * fixed order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing id. The inflate overloads create the tree and
 * defer to bind.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ui.ValidatorEditText;

public final class ActivityUpdateNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ValidatorEditText etUpdateNickName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView updateNickError;

  @NonNull
  public final TextView updateNickHint;

  /**
   * Typed as plain View, so the layout may use any view class for v_nick_name and only View
   * methods are available on it.
   */
  @NonNull
  public final View vNickName;

  private ActivityUpdateNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish, @NonNull ValidatorEditText etUpdateNickName,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView updateNickError,
      @NonNull TextView updateNickHint, @NonNull View vNickName) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etUpdateNickName = etUpdateNickName;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.updateNickError = updateNickError;
    this.updateNickHint = updateNickHint;
    this.vNickName = vNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated view itself, not the parent. Attaching is
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_update_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateNicknameBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_update_nick_name;
      // The found view is assigned as a ValidatorEditText; if the layout declares a different
      // class under this id, the assignment fails with a ClassCastException.
      ValidatorEditText etUpdateNickName = rootView.findViewById(id);
      if (etUpdateNickName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.update_nick_error;
      TextView updateNickError = rootView.findViewById(id);
      if (updateNickError == null) {
        break missingId;
      }

      id = R.id.update_nick_hint;
      TextView updateNickHint = rootView.findViewById(id);
      if (updateNickHint == null) {
        break missingId;
      }

      id = R.id.v_nick_name;
      View vNickName = rootView.findViewById(id);
      if (vNickName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind fails on a tree whose top view is another
      // class.
      return new ActivityUpdateNicknameBinding((ConstraintLayout) rootView, btnFinish,
          etUpdateNickName, ivBack, tvTitle, updateNickError, updateNickHint, vNickName);
    }
    // For example, a layout without update_nick_hint passes the first five lookups and breaks with
    // id at R.id.update_nick_hint, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

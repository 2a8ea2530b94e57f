/*
 * Gives typed access to the dialog_update_friend_name layout, under a ConstraintLayout root. It
 * holds a ValidatorEditText etNameNew beside a plain View, and the text views tvValidateTip and
 * tvValidateTipError. It also holds cancel and confirm text views, each with an image view and a
 * ConstraintLayout wrapper. The inflate overloads build the tree and hand it to bind, which finds
 * ten children in a fixed order. If all are present it returns a binding holding them, otherwise
 * it throws a NullPointerException naming the first missing one.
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
import com.belmeVex.com.utils.ui.ValidatorEditText;

public final class DialogUpdateFriendNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ValidatorEditText, so the view with ID etNameNew must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ValidatorEditText etNameNew;

  /**
   * A plain View, so bind accepts any view type under ID et_viewNameNew.
   */
  @NonNull
  public final View etViewNameNew;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ImageView tvCancelIcon;

  @NonNull
  public final ConstraintLayout tvCancelWrapper;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final ImageView tvConfirmIcon;

  @NonNull
  public final ConstraintLayout tvConfirmWrapper;

  @NonNull
  public final TextView tvValidateTip;

  @NonNull
  public final TextView tvValidateTipError;

  /**
   * Private; only bind calls it, with ten views already checked for null.
   */
  private DialogUpdateFriendNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ValidatorEditText etNameNew, @NonNull View etViewNameNew, @NonNull TextView tvCancel,
      @NonNull ImageView tvCancelIcon, @NonNull ConstraintLayout tvCancelWrapper,
      @NonNull TextView tvConfirm, @NonNull ImageView tvConfirmIcon,
      @NonNull ConstraintLayout tvConfirmWrapper, @NonNull TextView tvValidateTip,
      @NonNull TextView tvValidateTipError) {
    this.rootView = rootView;
    this.etNameNew = etNameNew;
    this.etViewNameNew = etViewNameNew;
    this.tvCancel = tvCancel;
    this.tvCancelIcon = tvCancelIcon;
    this.tvCancelWrapper = tvCancelWrapper;
    this.tvConfirm = tvConfirm;
    this.tvConfirmIcon = tvConfirmIcon;
    this.tvConfirmWrapper = tvConfirmWrapper;
    this.tvValidateTip = tvValidateTip;
    this.tvValidateTipError = tvValidateTipError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflate, so the root is not attached and gets no layout params from a container.
   */
  @NonNull
  public static DialogUpdateFriendNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateFriendNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than the parent, and the
    // parent only supplies layout params. addView attaches the root afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_friend_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateFriendNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each lookup, so a break leaves it on the first missing ID. If
    // tv_validate_tip is missing, tv_validate_tip_error is never looked up.
    missingId: {
      id = R.id.etNameNew;
      ValidatorEditText etNameNew = (ValidatorEditText) rootView.findViewById(id);
      if (etNameNew == null) {
        break missingId;
      }

      id = R.id.et_viewNameNew;
      View etViewNameNew = rootView.findViewById(id);
      if (etViewNameNew == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_icon;
      ImageView tvCancelIcon = (ImageView) rootView.findViewById(id);
      if (tvCancelIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancel_wrapper;
      ConstraintLayout tvCancelWrapper = (ConstraintLayout) rootView.findViewById(id);
      if (tvCancelWrapper == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_icon;
      ImageView tvConfirmIcon = (ImageView) rootView.findViewById(id);
      if (tvConfirmIcon == null) {
        break missingId;
      }

      id = R.id.tv_confirm_wrapper;
      ConstraintLayout tvConfirmWrapper = (ConstraintLayout) rootView.findViewById(id);
      if (tvConfirmWrapper == null) {
        break missingId;
      }

      // Snake-case IDs map to camelCase fields, so tv_validate_tip fills tvValidateTip.
      id = R.id.tv_validate_tip;
      TextView tvValidateTip = (TextView) rootView.findViewById(id);
      if (tvValidateTip == null) {
        break missingId;
      }

      id = R.id.tv_validate_tip_error;
      TextView tvValidateTipError = (TextView) rootView.findViewById(id);
      if (tvValidateTipError == null) {
        break missingId;
      }

      // Requires the layout root itself to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new DialogUpdateFriendNameBinding((ConstraintLayout) rootView, etNameNew, etViewNameNew,
          tvCancel, tvCancelIcon, tvCancelWrapper, tvConfirm, tvConfirmIcon, tvConfirmWrapper,
          tvValidateTip, tvValidateTipError);
    }
    // Reached only by a break; the message carries the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

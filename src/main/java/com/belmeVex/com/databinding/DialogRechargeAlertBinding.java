/*
 * Binds dialog_recharge_alert, a ConstraintLayout root, into final typed references: a guideline,
 * a plain view, a JustifyTextSpanView title, and separate cancel and confirm groups. Each group is
 * made of a ConstraintLayout wrapper, a text view and an image view. inflate turns the layout into
 * views, and bind resolves all nine children by id. It stops at the first one absent and names it
 * in an exception, so the private constructor runs only with a complete set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.JustifyTextSpanView;

public final class DialogRechargeAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guide;

  /**
   * Typed as plain View, so any widget class under half_guide_view is accepted. The other fields
   * need their exact class or a subclass.
   */
  @NonNull
  public final View halfGuideView;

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
  public final JustifyTextSpanView tvTitle;

  /**
   * Private and unchecked; bind is the only caller and passes only non-null views.
   */
  private DialogRechargeAlertBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide,
      @NonNull View halfGuideView, @NonNull TextView tvCancel, @NonNull ImageView tvCancelIcon,
      @NonNull ConstraintLayout tvCancelWrapper, @NonNull TextView tvConfirm,
      @NonNull ImageView tvConfirmIcon, @NonNull ConstraintLayout tvConfirmWrapper,
      @NonNull JustifyTextSpanView tvTitle) {
    this.rootView = rootView;
    this.guide = guide;
    this.halfGuideView = halfGuideView;
    this.tvCancel = tvCancel;
    this.tvCancelIcon = tvCancelIcon;
    this.tvCancelWrapper = tvCancelWrapper;
    this.tvConfirm = tvConfirm;
    this.tvConfirmIcon = tvConfirmIcon;
    this.tvConfirmWrapper = tvConfirmWrapper;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_recharge_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeAlertBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it identifies exactly which view
    // was missing.
    int id;
    // Checks run in the order listed and leave on the first null. For example, if tv_cancel_icon
    // and tvTitle were both absent, the message would name tv_cancel_icon, since it is checked
    // fourth and tvTitle ninth.
    missingId: {
      id = R.id.guide;
      Guideline guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.half_guide_view;
      // Assigning to View needs no cast, so this lookup can fail only by returning null.
      View halfGuideView = rootView.findViewById(id);
      if (halfGuideView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      // For the typed locals, a view of an unrelated class under the id throws ClassCastException
      // on assignment, not the NullPointerException built below.
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_icon;
      ImageView tvCancelIcon = rootView.findViewById(id);
      if (tvCancelIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancel_wrapper;
      ConstraintLayout tvCancelWrapper = rootView.findViewById(id);
      if (tvCancelWrapper == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_icon;
      ImageView tvConfirmIcon = rootView.findViewById(id);
      if (tvConfirmIcon == null) {
        break missingId;
      }

      id = R.id.tv_confirm_wrapper;
      ConstraintLayout tvConfirmWrapper = rootView.findViewById(id);
      if (tvConfirmWrapper == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      JustifyTextSpanView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogRechargeAlertBinding((ConstraintLayout) rootView, guide, halfGuideView,
          tvCancel, tvCancelIcon, tvCancelWrapper, tvConfirm, tvConfirmIcon, tvConfirmWrapper,
          tvTitle);
    }
    // Turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

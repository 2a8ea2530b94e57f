/*
 * Binds dialog_select_device_commit, a ConstraintLayout root, into eleven final typed fields.
 * These are an image view inside a FrameLayout, three TextViews, and cancel and confirm groups,
 * each made of a ConstraintLayout wrapper, a TextView and an ImageView. inflate builds the tree,
 * and bind looks up all eleven children in a fixed order. It leaves on the first null and reports
 * its resource name, so the private constructor runs only when every lookup succeeds.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class DialogSelectDeviceCommitBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectDeviceImg;

  @NonNull
  public final FrameLayout selectDeviceImgContainer;

  @NonNull
  public final TextView selectDeviceModel;

  @NonNull
  public final TextView selectDeviceTip;

  @NonNull
  public final TextView selectDeviceTitle;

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

  /**
   * Assigns all eleven references unchecked; only bind calls it, after its null checks.
   */
  private DialogSelectDeviceCommitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectDeviceImg, @NonNull FrameLayout selectDeviceImgContainer,
      @NonNull TextView selectDeviceModel, @NonNull TextView selectDeviceTip,
      @NonNull TextView selectDeviceTitle, @NonNull TextView tvCancel,
      @NonNull ImageView tvCancelIcon, @NonNull ConstraintLayout tvCancelWrapper,
      @NonNull TextView tvConfirm, @NonNull ImageView tvConfirmIcon,
      @NonNull ConstraintLayout tvConfirmWrapper) {
    this.rootView = rootView;
    this.selectDeviceImg = selectDeviceImg;
    this.selectDeviceImgContainer = selectDeviceImgContainer;
    this.selectDeviceModel = selectDeviceModel;
    this.selectDeviceTip = selectDeviceTip;
    this.selectDeviceTitle = selectDeviceTitle;
    this.tvCancel = tvCancel;
    this.tvCancelIcon = tvCancelIcon;
    this.tvCancelWrapper = tvCancelWrapper;
    this.tvConfirm = tvConfirm;
    this.tvConfirmIcon = tvConfirmIcon;
    this.tvConfirmWrapper = tvConfirmWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDeviceCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDeviceCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached. Attaching goes through
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_device_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDeviceCommitBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so it survives the break and still holds the id that was
    // not found.
    int id;
    missingId: {
      // Lookup order is select_device_img, its container, model, tip, title, then the cancel trio
      // and the confirm trio. For example, with select_device_tip and tv_confirm_icon both
      // missing, the message names select_device_tip, which is checked fourth, while
      // tv_confirm_icon is checked tenth.
      id = R.id.select_device_img;
      ImageView selectDeviceImg = rootView.findViewById(id);
      if (selectDeviceImg == null) {
        break missingId;
      }

      id = R.id.select_device_img_container;
      FrameLayout selectDeviceImgContainer = rootView.findViewById(id);
      if (selectDeviceImgContainer == null) {
        break missingId;
      }

      id = R.id.select_device_model;
      TextView selectDeviceModel = rootView.findViewById(id);
      if (selectDeviceModel == null) {
        break missingId;
      }

      id = R.id.select_device_tip;
      TextView selectDeviceTip = rootView.findViewById(id);
      if (selectDeviceTip == null) {
        break missingId;
      }

      id = R.id.select_device_title;
      TextView selectDeviceTitle = rootView.findViewById(id);
      if (selectDeviceTitle == null) {
        break missingId;
      }

      // These six cancel and confirm id constants are the same ones DialogRechargeAlertBinding
      // resolves, so a change to one of them in resources affects both bindings.
      id = R.id.tvCancel;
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
      // A wrapper found under the id but not a ConstraintLayout throws ClassCastException on
      // assignment instead of a NullPointerException.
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

      // Reached only after all eleven lookups succeed; throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new DialogSelectDeviceCommitBinding((ConstraintLayout) rootView, selectDeviceImg,
          selectDeviceImgContainer, selectDeviceModel, selectDeviceTip, selectDeviceTitle, tvCancel,
          tvCancelIcon, tvCancelWrapper, tvConfirm, tvConfirmIcon, tvConfirmWrapper);
    }
    // Produces the package:type/entry name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

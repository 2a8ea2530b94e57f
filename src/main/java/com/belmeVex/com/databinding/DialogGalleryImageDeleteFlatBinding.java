/*
 * Wraps the views of the dialog_gallery_image_delete_flat layout, whose root is a
 * ConstraintLayout, in one object with a typed field for each view. Callers either inflate the
 * layout through the inflate overloads, which end in bind, or pass an existing root straight to
 * bind. bind looks up all eight child ids in a fixed order and builds the object only when every
 * one is found, so each public field is non-null once it is returned.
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

/**
 * Instances never change: every field is set once in the private constructor, and only bind calls
 * that constructor.
 */
public final class DialogGalleryImageDeleteFlatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guide;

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
  public final TextView tvTitle;

  private DialogGalleryImageDeleteFlatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guide, @NonNull TextView tvCancel, @NonNull ImageView tvCancelIcon,
      @NonNull ConstraintLayout tvCancelWrapper, @NonNull TextView tvConfirm,
      @NonNull ImageView tvConfirmIcon, @NonNull ConstraintLayout tvConfirmWrapper,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guide = guide;
    this.tvCancel = tvCancel;
    this.tvCancelIcon = tvCancelIcon;
    this.tvCancelWrapper = tvCancelWrapper;
    this.tvConfirm = tvConfirm;
    this.tvConfirmIcon = tvConfirmIcon;
    this.tvConfirmWrapper = tvConfirmWrapper;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root held since construction, typed as ConstraintLayout rather than plain View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGalleryImageDeleteFlatBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent and no attaching, so the root's layout_
    // attributes have no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGalleryImageDeleteFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and the
    // returned view is the layout root either way; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_gallery_image_delete_flat, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGalleryImageDeleteFlatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.guide;
      Guideline guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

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
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of another type fails here with
      // ClassCastException after all lookups have passed.
      return new DialogGalleryImageDeleteFlatBinding((ConstraintLayout) rootView, guide, tvCancel,
          tvCancelIcon, tvCancelWrapper, tvConfirm, tvConfirmIcon, tvConfirmWrapper, tvTitle);
    }
    // id holds the last id assigned before the break, which is the first missing one in lookup
    // order; for example, if guide exists but tvCancel does not, the message names tvCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

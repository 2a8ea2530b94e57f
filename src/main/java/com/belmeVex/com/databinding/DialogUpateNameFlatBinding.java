/*
 * Gives typed access to the dialog_upate_name_flat layout, all under a ConstraintLayout root. It
 * holds the EditText etNameNew with a plain View etViewNameNew, two guidelines, and the text views
 * tvNameOld and tvTitle. It also holds cancel and confirm text views, each paired with an image
 * view and a ConstraintLayout wrapper. Both inflate overloads end in bind, which can also wrap a
 * tree inflated elsewhere. bind resolves twelve children in a fixed order and either returns a
 * binding holding all of them or throws a NullPointerException naming the first one absent.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class DialogUpateNameFlatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNameNew;

  /**
   * Held as a plain View, so bind applies no cast and accepts any view type with ID
   * et_viewNameNew.
   */
  @NonNull
  public final View etViewNameNew;

  @NonNull
  public final Guideline guide;

  /**
   * A second guideline, found under ID guide_horizontal and separate from guide.
   */
  @NonNull
  public final Guideline guideHorizontal;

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
  public final TextView tvNameOld;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes it twelve views it has checked for null.
   */
  private DialogUpateNameFlatBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNameNew, @NonNull View etViewNameNew, @NonNull Guideline guide,
      @NonNull Guideline guideHorizontal, @NonNull TextView tvCancel,
      @NonNull ImageView tvCancelIcon, @NonNull ConstraintLayout tvCancelWrapper,
      @NonNull TextView tvConfirm, @NonNull ImageView tvConfirmIcon,
      @NonNull ConstraintLayout tvConfirmWrapper, @NonNull TextView tvNameOld,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etNameNew = etNameNew;
    this.etViewNameNew = etViewNameNew;
    this.guide = guide;
    this.guideHorizontal = guideHorizontal;
    this.tvCancel = tvCancel;
    this.tvCancelIcon = tvCancelIcon;
    this.tvCancelWrapper = tvCancelWrapper;
    this.tvConfirm = tvConfirm;
    this.tvConfirmIcon = tvConfirmIcon;
    this.tvConfirmWrapper = tvConfirmWrapper;
    this.tvNameOld = tvNameOld;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a parentless inflate, so the root gets no layout params from a container and is
   * not attached.
   */
  @NonNull
  public static DialogUpateNameFlatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpateNameFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and attach stays false so the
    // call returns the layout root. addView then attaches it when asked, which throws if parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_upate_name_flat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpateNameFlatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first writes its ID to id, so a break exits with id holding the first missing ID
    // and skips every lookup after it. For example, if tv_cancel_icon is missing, the six lookups
    // from tv_cancel_wrapper through tvTitle do not run.
    missingId: {
      id = R.id.etNameNew;
      EditText etNameNew = (EditText) rootView.findViewById(id);
      if (etNameNew == null) {
        break missingId;
      }

      // No cast here because the field is a plain View.
      id = R.id.et_viewNameNew;
      View etViewNameNew = rootView.findViewById(id);
      if (etViewNameNew == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = (Guideline) rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.guide_horizontal;
      Guideline guideHorizontal = (Guideline) rootView.findViewById(id);
      if (guideHorizontal == null) {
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

      id = R.id.tvNameOld;
      TextView tvNameOld = (TextView) rootView.findViewById(id);
      if (tvNameOld == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new DialogUpateNameFlatBinding((ConstraintLayout) rootView, etNameNew, etViewNameNew,
          guide, guideHorizontal, tvCancel, tvCancelIcon, tvCancelWrapper, tvConfirm, tvConfirmIcon,
          tvConfirmWrapper, tvNameOld, tvTitle);
    }
    // Reached only via a break; getResourceName turns id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

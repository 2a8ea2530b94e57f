/*
 * Gives typed access to the dialog_upate_name layout: the EditText etNameNew, the text views
 * tvNameOld, tvTitle, tvCancel and tvConfirm, and a guideline, all under a ConstraintLayout root.
 * Every instance is built by bind, either directly on an existing tree or at the end of an inflate
 * overload, once all six children are found. The first child that is missing stops the search and
 * raises a NullPointerException carrying its resource name.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class DialogUpateNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so the view with ID etNameNew must be an EditText or a subclass, otherwise
   * bind throws ClassCastException.
   */
  @NonNull
  public final EditText etNameNew;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNameOld;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind once all six views are non-null.
   */
  private DialogUpateNameBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNameNew,
      @NonNull Guideline guide, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvNameOld, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etNameNew = etNameNew;
    this.guide = guide;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvNameOld = tvNameOld;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogUpateNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpateNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the inflater returns the root and
    // not the parent. The root is then added separately, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_upate_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpateNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run from etNameNew first to tvTitle last, and id is set before each one, so a break
    // leaves it on the first missing ID. For example, a missing tvCancel means tvConfirm,
    // tvNameOld and tvTitle are never looked up.
    missingId: {
      id = R.id.etNameNew;
      EditText etNameNew = (EditText) rootView.findViewById(id);
      if (etNameNew == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = (Guideline) rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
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

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogUpateNameBinding((ConstraintLayout) rootView, etNameNew, guide, tvCancel,
          tvConfirm, tvNameOld, tvTitle);
    }
    // Only reached through a break; the resource name of id is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

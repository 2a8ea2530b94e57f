/*
 * Wraps the view_private_input layout: six TextViews, tvInput0 to tvInput5, and six plain Views,
 * viewInput0 to viewInput5, under a ConstraintLayout root. Both inflate overloads create the tree
 * and hand it to bind. bind resolves all twelve children by ID and either builds the holder or
 * throws naming the first absent ID. The first four pairs use the same R.id constants as
 * ViewPrivateInput4Binding, so that class's bind also succeeds on this tree.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ViewPrivateInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInput0;

  @NonNull
  public final TextView tvInput1;

  @NonNull
  public final TextView tvInput2;

  @NonNull
  public final TextView tvInput3;

  @NonNull
  public final TextView tvInput4;

  @NonNull
  public final TextView tvInput5;

  /**
   * Typed as View, so the lookup accepts whatever view class carries this ID.
   */
  @NonNull
  public final View viewInput0;

  @NonNull
  public final View viewInput1;

  @NonNull
  public final View viewInput2;

  @NonNull
  public final View viewInput3;

  @NonNull
  public final View viewInput4;

  @NonNull
  public final View viewInput5;

  private ViewPrivateInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvInput0,
      @NonNull TextView tvInput1, @NonNull TextView tvInput2, @NonNull TextView tvInput3,
      @NonNull TextView tvInput4, @NonNull TextView tvInput5, @NonNull View viewInput0,
      @NonNull View viewInput1, @NonNull View viewInput2, @NonNull View viewInput3,
      @NonNull View viewInput4, @NonNull View viewInput5) {
    this.rootView = rootView;
    this.tvInput0 = tvInput0;
    this.tvInput1 = tvInput1;
    this.tvInput2 = tvInput2;
    this.tvInput3 = tvInput3;
    this.tvInput4 = tvInput4;
    this.tvInput5 = tvInput5;
    this.viewInput0 = viewInput0;
    this.viewInput1 = viewInput1;
    this.viewInput2 = viewInput2;
    this.viewInput3 = viewInput3;
    this.viewInput4 = viewInput4;
    this.viewInput5 = viewInput5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrivateInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back detached, and the inflater ignores its XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrivateInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.view_private_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrivateInputBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in field order, and id is set before each one, so a break leaves it on
    // the first missing ID. On a tree with only four pairs, tvInput0 to tvInput3 are found and the
    // search stops at tvInput4, which the message then names.
    missingId: {
      id = R.id.tvInput0;
      TextView tvInput0 = rootView.findViewById(id);
      if (tvInput0 == null) {
        break missingId;
      }

      id = R.id.tvInput1;
      TextView tvInput1 = rootView.findViewById(id);
      if (tvInput1 == null) {
        break missingId;
      }

      id = R.id.tvInput2;
      TextView tvInput2 = rootView.findViewById(id);
      if (tvInput2 == null) {
        break missingId;
      }

      id = R.id.tvInput3;
      TextView tvInput3 = rootView.findViewById(id);
      if (tvInput3 == null) {
        break missingId;
      }

      id = R.id.tvInput4;
      TextView tvInput4 = rootView.findViewById(id);
      if (tvInput4 == null) {
        break missingId;
      }

      id = R.id.tvInput5;
      TextView tvInput5 = rootView.findViewById(id);
      if (tvInput5 == null) {
        break missingId;
      }

      id = R.id.viewInput0;
      View viewInput0 = rootView.findViewById(id);
      if (viewInput0 == null) {
        break missingId;
      }

      id = R.id.viewInput1;
      View viewInput1 = rootView.findViewById(id);
      if (viewInput1 == null) {
        break missingId;
      }

      id = R.id.viewInput2;
      View viewInput2 = rootView.findViewById(id);
      if (viewInput2 == null) {
        break missingId;
      }

      id = R.id.viewInput3;
      View viewInput3 = rootView.findViewById(id);
      if (viewInput3 == null) {
        break missingId;
      }

      id = R.id.viewInput4;
      View viewInput4 = rootView.findViewById(id);
      if (viewInput4 == null) {
        break missingId;
      }

      id = R.id.viewInput5;
      View viewInput5 = rootView.findViewById(id);
      if (viewInput5 == null) {
        break missingId;
      }

      // Reached only when all twelve were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewPrivateInputBinding((ConstraintLayout) rootView, tvInput0, tvInput1, tvInput2,
          tvInput3, tvInput4, tvInput5, viewInput0, viewInput1, viewInput2, viewInput3, viewInput4,
          viewInput5);
    }
    // getResourceName gives the package:type/name form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

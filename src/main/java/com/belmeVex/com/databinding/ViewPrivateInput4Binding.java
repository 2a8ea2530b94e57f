/*
 * Holds the view_private_input4 layout's four TextViews, tvInput0 to tvInput3, and four plain
 * Views, viewInput0 to viewInput3, under a ConstraintLayout root. inflate builds the tree and
 * delegates to bind. bind looks up all eight children by ID and passes them to the private
 * constructor, or throws a NullPointerException naming the first ID not found.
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

public final class ViewPrivateInput4Binding implements ViewBinding {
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

  /**
   * Typed as View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewInput0;

  @NonNull
  public final View viewInput1;

  @NonNull
  public final View viewInput2;

  @NonNull
  public final View viewInput3;

  private ViewPrivateInput4Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvInput0,
      @NonNull TextView tvInput1, @NonNull TextView tvInput2, @NonNull TextView tvInput3,
      @NonNull View viewInput0, @NonNull View viewInput1, @NonNull View viewInput2,
      @NonNull View viewInput3) {
    this.rootView = rootView;
    this.tvInput0 = tvInput0;
    this.tvInput1 = tvInput1;
    this.tvInput2 = tvInput2;
    this.tvInput3 = tvInput3;
    this.viewInput0 = viewInput0;
    this.viewInput1 = viewInput1;
    this.viewInput2 = viewInput2;
    this.viewInput3 = viewInput3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrivateInput4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrivateInput4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent gives layout params only; attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_private_input4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrivateInput4Binding bind(@NonNull View rootView) {
    int id;
    // The four text views are looked up before the four plain views, and id always holds the ID
    // being tried, so after a break it names the first missing one. For example, if only
    // viewInput2 is absent, the message names viewInput2 after six successful lookups.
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

      // Arguments follow the constructor's order, text views and then plain views; the cast
      // requires a ConstraintLayout root.
      return new ViewPrivateInput4Binding((ConstraintLayout) rootView, tvInput0, tvInput1, tvInput2,
          tvInput3, viewInput0, viewInput1, viewInput2, viewInput3);
    }
    // Reached only by a break; the message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

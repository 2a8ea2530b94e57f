/*
 * Gives typed access to the title_layout_white title bar: a FrameLayout root holding a return
 * ImageView, an ImageView and a TextView on the right, and a title TextView. Callers either
 * inflate it or bind an existing tree. bind looks up the four ids in order and returns a binding
 * with all four set, or throws for the first id that is missing.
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
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class TitleLayoutWhiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTitleLayoutWhiteReturn;

  /**
   * The right side has both an ImageView and a TextView, and bind requires each, so removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final ImageView ivTitleLayoutWhiteRight;

  @NonNull
  public final TextView tvTitleLayoutWhiteRight;

  @NonNull
  public final TextView tvTitleLayoutWhiteTitle;

  private TitleLayoutWhiteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTitleLayoutWhiteReturn, @NonNull ImageView ivTitleLayoutWhiteRight,
      @NonNull TextView tvTitleLayoutWhiteRight, @NonNull TextView tvTitleLayoutWhiteTitle) {
    this.rootView = rootView;
    this.ivTitleLayoutWhiteReturn = ivTitleLayoutWhiteReturn;
    this.ivTitleLayoutWhiteRight = ivTitleLayoutWhiteRight;
    this.tvTitleLayoutWhiteRight = tvTitleLayoutWhiteRight;
    this.tvTitleLayoutWhiteTitle = tvTitleLayoutWhiteTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given LayoutParams from a parent; callers
   * embedding it must add getRoot() themselves.
   */
  @NonNull
  public static TitleLayoutWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching the view, so attachment happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.title_layout_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a title bar placed inside a larger layout, provided the view passed in is the
   * FrameLayout that holds these four ids.
   */
  @NonNull
  public static TitleLayoutWhiteBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.iv_title_layout_white_return;
      ImageView ivTitleLayoutWhiteReturn = rootView.findViewById(id);
      if (ivTitleLayoutWhiteReturn == null) {
        break missingId;
      }

      id = R.id.iv_title_layout_white_right;
      ImageView ivTitleLayoutWhiteRight = rootView.findViewById(id);
      if (ivTitleLayoutWhiteRight == null) {
        break missingId;
      }

      id = R.id.tv_title_layout_white_right;
      TextView tvTitleLayoutWhiteRight = rootView.findViewById(id);
      if (tvTitleLayoutWhiteRight == null) {
        break missingId;
      }

      id = R.id.tv_title_layout_white_title;
      TextView tvTitleLayoutWhiteTitle = rootView.findViewById(id);
      if (tvTitleLayoutWhiteTitle == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a FrameLayout still reports
      // missing ids first and throws ClassCastException only when every id is present.
      return new TitleLayoutWhiteBinding((FrameLayout) rootView, ivTitleLayoutWhiteReturn,
          ivTitleLayoutWhiteRight, tvTitleLayoutWhiteRight, tvTitleLayoutWhiteTitle);
    }
    // For example, a missing tv_title_layout_white_title produces a message ending in
    // :id/tv_title_layout_white_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the guide layout, whose root ConstraintLayout is exposed twice: privately through getRoot
 * and publicly as guideContainer. The inflate overloads build the tree and pass its root to bind.
 * bind looks for the tvJump TextView and the vp2_guide ViewPager2, in that order, and throws
 * naming the first one absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.belmeVex.com.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout guideContainer;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final ViewPager2 vp2Guide;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guideContainer, @NonNull TextView tvJump,
      @NonNull ViewPager2 vp2Guide) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
    this.tvJump = tvJump;
    this.vp2Guide = vp2Guide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The container is the root itself, taken by cast rather than by lookup, so it needs no null
      // check. A root of any other class throws ClassCastException here, before either id is
      // checked.
      ConstraintLayout guideContainer = (ConstraintLayout) rootView;

      // This is the first assignment of id and it precedes any break, which keeps id definitely
      // assigned at the throw after the block.
      id = R.id.tvJump;
      TextView tvJump = rootView.findViewById(R.id.tvJump);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.vp2_guide;
      ViewPager2 vp2Guide = rootView.findViewById(R.id.vp2_guide);
      if (vp2Guide == null) {
        break missingId;
      }

      // guideContainer and the cast rootView are the same object, so getRoot and guideContainer
      // return one view.
      return new ActivityGuideBinding((ConstraintLayout) rootView, guideContainer, tvJump,
          vp2Guide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

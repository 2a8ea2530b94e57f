/*
 * Binds one guide page laid out on a ConstraintLayout: a main image, progress and next images,
 * content and title texts, and an enter text. bind resolves the six children in a fixed order and
 * builds the binding only when all of them exist. Each inflate path creates the page detached,
 * attaches it if asked, and finishes in bind.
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

public final class ItemGuideViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btGuideActionEnter;

  @NonNull
  public final ImageView itemGuide;

  @NonNull
  public final ImageView ivGuideActionNext;

  @NonNull
  public final ImageView ivGuideProgress;

  @NonNull
  public final TextView tvGuideContent;

  @NonNull
  public final TextView tvGuideTitleBg;

  /**
   * Private; only bind constructs it, so all six fields are non-null by the time callers see them.
   */
  private ItemGuideViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btGuideActionEnter, @NonNull ImageView itemGuide,
      @NonNull ImageView ivGuideActionNext, @NonNull ImageView ivGuideProgress,
      @NonNull TextView tvGuideContent, @NonNull TextView tvGuideTitleBg) {
    this.rootView = rootView;
    this.btGuideActionEnter = btGuideActionEnter;
    this.itemGuide = itemGuide;
    this.ivGuideActionNext = ivGuideActionNext;
    this.ivGuideProgress = ivGuideProgress;
    this.tvGuideContent = tvGuideContent;
    this.tvGuideTitleBg = tvGuideTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params have nothing to resolve against; pass the
    // container through the three-argument form when one is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the inflated root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.item_guide_viewpager, parent, false);
    // Needs a non-null parent; a null one with attachToParent true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideViewpagerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bt_guide_action_enter;
      TextView btGuideActionEnter = rootView.findViewById(id);
      if (btGuideActionEnter == null) {
        break missingId;
      }

      id = R.id.item_guide;
      ImageView itemGuide = rootView.findViewById(id);
      if (itemGuide == null) {
        break missingId;
      }

      id = R.id.iv_guide_action_next;
      ImageView ivGuideActionNext = rootView.findViewById(id);
      if (ivGuideActionNext == null) {
        break missingId;
      }

      id = R.id.iv_guide_progress;
      ImageView ivGuideProgress = rootView.findViewById(id);
      if (ivGuideProgress == null) {
        break missingId;
      }

      id = R.id.tv_guide_content;
      TextView tvGuideContent = rootView.findViewById(id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_guide_title_bg;
      TextView tvGuideTitleBg = rootView.findViewById(id);
      if (tvGuideTitleBg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after all six
      // lookups have passed.
      return new ItemGuideViewpagerBinding((ConstraintLayout) rootView, btGuideActionEnter,
          itemGuide, ivGuideActionNext, ivGuideProgress, tvGuideContent, tvGuideTitleBg);
    }
    // For example, if tv_guide_content is absent, the first four lookups succeed and the fifth
    // breaks out with id set to R.id.tv_guide_content. Its resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_main_binddevices_popupwindow layout, whose root is a RelativeLayout holding one
 * required ConstraintLayout child. Inflation goes through bind, which checks for that child and
 * builds the instance. The root is stored both as the private rootView and as the public
 * mainBinddevicesPopupwindowContainer, so both names refer to one view.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ViewMainBinddevicesPopupwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainBinddevicesPopupwindowContainer;

  @NonNull
  public final ConstraintLayout mainBinddevicesPopupwindowContentContainer;

  private ViewMainBinddevicesPopupwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainBinddevicesPopupwindowContainer,
      @NonNull ConstraintLayout mainBinddevicesPopupwindowContentContainer) {
    this.rootView = rootView;
    this.mainBinddevicesPopupwindowContainer = mainBinddevicesPopupwindowContainer;
    this.mainBinddevicesPopupwindowContentContainer = mainBinddevicesPopupwindowContentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBinddevicesPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBinddevicesPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only gives layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_main_binddevices_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBinddevicesPopupwindowBinding bind(@NonNull View rootView) {
    // The root itself serves as the container field, so it needs no lookup. This cast runs first,
    // so a root that is not a RelativeLayout fails with ClassCastException before any ID is
    // checked.
    RelativeLayout mainBinddevicesPopupwindowContainer = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.main_binddevices_popupwindow_content_container;
      ConstraintLayout mainBinddevicesPopupwindowContentContainer = rootView.findViewById(id);
      if (mainBinddevicesPopupwindowContentContainer == null) {
        break missingId;
      }

      return new ViewMainBinddevicesPopupwindowBinding((RelativeLayout) rootView,
          mainBinddevicesPopupwindowContainer, mainBinddevicesPopupwindowContentContainer);
    }
    // Only reachable when the content container was not found; id then still holds its ID, which
    // appears in the message in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

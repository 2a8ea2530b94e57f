/*
 * Binds the activity_call_event layout, exposing only its root ConstraintLayout with no child view
 * fields; inflate builds the tree and bind wraps its root.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityCallEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCallEventBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallEventBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is bind's only validation; a null root fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast still requires the root to be a ConstraintLayout and throws ClassCastException for
    // any other view type.
    return new ActivityCallEventBinding((ConstraintLayout) rootView);
  }
}

/*
 * Binds the dialog_progress layout, a RelativeLayout root holding a text view and a
 * CircleProgressView, into final typed references. inflate builds the tree, and bind checks that
 * both children exist before the private constructor runs. Callers therefore get either a complete
 * binding or an exception.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ui.CircleProgressView;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDialogProgress;

  @NonNull
  public final CircleProgressView viewDialogProgress;

  private DialogProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDialogProgress, @NonNull CircleProgressView viewDialogProgress) {
    this.rootView = rootView;
    this.tvDialogProgress = tvDialogProgress;
    this.viewDialogProgress = viewDialogProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the lookup that returned
    // null. tv_dialog_progress is checked first, so if both views are missing, only it is
    // reported.
    int id;
    missingId: {
      id = R.id.tv_dialog_progress;
      TextView tvDialogProgress = rootView.findViewById(id);
      if (tvDialogProgress == null) {
        break missingId;
      }

      id = R.id.view_dialog_progress;
      CircleProgressView viewDialogProgress = rootView.findViewById(id);
      if (viewDialogProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after
      // both lookups have already succeeded.
      return new DialogProgressBinding((RelativeLayout) rootView, tvDialogProgress,
          viewDialogProgress);
    }
    // The thrown NullPointerException carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

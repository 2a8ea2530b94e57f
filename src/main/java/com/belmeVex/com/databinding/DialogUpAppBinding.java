/*
 * Gives typed access to the dialog_up_app layout: one image view and two text views under a
 * FrameLayout root. The inflate overloads and bind share one path that ends in bind. bind finds
 * the three children and builds the instance, or throws a NullPointerException naming the first
 * child that is missing.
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

public final class DialogUpAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFileCancel;

  @NonNull
  public final TextView tvDialogDown;

  @NonNull
  public final TextView tvUpContentDialog;

  /**
   * Only bind calls this, after checking all three views for null.
   */
  private DialogUpAppBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFileCancel,
      @NonNull TextView tvDialogDown, @NonNull TextView tvUpContentDialog) {
    this.rootView = rootView;
    this.ivFileCancel = ivFileCancel;
    this.tvDialogDown = tvDialogDown;
    this.tvUpContentDialog = tvUpContentDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent while still returning the root itself. If attachToParent is true and parent is null,
    // the call fails in addView.
    View root = inflater.inflate(R.layout.dialog_up_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so on a break it names the missing view. If
    // iv_file_cancel is absent, neither text view is searched.
    missingId: {
      id = R.id.iv_file_cancel;
      ImageView ivFileCancel = (ImageView) rootView.findViewById(id);
      if (ivFileCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_down;
      TextView tvDialogDown = (TextView) rootView.findViewById(id);
      if (tvDialogDown == null) {
        break missingId;
      }

      id = R.id.tv_up_content_dialog;
      TextView tvUpContentDialog = (TextView) rootView.findViewById(id);
      if (tvUpContentDialog == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException; getRoot returns it
      // with that type.
      return new DialogUpAppBinding((FrameLayout) rootView, ivFileCancel, tvDialogDown,
          tvUpContentDialog);
    }
    // Reached only through a break; the resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

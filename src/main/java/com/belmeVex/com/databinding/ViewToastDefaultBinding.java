/*
 * Binds the view_toast_default layout, a RelativeLayout root with one required TextView,
 * tvContentDefault. inflate creates the tree and bind checks for that text view. It returns a
 * holder of both references, or throws a NullPointerException that names the text view's ID.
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

public final class ViewToastDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContentDefault;

  private ViewToastDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContentDefault) {
    this.rootView = rootView;
    this.tvContentDefault = tvContentDefault;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent gives only layout params; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_toast_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content_default;
      TextView tvContentDefault = rootView.findViewById(id);
      if (tvContentDefault == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ViewToastDefaultBinding((RelativeLayout) rootView, tvContentDefault);
    }
    // Only reached if tv_content_default was not found, so id always holds that ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

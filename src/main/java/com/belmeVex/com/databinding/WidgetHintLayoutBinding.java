/*
 * Binds the widget_hint_layout layout: a LinearLayout root with the ImageView ivHintIcon and the
 * TextView ivHintText. inflate builds the tree, and bind looks up both children in that order.
 * bind returns the holder, or throws with the first missing ID.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class WidgetHintLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHintIcon;

  @NonNull
  public final TextView ivHintText;

  private WidgetHintLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHintIcon,
      @NonNull TextView ivHintText) {
    this.rootView = rootView;
    this.ivHintIcon = ivHintIcon;
    this.ivHintText = ivHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent gives layout params; addView attaches only when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHintLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_hint_icon;
      ImageView ivHintIcon = rootView.findViewById(id);
      if (ivHintIcon == null) {
        break missingId;
      }

      // Reached only after the icon was found; the found view is cast to TextView, so a view of
      // another class with this ID throws ClassCastException.
      id = R.id.iv_hint_text;
      TextView ivHintText = rootView.findViewById(id);
      if (ivHintText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new WidgetHintLayoutBinding((LinearLayout) rootView, ivHintIcon, ivHintText);
    }
    // id is iv_hint_icon if the first lookup failed, and iv_hint_text otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

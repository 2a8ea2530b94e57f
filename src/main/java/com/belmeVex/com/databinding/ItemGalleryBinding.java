/*
 * Binds a gallery section item on a ConstraintLayout with a LinearLayout content container and a
 * time text. bind finds both by ID and fails with the missing view's resource name if either is
 * absent. The inflate overloads differ only in whether a parent is supplied and attached.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llItemContent;

  @NonNull
  public final TextView tvItemTime;

  /**
   * Private; bind is the only path to an instance, after both lookups return non-null.
   */
  private ItemGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llItemContent, @NonNull TextView tvItemTime) {
    this.rootView = rootView;
    this.llItemContent = llItemContent;
    this.tvItemTime = tvItemTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.llItemContent;
      LinearLayout llItemContent = rootView.findViewById(id);
      if (llItemContent == null) {
        break missingId;
      }

      id = R.id.tvItemTime;
      TextView tvItemTime = rootView.findViewById(id);
      if (tvItemTime == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a ConstraintLayout. The two children
      // are checked first, so a missing child is reported before a wrong root type.
      return new ItemGalleryBinding((ConstraintLayout) rootView, llItemContent, tvItemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the ll_yaer_layout layout: two TextViews and a plain View
 * under a LinearLayout root. inflate builds the tree and passes the root to bind. bind finds all
 * three views by ID and only then creates the holder; a missing view makes bind throw with that
 * view's resource name.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class LlYaerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemNum;

  @NonNull
  public final TextView tvItemYear;

  /**
   * Plain View, so any widget carrying the viewItemYear ID satisfies the lookup.
   */
  @NonNull
  public final View viewItemYear;

  private LlYaerLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemNum,
      @NonNull TextView tvItemYear, @NonNull View viewItemYear) {
    this.rootView = rootView;
    this.tvItemNum = tvItemNum;
    this.tvItemYear = tvItemYear;
    this.viewItemYear = viewItemYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlYaerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no layout params until it is later added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlYaerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ll_yaer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlYaerLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Lookups run in a fixed order. If tvItemNum is missing, the later two are never searched and
    // only tvItemNum is reported.
    missingId: {
      id = R.id.tvItemNum;
      TextView tvItemNum = rootView.findViewById(id);
      if (tvItemNum == null) {
        break missingId;
      }

      id = R.id.tvItemYear;
      TextView tvItemYear = rootView.findViewById(id);
      if (tvItemYear == null) {
        break missingId;
      }

      id = R.id.viewItemYear;
      View viewItemYear = rootView.findViewById(id);
      if (viewItemYear == null) {
        break missingId;
      }

      return new LlYaerLayoutBinding((LinearLayout) rootView, tvItemNum, tvItemYear, viewItemYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

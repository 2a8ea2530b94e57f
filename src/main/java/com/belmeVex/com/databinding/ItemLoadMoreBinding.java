/*
 * Binds a load-more footer on a ConstraintLayout holding a progress bar and a text. bind finds
 * both by ID and throws a NullPointerException naming the first missing one; otherwise it returns
 * a binding whose fields callers use directly.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbActing;

  @NonNull
  public final TextView tvLoadMore;

  /**
   * Private; reached only from bind once both views are found.
   */
  private ItemLoadMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbActing,
      @NonNull TextView tvLoadMore) {
    this.rootView = rootView;
    this.pbActing = pbActing;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the inflated root is returned; the parent, if present, supplies
    // only its layout params.
    View root = inflater.inflate(R.layout.item_load_more, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadMoreBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pb_acting;
      ProgressBar pbActing = rootView.findViewById(id);
      if (pbActing == null) {
        break missingId;
      }

      id = R.id.tvLoadMore;
      TextView tvLoadMore = rootView.findViewById(id);
      if (tvLoadMore == null) {
        break missingId;
      }

      return new ItemLoadMoreBinding((ConstraintLayout) rootView, pbActing, tvLoadMore);
    }
    // id is R.id.pb_acting if the progress bar was missing, or R.id.tvLoadMore if only the text
    // was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

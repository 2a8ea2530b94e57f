/*
 * Gives typed access to the feed_record_yaer_month_item_layout views: the text views tvItemNum and
 * tvItemYear and a plain View viewItemYear, under a ConstraintLayout root. Both inflate overloads
 * end in bind, which finds the three children and builds the binding. If any is absent, bind
 * throws a NullPointerException naming the first one missing.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class FeedRecordYaerMonthItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemNum;

  @NonNull
  public final TextView tvItemYear;

  /**
   * A plain View, so bind applies no cast to it and accepts any view type under ID viewItemYear.
   */
  @NonNull
  public final View viewItemYear;

  /**
   * Private; only bind calls it, once all three views are found.
   */
  private FeedRecordYaerMonthItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemNum, @NonNull TextView tvItemYear, @NonNull View viewItemYear) {
    this.rootView = rootView;
    this.tvItemNum = tvItemNum;
    this.tvItemYear = tvItemYear;
    this.viewItemYear = viewItemYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRecordYaerMonthItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedRecordYaerMonthItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root, not the parent, comes back from the inflater, and the parent
    // only supplies layout params. addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_record_yaer_month_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecordYaerMonthItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing ID. If tvItemNum is
    // missing, the other two views are never searched.
    missingId: {
      id = R.id.tvItemNum;
      TextView tvItemNum = (TextView) rootView.findViewById(id);
      if (tvItemNum == null) {
        break missingId;
      }

      id = R.id.tvItemYear;
      TextView tvItemYear = (TextView) rootView.findViewById(id);
      if (tvItemYear == null) {
        break missingId;
      }

      id = R.id.viewItemYear;
      View viewItemYear = rootView.findViewById(id);
      if (viewItemYear == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FeedRecordYaerMonthItemLayoutBinding((ConstraintLayout) rootView, tvItemNum,
          tvItemYear, viewItemYear);
    }
    // Reached only through a break out of the labeled block; the resource name of id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

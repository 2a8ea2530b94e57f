/*
 * Gives typed, non-null access to the views of the activity_record layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which finds each required child by id,
 * including views of the app's VerticalSwipeRefreshLayout and SwipeRecyclerView types. If one is
 * missing, bind throws a NullPointerException naming the first, so a returned binding never holds
 * a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.widget.refresh.SwipeRecyclerView;
import com.belmeVex.com.widget.refresh.VerticalSwipeRefreshLayout;

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final VerticalSwipeRefreshLayout refresher;

  @NonNull
  public final SwipeRecyclerView rvDatas;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each view has been found.
   */
  private ActivityRecordBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flEmpty,
      @NonNull ImageView ivBack, @NonNull VerticalSwipeRefreshLayout refresher,
      @NonNull SwipeRecyclerView rvDatas, @NonNull TextView tvRefresh, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.ivBack = ivBack;
    this.refresher = refresher;
    this.rvDatas = rvDatas;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the layout's root rather than the
    // parent; a parent that is passed still supplies layout params, and attachToParent true needs
    // it to be non-null.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.flEmpty;
      FrameLayout flEmpty = rootView.findViewById(id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // refresher and rvDatas must be of these widget types or their subclasses; a view of another
      // type under these ids fails with ClassCastException at the assignment.
      id = R.id.refresher;
      VerticalSwipeRefreshLayout refresher = rootView.findViewById(id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.rvDatas;
      SwipeRecyclerView rvDatas = rootView.findViewById(id);
      if (rvDatas == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a
      // ConstraintLayout fails only once every id has been found.
      return new ActivityRecordBinding((ConstraintLayout) rootView, flEmpty, ivBack, refresher,
          rvDatas, tvRefresh, tvTitle);
    }
    // If flEmpty, ivBack and refresher exist but rvDatas does not, id holds R.id.rvDatas and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

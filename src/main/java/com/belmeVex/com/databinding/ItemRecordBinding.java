/*
 * Gives typed access to the views of the item_record layout. Either inflate method inflates the
 * layout and passes its root to bind, and bind can also wrap a root that was inflated elsewhere.
 * bind finds six child views by ID and returns a holder only when all of them are present;
 * otherwise it throws, so no field is ever null.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.widget.refresh.SwipeItemLayout;

public final class ItemRecordBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with its concrete SwipeItemLayout type, so callers need
   * no cast.
   */
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final ImageView ivDeviceBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDetail;

  private ItemRecordBinding(@NonNull SwipeItemLayout rootView, @NonNull ImageView ivDeviceBg,
      @NonNull TextView tvContent, @NonNull TextView tvDelete, @NonNull TextView tvDeviceId,
      @NonNull TextView tvTime, @NonNull TextView tvTimeDetail) {
    this.rootView = rootView;
    this.ivDeviceBg = ivDeviceBg;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvDeviceId = tvDeviceId;
    this.tvTime = tvTime;
    this.tvTimeDetail = tvTimeDetail;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is left to the addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Each step sets id before its lookup, so after a break id holds the first view not found. For
    // example, if tvDelete is absent, ivDeviceBg and tvContent pass and the message names
    // tvDelete.
    missingId: {
      id = R.id.ivDeviceBg;
      ImageView ivDeviceBg = rootView.findViewById(id);
      if (ivDeviceBg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeDetail;
      TextView tvTimeDetail = rootView.findViewById(id);
      if (tvTimeDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a SwipeItemLayout.
      return new ItemRecordBinding((SwipeItemLayout) rootView, ivDeviceBg, tvContent, tvDelete,
          tvDeviceId, tvTime, tvTimeDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

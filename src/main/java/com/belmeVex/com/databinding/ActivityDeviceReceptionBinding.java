/*
 * Gives typed access to the twelve views of the device reception layout, whose root is a
 * FrameLayout. inflate builds the tree from R.layout.activity_device_reception and calls bind.
 * bind looks up each view by ID in a fixed order and stops at the first one not found; otherwise
 * it passes all twelve to the private constructor. The object holds only final references, so each
 * inflated tree needs its own binding.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityDeviceReceptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView, so the element with ID btn_delete must be a TextView or a subclass.
   * Otherwise the generic findViewById result throws ClassCastException when it is assigned in
   * bind.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView topBanner;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTabReception;

  @NonNull
  public final TextView tvTabShare;

  @NonNull
  public final TextView tvTitle;

  private ActivityDeviceReceptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnDelete, @NonNull CheckBox cbSelectAll, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutBottom, @NonNull RecyclerView recyclerView,
      @NonNull ImageView topBanner, @NonNull TextView tvCancel, @NonNull TextView tvEmpty,
      @NonNull TextView tvSelect, @NonNull TextView tvTabReception, @NonNull TextView tvTabShare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cbSelectAll = cbSelectAll;
    this.ivBack = ivBack;
    this.layoutBottom = layoutBottom;
    this.recyclerView = recyclerView;
    this.topBanner = topBanner;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
    this.tvSelect = tvSelect;
    this.tvTabReception = tvTabReception;
    this.tvTabShare = tvTabShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceReceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The returned root then has no layout parameters
    // until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceReceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here. Attaching happens in the check below,
    // so it is done once and only when asked for.
    View root = inflater.inflate(R.layout.activity_device_reception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceReceptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error at the end, with id still holding the ID that was not found.
    missingId: {
      // The order of these lookups decides which ID the error reports when several are missing. If
      // both tv_cancel and tv_title are absent, the break happens at tv_cancel and only that name
      // appears in the message.
      id = R.id.btn_delete;
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_banner;
      ImageView topBanner = rootView.findViewById(id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_tab_reception;
      TextView tvTabReception = rootView.findViewById(id);
      if (tvTabReception == null) {
        break missingId;
      }

      id = R.id.tv_tab_share;
      TextView tvTabShare = rootView.findViewById(id);
      if (tvTabShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if bind is handed a root of another
      // type, even when all twelve children were found.
      return new ActivityDeviceReceptionBinding((FrameLayout) rootView, btnDelete, cbSelectAll,
          ivBack, layoutBottom, recyclerView, topBanner, tvCancel, tvEmpty, tvSelect,
          tvTabReception, tvTabShare, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the item_share_mine layout, whose root is a SwipeItemLayout.
 * inflate builds the tree and calls bind, which collects an avatar RoundImageView, a divider and
 * six TextViews, among them tvDelete and tvModify. All eight lookups must succeed before the
 * private constructor runs, so each field is non-null. A missing view aborts bind with an
 * exception naming it.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.RoundImageView;
import com.belmeVex.com.widget.refresh.SwipeItemLayout;

public final class ItemShareMineBinding implements ViewBinding {
  /**
   * Returned by getRoot as SwipeItemLayout, so callers can use that type's own methods without
   * casting.
   */
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final RoundImageView ivDeviceSharerAvatar;

  /**
   * Typed as plain View, so whatever widget carries share_item_divider in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View shareItemDivider;

  @NonNull
  public final TextView tvContactLabel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeviceLabel;

  @NonNull
  public final TextView tvDeviceTip;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvUseName;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ItemShareMineBinding(@NonNull SwipeItemLayout rootView,
      @NonNull RoundImageView ivDeviceSharerAvatar, @NonNull View shareItemDivider,
      @NonNull TextView tvContactLabel, @NonNull TextView tvDelete, @NonNull TextView tvDeviceLabel,
      @NonNull TextView tvDeviceTip, @NonNull TextView tvModify, @NonNull TextView tvUseName) {
    this.rootView = rootView;
    this.ivDeviceSharerAvatar = ivDeviceSharerAvatar;
    this.shareItemDivider = shareItemDivider;
    this.tvContactLabel = tvContactLabel;
    this.tvDelete = tvDelete;
    this.tvDeviceLabel = tvDeviceLabel;
    this.tvDeviceTip = tvDeviceTip;
    this.tvModify = tvModify;
    this.tvUseName = tvUseName;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below instead of by the inflater. The parent is still
    // passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.item_share_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareMineBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // The labelled block lets any failed lookup jump past the return straight to the error path,
    // with id still set to the ID that was just tried.
    missingId: {
      id = R.id.iv_device_sharer_avatar;
      RoundImageView ivDeviceSharerAvatar = rootView.findViewById(id);
      if (ivDeviceSharerAvatar == null) {
        break missingId;
      }

      id = R.id.share_item_divider;
      View shareItemDivider = rootView.findViewById(id);
      if (shareItemDivider == null) {
        break missingId;
      }

      id = R.id.tv_contact_label;
      TextView tvContactLabel = rootView.findViewById(id);
      if (tvContactLabel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_label;
      TextView tvDeviceLabel = rootView.findViewById(id);
      if (tvDeviceLabel == null) {
        break missingId;
      }

      id = R.id.tv_device_tip;
      TextView tvDeviceTip = rootView.findViewById(id);
      if (tvDeviceTip == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = rootView.findViewById(id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_useName;
      TextView tvUseName = rootView.findViewById(id);
      if (tvUseName == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a SwipeItemLayout.
      return new ItemShareMineBinding((SwipeItemLayout) rootView, ivDeviceSharerAvatar,
          shareItemDivider, tvContactLabel, tvDelete, tvDeviceLabel, tvDeviceTip, tvModify,
          tvUseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

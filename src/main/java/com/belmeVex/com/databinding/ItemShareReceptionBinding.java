/*
 * Gives typed access to the views of the item_share_reception layout under a SwipeItemLayout root.
 * Inflation and direct binding both end in bind. bind collects a ConstraintLayout content
 * container, a RoundImageView avatar, a divider and five TextViews in a fixed order. It builds the
 * holder only when all eight are found; the first absent one stops it with an exception naming
 * that ID.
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
import com.belmeVex.com.utils.RoundImageView;
import com.belmeVex.com.widget.refresh.SwipeItemLayout;

public final class ItemShareReceptionBinding implements ViewBinding {
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final ConstraintLayout ivDeviceContent;

  @NonNull
  public final RoundImageView ivDeviceShareReceipterAvatar;

  /**
   * Plain View type, so the lookup accepts whatever widget carries share_item_divider.
   */
  @NonNull
  public final View shareItemDivider;

  @NonNull
  public final TextView tvContactLabel;

  @NonNull
  public final TextView tvDeviceLabel;

  @NonNull
  public final TextView tvDeviceTip;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvUseName;

  private ItemShareReceptionBinding(@NonNull SwipeItemLayout rootView,
      @NonNull ConstraintLayout ivDeviceContent,
      @NonNull RoundImageView ivDeviceShareReceipterAvatar, @NonNull View shareItemDivider,
      @NonNull TextView tvContactLabel, @NonNull TextView tvDeviceLabel,
      @NonNull TextView tvDeviceTip, @NonNull TextView tvModify, @NonNull TextView tvUseName) {
    this.rootView = rootView;
    this.ivDeviceContent = ivDeviceContent;
    this.ivDeviceShareReceipterAvatar = ivDeviceShareReceipterAvatar;
    this.shareItemDivider = shareItemDivider;
    this.tvContactLabel = tvContactLabel;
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
  public static ItemShareReceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root has no layout params and its own layout
    // attributes are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareReceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the inflater uses it only for the root's layout params. The addView below
    // does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share_reception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareReceptionBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Worked case: if only tv_device_tip is missing, the first five checks pass, id is set to
    // R.id.tv_device_tip, its lookup returns null, and the break sends that ID to the message
    // below.
    missingId: {
      id = R.id.ivDeviceContent;
      ConstraintLayout ivDeviceContent = rootView.findViewById(id);
      if (ivDeviceContent == null) {
        break missingId;
      }

      id = R.id.iv_device_share_receipter_avatar;
      RoundImageView ivDeviceShareReceipterAvatar = rootView.findViewById(id);
      if (ivDeviceShareReceipterAvatar == null) {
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

      // The cast fails with ClassCastException for any root that is not a SwipeItemLayout.
      return new ItemShareReceptionBinding((SwipeItemLayout) rootView, ivDeviceContent,
          ivDeviceShareReceipterAvatar, shareItemDivider, tvContactLabel, tvDeviceLabel,
          tvDeviceTip, tvModify, tvUseName);
    }
    // getResourceName converts the int ID to its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

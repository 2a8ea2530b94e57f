/*
 * Gives typed access to the views of the item_sent_share layout, whose root is a RelativeLayout.
 * The inflate methods create the view tree and hand its root to bind, which collects one ImageView
 * and five TextViews by ID. A holder is built only after all six are found, so each public field
 * is non-null. If a view is missing, bind throws an exception naming the first one it could not
 * find.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ItemSentShareBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSharer;

  @NonNull
  public final TextView tvStatus;

  private ItemSentShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvDeviceName, @NonNull TextView tvNote, @NonNull TextView tvSetting,
      @NonNull TextView tvSharer, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvDeviceName = tvDeviceName;
    this.tvNote = tvNote;
    this.tvSetting = tvSetting;
    this.tvSharer = tvSharer;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout attributes are not turned into layout
    // params until it is added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sent_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSentShareBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Lookups run in this fixed order, and a break leaves id at the failing lookup. When two views
    // are missing, only the earlier one is reported, such as iv_avatar before tv_status.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_sharer;
      TextView tvSharer = rootView.findViewById(id);
      if (tvSharer == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemSentShareBinding((RelativeLayout) rootView, ivAvatar, tvDeviceName, tvNote,
          tvSetting, tvSharer, tvStatus);
    }
    // getResourceName turns the numeric ID into its full package:id/entry name, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

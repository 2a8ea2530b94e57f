/*
 * Binds the five TextViews of R.layout.item_device_manager, whose root is a ConstraintLayout. The
 * inflate methods inflate that layout and pass its root to bind, which can also be used on a tree
 * built elsewhere. bind looks up the five ids in a fixed order and calls the private constructor
 * only when every lookup succeeds, so the public fields of any returned binding are non-null. A
 * missing id ends in an exception that names it.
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

public final class ItemDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeviceManagerDetail;

  @NonNull
  public final TextView tvDeviceManagerName;

  @NonNull
  public final TextView tvDeviceManagerPrimary;

  @NonNull
  public final TextView tvDeviceManagerSecondary;

  @NonNull
  public final TextView tvDeviceManagerTag;

  /**
   * Private. bind is its only caller and passes views already checked for null.
   */
  private ItemDeviceManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDeviceManagerDetail, @NonNull TextView tvDeviceManagerName,
      @NonNull TextView tvDeviceManagerPrimary, @NonNull TextView tvDeviceManagerSecondary,
      @NonNull TextView tvDeviceManagerTag) {
    this.rootView = rootView;
    this.tvDeviceManagerDetail = tvDeviceManagerDetail;
    this.tvDeviceManagerName = tvDeviceManagerName;
    this.tvDeviceManagerPrimary = tvDeviceManagerPrimary;
    this.tvDeviceManagerSecondary = tvDeviceManagerSecondary;
    this.tvDeviceManagerTag = tvDeviceManagerTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent, which is the view
    // bind must search.
    View root = inflater.inflate(R.layout.item_device_manager, parent, false);
    if (attachToParent) {
      // If bind then throws, the root stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is alphabetical by id. With tv_device_manager_name and tv_device_manager_tag both
    // missing, the break at tv_device_manager_name ends the block, and that id is reported.
    missingId: {
      id = R.id.tv_device_manager_detail;
      TextView tvDeviceManagerDetail = rootView.findViewById(id);
      if (tvDeviceManagerDetail == null) {
        break missingId;
      }

      id = R.id.tv_device_manager_name;
      TextView tvDeviceManagerName = rootView.findViewById(id);
      if (tvDeviceManagerName == null) {
        break missingId;
      }

      id = R.id.tv_device_manager_primary;
      TextView tvDeviceManagerPrimary = rootView.findViewById(id);
      if (tvDeviceManagerPrimary == null) {
        break missingId;
      }

      id = R.id.tv_device_manager_secondary;
      TextView tvDeviceManagerSecondary = rootView.findViewById(id);
      if (tvDeviceManagerSecondary == null) {
        break missingId;
      }

      id = R.id.tv_device_manager_tag;
      TextView tvDeviceManagerTag = rootView.findViewById(id);
      if (tvDeviceManagerTag == null) {
        break missingId;
      }

      // Casts to ConstraintLayout, so a root of a different class throws ClassCastException.
      return new ItemDeviceManagerBinding((ConstraintLayout) rootView, tvDeviceManagerDetail,
          tvDeviceManagerName, tvDeviceManagerPrimary, tvDeviceManagerSecondary, tvDeviceManagerTag);
    }
    // getResourceName yields the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

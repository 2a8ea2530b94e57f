/*
 * Wraps the views of the device manager screen so callers reach them through typed fields instead
 * of repeated lookups. Either inflate overload builds the tree from
 * R.layout.activity_device_manager and hands it to bind. bind finds six child views by ID, checks
 * that each is present, and passes them with the root to the private constructor. bind can also be
 * called directly on a tree that is already inflated, and the result holds only final references
 * to that tree.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivDeviceManagerAdd;

  @NonNull
  public final ImageView ivDeviceManagerBack;

  @NonNull
  public final ProgressBar pbDeviceManager;

  @NonNull
  public final RecyclerView rvDeviceManager;

  @NonNull
  public final TextView tvDeviceManagerEmpty;

  @NonNull
  public final TextView tvDeviceManagerTitle;

  private ActivityDeviceManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivDeviceManagerAdd, @NonNull ImageView ivDeviceManagerBack,
      @NonNull ProgressBar pbDeviceManager, @NonNull RecyclerView rvDeviceManager,
      @NonNull TextView tvDeviceManagerEmpty, @NonNull TextView tvDeviceManagerTitle) {
    this.rootView = rootView;
    this.ivDeviceManagerAdd = ivDeviceManagerAdd;
    this.ivDeviceManagerBack = ivDeviceManagerBack;
    this.pbDeviceManager = pbDeviceManager;
    this.rvDeviceManager = rvDeviceManager;
    this.tvDeviceManagerEmpty = tvDeviceManagerEmpty;
    this.tvDeviceManagerTitle = tvDeviceManagerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is wanted. A given parent then only
    // supplies matching layout parameters, and the addView below attaches the root exactly once.
    View root = inflater.inflate(R.layout.activity_device_manager, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView, so
    // callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it equal to the view just searched, so after a break
      // it names the first missing one. For example, if tv_device_manager_empty is absent, the
      // four earlier lookups succeed and id is left on that ID.
      id = R.id.iv_device_manager_add;
      ImageButton ivDeviceManagerAdd = rootView.findViewById(id);
      if (ivDeviceManagerAdd == null) {
        break missingId;
      }

      id = R.id.iv_device_manager_back;
      ImageView ivDeviceManagerBack = rootView.findViewById(id);
      if (ivDeviceManagerBack == null) {
        break missingId;
      }

      id = R.id.pb_device_manager;
      ProgressBar pbDeviceManager = rootView.findViewById(id);
      if (pbDeviceManager == null) {
        break missingId;
      }

      id = R.id.rv_device_manager;
      RecyclerView rvDeviceManager = rootView.findViewById(id);
      if (rvDeviceManager == null) {
        break missingId;
      }

      id = R.id.tv_device_manager_empty;
      TextView tvDeviceManagerEmpty = rootView.findViewById(id);
      if (tvDeviceManagerEmpty == null) {
        break missingId;
      }

      id = R.id.tv_device_manager_title;
      TextView tvDeviceManagerTitle = rootView.findViewById(id);
      if (tvDeviceManagerTitle == null) {
        break missingId;
      }

      return new ActivityDeviceManagerBinding((ConstraintLayout) rootView, ivDeviceManagerAdd,
          ivDeviceManagerBack, pbDeviceManager, rvDeviceManager, tvDeviceManagerEmpty,
          tvDeviceManagerTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception text says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

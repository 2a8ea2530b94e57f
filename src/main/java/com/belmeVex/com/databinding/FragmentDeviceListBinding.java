/*
 * Binds the fragment_device_list layout, holding its add text and RecyclerView; inflate builds the
 * tree and bind requires both IDs, throwing a NullPointerException that names the first one
 * missing, checking the add view before the list.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class FragmentDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceListAdd;

  /**
   * Only the view is bound; no adapter or layout manager is set here, so a caller must attach them
   * before any items show.
   */
  @NonNull
  public final RecyclerView deviceListRv;

  private FragmentDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceListAdd, @NonNull RecyclerView deviceListRv) {
    this.rootView = rootView;
    this.deviceListAdd = deviceListAdd;
    this.deviceListRv = deviceListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params without adding the view;
    // the add below happens only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_list_add;
      TextView deviceListAdd = rootView.findViewById(id);
      if (deviceListAdd == null) {
        break missingId;
      }

      id = R.id.device_list_rv;
      RecyclerView deviceListRv = rootView.findViewById(id);
      if (deviceListRv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentDeviceListBinding((ConstraintLayout) rootView, deviceListAdd,
          deviceListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

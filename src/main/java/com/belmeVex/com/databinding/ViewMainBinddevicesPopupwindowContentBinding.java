/*
 * Gives typed access to the view_main_binddevices_popupwindow_content layout: a RecyclerView, two
 * TextViews and two ImageButtons under a ConstraintLayout root. Both inflate overloads create the
 * tree and pass it to bind. bind finds the five children by ID and fails on the first one absent;
 * otherwise it builds a holder of final references. Callers set adapters, listeners and text
 * through the public fields, and getRoot returns the tree for attaching when it was inflated
 * without a parent.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ViewMainBinddevicesPopupwindowContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView binddevicesPopupwindowContentBinddevicesRecyclerview;

  @NonNull
  public final TextView binddevicesPopupwindowContentBinddevicesTip;

  @NonNull
  public final ImageButton binddevicesPopupwindowContentClose;

  @NonNull
  public final ImageButton binddevicesPopupwindowContentDeviceAdd;

  @NonNull
  public final TextView binddevicesPopupwindowContentDeviceAddTip;

  private ViewMainBinddevicesPopupwindowContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView binddevicesPopupwindowContentBinddevicesRecyclerview,
      @NonNull TextView binddevicesPopupwindowContentBinddevicesTip,
      @NonNull ImageButton binddevicesPopupwindowContentClose,
      @NonNull ImageButton binddevicesPopupwindowContentDeviceAdd,
      @NonNull TextView binddevicesPopupwindowContentDeviceAddTip) {
    this.rootView = rootView;
    this.binddevicesPopupwindowContentBinddevicesRecyclerview = binddevicesPopupwindowContentBinddevicesRecyclerview;
    this.binddevicesPopupwindowContentBinddevicesTip = binddevicesPopupwindowContentBinddevicesTip;
    this.binddevicesPopupwindowContentClose = binddevicesPopupwindowContentClose;
    this.binddevicesPopupwindowContentDeviceAdd = binddevicesPopupwindowContentDeviceAdd;
    this.binddevicesPopupwindowContentDeviceAddTip = binddevicesPopupwindowContentDeviceAddTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBinddevicesPopupwindowContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater creates no layout params for the root, so its layout attributes
    // in XML are dropped until the caller attaches it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBinddevicesPopupwindowContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still supplies layout
    // params; attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_main_binddevices_popupwindow_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBinddevicesPopupwindowContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in a fixed order, and id is updated before each search, so on a break it names
    // the first missing view. findViewById searches the root and all its descendants, so how
    // deeply these views are nested does not matter.
    missingId: {
      id = R.id.binddevices_popupwindow_content_binddevices_recyclerview;
      // The result is cast on assignment, so a view with this ID that is not a RecyclerView throws
      // ClassCastException instead of breaking out.
      RecyclerView binddevicesPopupwindowContentBinddevicesRecyclerview = rootView.findViewById(id);
      if (binddevicesPopupwindowContentBinddevicesRecyclerview == null) {
        break missingId;
      }

      id = R.id.binddevices_popupwindow_content_binddevices_tip;
      TextView binddevicesPopupwindowContentBinddevicesTip = rootView.findViewById(id);
      if (binddevicesPopupwindowContentBinddevicesTip == null) {
        break missingId;
      }

      id = R.id.binddevices_popupwindow_content_close;
      ImageButton binddevicesPopupwindowContentClose = rootView.findViewById(id);
      if (binddevicesPopupwindowContentClose == null) {
        break missingId;
      }

      id = R.id.binddevices_popupwindow_content_device_add;
      ImageButton binddevicesPopupwindowContentDeviceAdd = rootView.findViewById(id);
      if (binddevicesPopupwindowContentDeviceAdd == null) {
        break missingId;
      }

      id = R.id.binddevices_popupwindow_content_device_add_tip;
      TextView binddevicesPopupwindowContentDeviceAddTip = rootView.findViewById(id);
      if (binddevicesPopupwindowContentDeviceAddTip == null) {
        break missingId;
      }

      // Reached only when all five were found; the cast requires the root to be a
      // ConstraintLayout.
      return new ViewMainBinddevicesPopupwindowContentBinding((ConstraintLayout) rootView,
          binddevicesPopupwindowContentBinddevicesRecyclerview,
          binddevicesPopupwindowContentBinddevicesTip, binddevicesPopupwindowContentClose,
          binddevicesPopupwindowContentDeviceAdd, binddevicesPopupwindowContentDeviceAddTip);
    }
    // getResourceName maps the ID to its package:type/name string and throws
    // Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

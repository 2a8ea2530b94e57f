/*
 * Binds view_choose_device, a ConstraintLayout holding one RecyclerView, to a typed field. inflate
 * delegates to bind, which returns the binding if the RecyclerView id is found and otherwise
 * throws with that id's name.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ViewChooseDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView reference is held; no adapter or layout manager is set here, so the
   * caller must supply both before it shows items.
   */
  @NonNull
  public final RecyclerView chooseDeviceRv;

  private ViewChooseDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chooseDeviceRv) {
    this.rootView = rootView;
    this.chooseDeviceRv = chooseDeviceRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams without attaching; attaching happens below only on
    // request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_choose_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseDeviceBinding bind(@NonNull View rootView) {
    // id is set before the lookup so that, when the break is taken, it holds choose_device_rv;
    // with one lookup, that is the only id the error can name.
    int id;
    missingId: {
      id = R.id.choose_device_rv;
      RecyclerView chooseDeviceRv = rootView.findViewById(id);
      if (chooseDeviceRv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once the RecyclerView is found; a root of
      // another type throws ClassCastException here.
      return new ViewChooseDeviceBinding((ConstraintLayout) rootView, chooseDeviceRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

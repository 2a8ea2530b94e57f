/*
 * Wraps the views of the activity_codedevicelist layout in one holder whose fields are final. Both
 * inflate overloads build the view tree from that resource and pass its root to bind. bind finds
 * the two required children by id and either returns a holder with both of them or throws, so a
 * caller never sees a partly filled object.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityCodedevicelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChooseCode;

  @NonNull
  public final TextView tvChoosePattern;

  private ActivityCodedevicelistBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flChooseCode, @NonNull TextView tvChoosePattern) {
    this.rootView = rootView;
    this.flChooseCode = flChooseCode;
    this.tvChoosePattern = tvChoosePattern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodedevicelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodedevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which bind
    // needs; a non-null parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.activity_codedevicelist, parent, false);
    if (attachToParent) {
      // Nothing checks parent, so attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodedevicelistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.fl_choose_code;
      FrameLayout flChooseCode = rootView.findViewById(id);
      if (flChooseCode == null) {
        break missingId;
      }

      id = R.id.tv_choose_pattern;
      TextView tvChoosePattern = rootView.findViewById(id);
      if (tvChoosePattern == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityCodedevicelistBinding((LinearLayout) rootView, flChooseCode,
          tvChoosePattern);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the nine views of the device type selector layout: an icon, a
 * LinearLayout container, four TextViews whose IDs begin with dts_device_type_j10, a back image, a
 * title and an action TextView. Both inflate overloads read R.layout.activity_device_type_selector
 * and end in bind. bind fetches the nine views by ID, aborts on the first missing one, and
 * otherwise builds the object through the private constructor.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityDeviceTypeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dtsDeviceIcon;

  /**
   * The container and the four type TextViews are each looked up by ID from the root. The binding
   * therefore works whether or not those TextViews sit inside the container.
   */
  @NonNull
  public final LinearLayout dtsDeviceTypeContainer;

  @NonNull
  public final TextView dtsDeviceTypeJ10A;

  @NonNull
  public final TextView dtsDeviceTypeJ10B;

  @NonNull
  public final TextView dtsDeviceTypeJ10C;

  @NonNull
  public final TextView dtsDeviceTypeJ10C4g;

  @NonNull
  public final ImageView dtsIvBack;

  @NonNull
  public final TextView dtsMainTitle;

  @NonNull
  public final TextView dtsTvOKAction;

  private ActivityDeviceTypeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dtsDeviceIcon, @NonNull LinearLayout dtsDeviceTypeContainer,
      @NonNull TextView dtsDeviceTypeJ10A, @NonNull TextView dtsDeviceTypeJ10B,
      @NonNull TextView dtsDeviceTypeJ10C, @NonNull TextView dtsDeviceTypeJ10C4g,
      @NonNull ImageView dtsIvBack, @NonNull TextView dtsMainTitle,
      @NonNull TextView dtsTvOKAction) {
    this.rootView = rootView;
    this.dtsDeviceIcon = dtsDeviceIcon;
    this.dtsDeviceTypeContainer = dtsDeviceTypeContainer;
    this.dtsDeviceTypeJ10A = dtsDeviceTypeJ10A;
    this.dtsDeviceTypeJ10B = dtsDeviceTypeJ10B;
    this.dtsDeviceTypeJ10C = dtsDeviceTypeJ10C;
    this.dtsDeviceTypeJ10C4g = dtsDeviceTypeJ10C4g;
    this.dtsIvBack = dtsIvBack;
    this.dtsMainTitle = dtsMainTitle;
    this.dtsTvOKAction = dtsTvOKAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTypeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers with no parent container; it is equivalent to passing null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument here affects only the layout parameters given to the root, since
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_device_type_selector, parent, false);
    // When attachToParent is true a non-null parent is required, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTypeSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dts_device_icon;
      ImageView dtsDeviceIcon = rootView.findViewById(id);
      if (dtsDeviceIcon == null) {
        break missingId;
      }

      id = R.id.dts_device_type_container;
      LinearLayout dtsDeviceTypeContainer = rootView.findViewById(id);
      if (dtsDeviceTypeContainer == null) {
        break missingId;
      }

      id = R.id.dts_device_type_j10_a;
      TextView dtsDeviceTypeJ10A = rootView.findViewById(id);
      if (dtsDeviceTypeJ10A == null) {
        break missingId;
      }

      id = R.id.dts_device_type_j10_b;
      TextView dtsDeviceTypeJ10B = rootView.findViewById(id);
      if (dtsDeviceTypeJ10B == null) {
        break missingId;
      }

      id = R.id.dts_device_type_j10_c;
      TextView dtsDeviceTypeJ10C = rootView.findViewById(id);
      if (dtsDeviceTypeJ10C == null) {
        break missingId;
      }

      id = R.id.dts_device_type_j10_c_4g;
      TextView dtsDeviceTypeJ10C4g = rootView.findViewById(id);
      if (dtsDeviceTypeJ10C4g == null) {
        break missingId;
      }

      // IDs here mix cases, as in dts_iv_Back and dts_tvOKAction. These R.id names must match the
      // layout's IDs exactly, including that case.
      id = R.id.dts_iv_Back;
      ImageView dtsIvBack = rootView.findViewById(id);
      if (dtsIvBack == null) {
        break missingId;
      }

      id = R.id.dts_main_title;
      TextView dtsMainTitle = rootView.findViewById(id);
      if (dtsMainTitle == null) {
        break missingId;
      }

      id = R.id.dts_tvOKAction;
      TextView dtsTvOKAction = rootView.findViewById(id);
      if (dtsTvOKAction == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views. The root is cast to
      // ConstraintLayout, which throws ClassCastException if the layout's top element is another
      // type.
      return new ActivityDeviceTypeSelectorBinding((ConstraintLayout) rootView, dtsDeviceIcon,
          dtsDeviceTypeContainer, dtsDeviceTypeJ10A, dtsDeviceTypeJ10B, dtsDeviceTypeJ10C,
          dtsDeviceTypeJ10C4g, dtsIvBack, dtsMainTitle, dtsTvOKAction);
    }
    // The message uses the resource name rather than the raw integer. For example, a missing
    // dts_tvOKAction is reported by its full name after the eight earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose root is a ScrollView holding one BarChart from the charting library,
 * exposed as BarChat1. The inflate overloads build the layout and hand its root to bind. bind
 * looks up the chart by id and, if it is absent, throws with the id's resource name.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.belmeVex.com.R;

public final class ActivityFeedrecordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BarChart BarChat1;

  private ActivityFeedrecordBinding(@NonNull ScrollView rootView, @NonNull BarChart BarChat1) {
    this.rootView = rootView;
    this.BarChat1 = BarChat1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedrecordBinding bind(@NonNull View rootView) {
    // With only one view to find, the check is made directly, without a labeled block. The field
    // name BarChat1 follows the id Bar_chat1.
    BarChart BarChat1 = rootView.findViewById(R.id.Bar_chat1);
    if (BarChat1 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.Bar_chat1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a ScrollView. Any other root throws ClassCastException
    // here, after the chart was already found.
    return new ActivityFeedrecordBinding((ScrollView) rootView, BarChat1);
  }
}

/*
 * Connects the back view, found by id in the root view, to onBackClicked through a debounced
 * listener. No fragment fields are set, and the view is kept only so unbind can detach the
 * listener. A missing id throws during construction, and a second unbind throws because target is
 * already null.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class DeviceInfoFragment_ViewBinding implements Unbinder {
  private DeviceInfoFragment target;

  private View deviceInfoBackView;

  public DeviceInfoFragment_ViewBinding(final DeviceInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.device_info_back, "method 'onBackClicked'");
    deviceInfoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the captured fragment from the view.
    deviceInfoBackView.setOnClickListener(null);
    deviceInfoBackView = null;
  }
}

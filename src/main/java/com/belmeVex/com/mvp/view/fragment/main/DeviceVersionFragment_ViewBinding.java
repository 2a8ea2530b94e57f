/*
 * Connects the back view, found by id in the root view, to onBackClicked through a debounced
 * listener, and keeps it so unbind can detach the listener. The fragment gets no bound fields. A
 * missing id throws during construction, and calling unbind twice throws because target is cleared
 * on the first call.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class DeviceVersionFragment_ViewBinding implements Unbinder {
  private DeviceVersionFragment target;

  private View deviceVersionBackView;

  public DeviceVersionFragment_ViewBinding(final DeviceVersionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.device_version_back, "method 'onBackClicked'");
    deviceVersionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceVersionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    deviceVersionBackView.setOnClickListener(null);
    deviceVersionBackView = null;
  }
}

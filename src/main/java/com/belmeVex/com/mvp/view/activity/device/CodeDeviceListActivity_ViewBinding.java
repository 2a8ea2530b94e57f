/*
 * Looks up CodeDeviceListActivity's code entry frame, title text and back arrow by id and stores
 * them in its fields. No listeners are attached here because the activity sets its own, so unbind
 * only nulls the three fields.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class CodeDeviceListActivity_ViewBinding implements Unbinder {
  private CodeDeviceListActivity target;

  public CodeDeviceListActivity_ViewBinding(CodeDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has a different type, so layout mismatches
   * surface when binding.
   */
  public CodeDeviceListActivity_ViewBinding(CodeDeviceListActivity target, View source) {
    this.target = target;

    target.flChooseCode = Utils.findRequiredViewAsType(source, R.id.fl_choose_code, "field 'flChooseCode'", FrameLayout.class);
    target.tvPattern = Utils.findRequiredViewAsType(source, R.id.tv_choose_pattern, "field 'tvPattern'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_title_layout_white_return, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CodeDeviceListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flChooseCode = null;
    target.tvPattern = null;
    target.imageView = null;
  }
}

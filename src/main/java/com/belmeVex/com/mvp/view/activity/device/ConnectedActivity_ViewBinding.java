/*
 * Fills ConnectedActivity's back arrow, finish text and title fields from the layout by id. It
 * adds no listeners because the activity sets them itself, and unbind clears the three fields
 * once.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class ConnectedActivity_ViewBinding implements Unbinder {
  private ConnectedActivity target;

  public ConnectedActivity_ViewBinding(ConnectedActivity target) {
    // Uses the window's decor view as the root, so binding must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectedActivity_ViewBinding(ConnectedActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_layout_white_return, "field 'ivBack'", ImageView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    target.tv_btCode_title = Utils.findRequiredViewAsType(source, R.id.tv_btCode_title, "field 'tv_btCode_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectedActivity target = this.target;
    // Throws if unbind has already run, because target was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvFinish = null;
    target.tv_btCode_title = null;
  }
}

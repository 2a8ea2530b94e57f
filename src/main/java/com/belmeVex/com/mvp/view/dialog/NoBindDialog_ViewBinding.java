/*
 * Binds NoBindDialog's two annotated views by id from a source view, failing if either one is
 * missing, and unbind clears them again.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class NoBindDialog_ViewBinding implements Unbinder {
  private NoBindDialog target;

  public NoBindDialog_ViewBinding(NoBindDialog target, View source) {
    this.target = target;

    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tv_off_title, "field 'tvOffline'", TextView.class);
    target.ivOffline = Utils.findRequiredViewAsType(source, R.id.iv_offline, "field 'ivOffline'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoBindDialog target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOffline = null;
    target.ivOffline = null;
  }
}

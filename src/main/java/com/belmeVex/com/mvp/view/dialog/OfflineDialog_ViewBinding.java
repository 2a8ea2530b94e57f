/*
 * Looks up the tv_offline and iv_offline views in an inflated layout and stores them in
 * OfflineDialog's fields, failing if either is missing or of another type. unbind clears both
 * fields and drops the target; a second unbind throws IllegalStateException.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class OfflineDialog_ViewBinding implements Unbinder {
  private OfflineDialog target;

  public OfflineDialog_ViewBinding(OfflineDialog target, View source) {
    this.target = target;

    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tv_offline, "field 'tvOffline'", TextView.class);
    target.ivOffline = Utils.findRequiredViewAsType(source, R.id.iv_offline, "field 'ivOffline'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfflineDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOffline = null;
    target.ivOffline = null;
  }
}

/*
 * Binds FQActivity's imageView field to the iv_fq_back view found under the given root, which
 * defaults to the window's decor view, and nulls that field on unbind; a second unbind throws
 * because target is cleared on the first.
 */
package com.belmeVex.com.mvp.view.activity.account;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class FQActivity_ViewBinding implements Unbinder {
  private FQActivity target;

  public FQActivity_ViewBinding(FQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FQActivity_ViewBinding(FQActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_fq_back, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}

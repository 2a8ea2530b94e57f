/*
 * Finds the circular progress view and the progress text view by id in an inflated layout and
 * stores them in a ProgressDialog's fields, failing with a message naming the field if either is
 * missing or of another type. unbind nulls both fields and forgets the target; a second call
 * throws IllegalStateException.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ui.CircleProgressView;

public class ProgressDialog_ViewBinding implements Unbinder {
  private ProgressDialog target;

  public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
    this.target = target;

    target.viewDialogProgress = Utils.findRequiredViewAsType(source, R.id.view_dialog_progress, "field 'viewDialogProgress'", CircleProgressView.class);
    target.tvDialogProgress = Utils.findRequiredViewAsType(source, R.id.tv_dialog_progress, "field 'tvDialogProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDialogProgress = null;
    target.tvDialogProgress = null;
  }
}

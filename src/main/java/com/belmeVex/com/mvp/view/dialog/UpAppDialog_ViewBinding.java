/*
 * Binds UpAppDialog's views with ButterKnife. The constructor looks up the cancel icon, the
 * download button and the content text in the given root, stores them in the dialog's fields and
 * routes both clicks to onViewClicked. unbind reverses this and may run only once.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class UpAppDialog_ViewBinding implements Unbinder {
  private UpAppDialog target;

  /**
   * Kept so that unbind can detach the listener after the dialog's own field has been cleared.
   */
  private View ivCancelClickView;

  private View tvDownClickView;

  public UpAppDialog_ViewBinding(final UpAppDialog target, View source) {
    this.target = target;

    View iv_file_cancel_view = Utils.findRequiredView(source, R.id.iv_file_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(iv_file_cancel_view, R.id.iv_file_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelClickView = iv_file_cancel_view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap calls
    // onViewClicked once.
    iv_file_cancel_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View tv_dialog_down_view = Utils.findRequiredView(source, R.id.tv_dialog_down, "field 'tvDown' and method 'onViewClicked'");
    target.tvDown = Utils.castView(tv_dialog_down_view, R.id.tv_dialog_down, "field 'tvDown'", TextView.class);
    tvDownClickView = tv_dialog_down_view;
    tv_dialog_down_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpContent = Utils.findRequiredViewAsType(source, R.id.tv_up_content_dialog, "field 'tvUpContent'", TextView.class);
  }

  @Override
  public void unbind() {
    UpAppDialog target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvDown = null;
    target.tvUpContent = null;

    ivCancelClickView.setOnClickListener(null);
    ivCancelClickView = null;
    tvDownClickView.setOnClickListener(null);
    tvDownClickView = null;
  }
}

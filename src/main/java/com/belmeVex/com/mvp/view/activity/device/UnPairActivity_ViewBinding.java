/*
 * Connects UnPairActivity's layout to the activity by filling four of its view fields and sending
 * taps on four views to its one onViewClicked handler, which must tell them apart by the view it
 * receives. The constructor has to run after the layout is set, because each lookup fails at once
 * when an id is absent. unbind undoes both parts and may run only once; until it runs, every
 * listener keeps the activity reachable.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class UnPairActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a second unbind call sees null and
   * fails.
   */
  private UnPairActivity target;

  /**
   * These four fields keep the clicked views only so unbind can detach their listeners later.
   */
  private View view7f0902ef;

  private View view7f090641;

  private View view7f09065f;

  private View view7f090642;

  public UnPairActivity_ViewBinding(UnPairActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UnPairActivity_ViewBinding(final UnPairActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is
    // missing, and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_title_layout_white_return, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.iv_title_layout_white_return, "field 'imageView'", ImageView.class);
    view7f0902ef = view;
    // A debouncing listener drops a second tap that lands before the main thread re-enables
    // clicks, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text views are only assigned and get no listener.
    target.tvUnpair = Utils.findRequiredViewAsType(source, R.id.tv_unpair_title, "field 'tvUnpair'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_unpair_id, "field 'tvId'", TextView.class);
    target.unpairDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_unpair_device_id, "field 'unpairDeviceId'", TextView.class);
    // This view gets a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_unpair, "method 'onViewClicked'");
    view7f090641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unpair_back, "method 'onViewClicked'");
    view7f09065f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unpair_action, "method 'onViewClicked'");
    view7f090642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnPairActivity target = this.target;
    // Throws IllegalStateException on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvUnpair = null;
    target.tvId = null;
    target.unpairDeviceId = null;

    // Each anonymous listener captured the activity, so removing the listeners drops those
    // references along with the stored views.
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f090641.setOnClickListener(null);
    view7f090641 = null;
    view7f09065f.setOnClickListener(null);
    view7f09065f = null;
    view7f090642.setOnClickListener(null);
    view7f090642 = null;
  }
}

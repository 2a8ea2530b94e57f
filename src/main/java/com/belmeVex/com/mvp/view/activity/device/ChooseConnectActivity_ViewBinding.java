/*
 * Wires ChooseConnectActivity's views. The constructor looks up the title text and back arrow by
 * id and stores them in the activity's fields. It then attaches a debouncing click listener to the
 * back arrow and to both choice frames, each forwarding to onViewClicked. The three clicked views
 * are kept so that unbind can detach their listeners and drop every reference. Unbind can succeed
 * only once per binding.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class ChooseConnectActivity_ViewBinding implements Unbinder {
  private ChooseConnectActivity target;

  private View view7f0902ef;

  private View view7f0901df;

  private View view7f0901e0;

  public ChooseConnectActivity_ViewBinding(ChooseConnectActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseConnectActivity_ViewBinding(final ChooseConnectActivity target, View source) {
    this.target = target;

    View view;
    target.tvPattern = Utils.findRequiredViewAsType(source, R.id.tv_choose_pattern, "field 'tvPattern'", TextView.class);
    // findRequiredView throws if the id is absent from the layout, so a renamed or removed view
    // fails at bind time instead of later. The same view then serves as both field and click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_title_layout_white_return, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.iv_title_layout_white_return, "field 'imageView'", ImageView.class);
    view7f0902ef = view;
    // Debouncing listeners drop a repeat tap that arrives before the main thread re-enables
    // clicking, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_choose_bt, "method 'onViewClicked'");
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_choose_code, "method 'onViewClicked'");
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseConnectActivity target = this.target;
    // A second unbind call lands here and throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPattern = null;
    target.imageView = null;

    // Listeners are cleared before the view references are dropped, so the views no longer call
    // back into the released activity.
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
  }
}

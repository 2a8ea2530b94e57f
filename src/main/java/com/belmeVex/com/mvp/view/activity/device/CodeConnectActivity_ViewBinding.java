/*
 * Binds CodeConnectActivity's back arrow and title text into its fields. It hooks debouncing click
 * listeners on the back arrow and the next button, both calling onViewClicked. Unbind reverses
 * this once, detaching both listeners and nulling the fields.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class CodeConnectActivity_ViewBinding implements Unbinder {
  private CodeConnectActivity target;

  private View view7f0902ef;

  private View view7f0905dc;

  public CodeConnectActivity_ViewBinding(CodeConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeConnectActivity_ViewBinding(final CodeConnectActivity target, View source) {
    this.target = target;

    View view;
    // The back arrow is both the ivReturn field and a click source, so one lookup fills both roles
    // and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_layout_white_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_title_layout_white_return, "field 'ivReturn'", ImageView.class);
    view7f0902ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title lookup is independent of the listener setup around it. It throws if the id is
    // missing or the view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_code_title, "field 'textView'", TextView.class);
    // The next button has no field in the activity, so this held reference is the only handle
    // unbind has for detaching its listener.
    view = Utils.findRequiredView(source, R.id.tv_code_next, "method 'onViewClicked'");
    view7f0905dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeConnectActivity target = this.target;
    // Throws on a repeated unbind because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.textView = null;

    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f0905dc.setOnClickListener(null);
    view7f0905dc = null;
  }
}

/*
 * Connects the three menu entries in a HomeMenuDialog's view to its onViewClicked method, and can
 * later detach them. The constructor finds each view in source, keeps it in a field and gives it a
 * debouncing click listener. unbind drops the target and clears those listeners, and it can
 * succeed only once.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class HomeMenuDialog_ViewBinding implements Unbinder {
  private HomeMenuDialog target;

  private View view7f090212;

  private View view7f0901c9;

  private View view7f090221;

  public HomeMenuDialog_ViewBinding(final HomeMenuDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The text names the binding in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_wifi_setting, "method 'onViewClicked'");
    view7f090212 = view;
    // DebouncingOnClickListener ignores a click that follows right after another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unpair, "method 'onViewClicked'");
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view7f090221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding references back to the dialog.
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
    view7f090221.setOnClickListener(null);
    view7f090221 = null;
  }
}

/*
 * Fills DemoAct's five annotated view fields by looking up their ids under a root view, and clears
 * those fields again on unbind. The activity keeps references to these views until unbind is
 * called.
 */
package com.belmeVex.com.mvp.view.activity.guide;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class DemoAct_ViewBinding implements Unbinder {
  private DemoAct target;

  public DemoAct_ViewBinding(DemoAct target) {
    // With no root view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DemoAct_ViewBinding(DemoAct target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.flWeek0 = Utils.findRequiredViewAsType(source, R.id.fl_week0, "field 'flWeek0'", FrameLayout.class);
    target.fLMonth0 = Utils.findRequiredViewAsType(source, R.id.fl_month0, "field 'fLMonth0'", FrameLayout.class);
    target.flWeek = Utils.findRequiredViewAsType(source, R.id.fl_week, "field 'flWeek'", FrameLayout.class);
    target.flMonth = Utils.findRequiredViewAsType(source, R.id.fl_month, "field 'flMonth'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DemoAct target = this.target;
    // The target is set to null on the first unbind, so a second call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.flWeek0 = null;
    target.fLMonth0 = null;
    target.flWeek = null;
    target.flMonth = null;
  }
}

/*
 * Wires three checkable views of a ChangePassActivity to its onChangePwdLightChanged handler and
 * removes that wiring again on unbind. The constructor looks up each view by id in the given root
 * and casts it to CompoundButton. It keeps each view in a field and installs a listener that
 * forwards every checked-state change, with the button and its new state, to the activity. Unbind
 * clears the activity reference first, then detaches each listener and drops each view.
 */
package com.belmeVex.com.mvp.view.activity.account;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  private View view7f0900be;

  private View view7f0900bd;

  private View view7f0900bf;

  /**
   * Uses the activity window's decor view as the root, so the layout must already be set on the
   * window when this runs.
   */
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not found under source; the description string only
    // names the handler in that error message.
    view = Utils.findRequiredView(source, R.id.cgp_etOldPwdLight, "method 'onChangePwdLightChanged'");
    view7f0900be = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChangePwdLightChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cgp_etNewPwdLight, "method 'onChangePwdLightChanged'");
    view7f0900bd = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChangePwdLightChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cgp_etPwdConfirmLight, "method 'onChangePwdLightChanged'");
    view7f0900bf = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChangePwdLightChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) view7f0900be).setOnCheckedChangeListener(null);
    view7f0900be = null;
    ((CompoundButton) view7f0900bd).setOnCheckedChangeListener(null);
    view7f0900bd = null;
    ((CompoundButton) view7f0900bf).setOnCheckedChangeListener(null);
    view7f0900bf = null;
  }
}

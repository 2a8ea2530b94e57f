/*
 * Connects the two show-password toggles of CommitNewPwdActivity to onCommitNewPwdLightChanged,
 * passing the toggle and its checked state. It keeps the toggles so unbind can detach the
 * listeners, and it sets no activity fields.
 */
package com.belmeVex.com.mvp.view.activity.login;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class CommitNewPwdActivity_ViewBinding implements Unbinder {
  private CommitNewPwdActivity target;

  private View cpPasswordLightView;

  private View cpPwdLightView;

  /**
   * Searches the whole window, starting from the decor view.
   */
  public CommitNewPwdActivity_ViewBinding(CommitNewPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommitNewPwdActivity_ViewBinding(final CommitNewPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the view is cast to CompoundButton, so
    // the toggle must be a checkable widget.
    view = Utils.findRequiredView(source, R.id.cp_etPasswordLight, "method 'onCommitNewPwdLightChanged'");
    cpPasswordLightView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCommitNewPwdLightChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cp_etPwdLight, "method 'onCommitNewPwdLightChanged'");
    cpPwdLightView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCommitNewPwdLightChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; no activity fields are cleared because this binding never set any.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    ((CompoundButton) cpPasswordLightView).setOnCheckedChangeListener(null);
    cpPasswordLightView = null;
    ((CompoundButton) cpPwdLightView).setOnCheckedChangeListener(null);
    cpPwdLightView = null;
  }
}

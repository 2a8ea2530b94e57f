/*
 * Connects the two password-light views in SignUpActivity's layout to
 * target.onSignUpPwdLightChanged, so both toggles share one handler. Each view is cast to
 * CompoundButton before a checked-change listener is attached, so the layout must provide that
 * type. unbind removes both listeners and drops the references, and a second unbind throws.
 */
package com.belmeVex.com.mvp.view.activity.login;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View suPwdLightView;

  private View suPwdPhoneLightView;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView uses the description string in its error when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.su_ivPwdLight, "method 'onSignUpPwdLightChanged'");
    suPwdLightView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSignUpPwdLightChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.su_ivPwdPhoneLight, "method 'onSignUpPwdLightChanged'");
    suPwdPhoneLightView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSignUpPwdLightChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null right after this check, so only the first unbind passes it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) suPwdLightView).setOnCheckedChangeListener(null);
    suPwdLightView = null;
    ((CompoundButton) suPwdPhoneLightView).setOnCheckedChangeListener(null);
    suPwdPhoneLightView = null;
  }
}

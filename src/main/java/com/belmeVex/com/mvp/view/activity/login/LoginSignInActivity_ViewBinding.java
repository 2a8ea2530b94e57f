/*
 * Connects the password-visibility toggle in a view tree to
 * LoginSignInActivity.onLoginPwdLightChanged, forwarding each checked change, and removes that
 * listener on unbind. The one-argument constructor searches the activity's whole window. unbind
 * may run only once; a second call throws.
 */
package com.belmeVex.com.mvp.view.activity.login;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class LoginSignInActivity_ViewBinding implements Unbinder {
    private LoginSignInActivity target;

    private View loginPwdLightView;

    public LoginSignInActivity_ViewBinding(LoginSignInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginSignInActivity_ViewBinding(final LoginSignInActivity target, View source) {
        this.target = target;

        // Fails at once if the tree has no view with this id; the string names the method in that
        // error.
        loginPwdLightView = Utils.findRequiredView(source, R.id.login_pwd_light, "method 'onLoginPwdLightChanged'");
        ((CompoundButton) loginPwdLightView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onLoginPwdLightChanged(p0, p1);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        ((CompoundButton) loginPwdLightView).setOnCheckedChangeListener(null);
        loginPwdLightView = null;

    }
}

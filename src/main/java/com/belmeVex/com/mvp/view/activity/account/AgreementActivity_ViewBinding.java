/*
 * Injects the agreement screen's back arrow into the activity's `imageView` field and clears it
 * once on unbind.
 */
package com.belmeVex.com.mvp.view.activity.account;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    public AgreementActivity_ViewBinding(AgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not an `ImageView`, and the string names the
        // field in that message.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_agreement_back, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the field be nulled first while still reaching the activity to clear
        // `imageView`.
        AgreementActivity target = this.target;
        // A second call finds `target` already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.imageView = null;
    }
}

/*
 * Connects five views of an About screen to the activity's single `onViewClicked` handler and
 * keeps a reference to each view so `unbind` can detach it later. The one-argument constructor
 * uses the window's decor view as the root for every lookup. Each view gets its own debouncing
 * listener, and every listener passes the clicked view through so the activity can tell them apart
 * by id. `unbind` may run only once, because it clears `target` first and a second call then
 * throws.
 */
package com.belmeVex.com.mvp.view.activity.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Serves as the "still bound" flag: `unbind` sets it to null, and the null check there rejects
     * a second call.
     */
    private AboutActivity target;

    private View ivBackView;
    private View flAboutUpdateView;
    private View flAboutFbView;
    private View flAboutProtocolView;
    private View flAboutPrivacyView;

    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` throws if the id is absent from `source`, and the string is the
        // description used in that error. Binding therefore fails at construction rather than on
        // first click.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive while an earlier click is
        // still being handled, so double taps call the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same handler receives all five clicks, so the activity must branch on `p0`'s
                // id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_about_update, "method 'onViewClicked'");
        flAboutUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_about_fb, "method 'onViewClicked'");
        flAboutFbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_about_protocol, "method 'onViewClicked'");
        flAboutProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_about_privacy, "method 'onViewClicked'");
        flAboutPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Checks before clearing anything, so a double unbind fails fast and never dereferences
        // views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        // Removing the listeners releases the anonymous classes, which capture `target`, so the
        // views no longer keep the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        flAboutUpdateView.setOnClickListener(null);
        flAboutUpdateView = null;
        flAboutFbView.setOnClickListener(null);
        flAboutFbView = null;
        flAboutProtocolView.setOnClickListener(null);
        flAboutProtocolView = null;
        flAboutPrivacyView.setOnClickListener(null);
        flAboutPrivacyView = null;
    }
}

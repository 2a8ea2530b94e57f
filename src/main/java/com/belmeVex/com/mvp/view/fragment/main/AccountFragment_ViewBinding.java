/*
 * Connects the eight clickable views of AccountFragment's layout to its onViewClicked. The
 * constructor looks up each view by id in the root view, gives it a listener that passes the
 * clicked view on, and keeps a reference to it. unbind detaches every listener and drops those
 * references, and a second unbind call throws.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

/**
 * ui mapping for user center fragment
 */
public class AccountFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the clicks; null after unbind, which marks the bindings as cleared.
     */
    private AccountFragment target;

    /**
     * Each view field holds one bound view so unbind can remove its listener.
     */
    private View view7f0a00dd;
    private View view7f0a00e1;
    private View view7f0a006a;
    private View view7f0a006b;
    private View view7f0a0068;
    private View view7f0a006c;
    private View view7f0a06ab;
    private View view7f0a0023;

    public AccountFragment_ViewBinding(final AccountFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, so every listed id must
        // be present in the layout. The string names the method in that error.
        view = Utils.findRequiredView(source, R.id.iv_account_avatar, "method 'onViewClicked'");
        view7f0a00dd = view;
        // The debouncing listener ignores a second click that comes in before the first has been
        // passed on, so fast double taps do not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_account_avatar_default_pick, "method 'onViewClicked'");
        view7f0a00e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_account_fq, "method 'onViewClicked'");
        view7f0a006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_account_security, "method 'onViewClicked'");
        view7f0a006b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_account_about, "method 'onViewClicked'");
        view7f0a0068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_account_sign_out, "method 'onViewClicked'");
        view7f0a006c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_name, "method 'onViewClicked'");
        view7f0a06ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_log_out, "method 'onViewClicked'");
        view7f0a0023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each listener drops the listener's reference to the fragment, and nulling the
        // field releases the view.
        view7f0a00dd.setOnClickListener(null);
        view7f0a00dd = null;
        view7f0a00e1.setOnClickListener(null);
        view7f0a00e1 = null;
        view7f0a006a.setOnClickListener(null);
        view7f0a006a = null;
        view7f0a006b.setOnClickListener(null);
        view7f0a006b = null;
        view7f0a0068.setOnClickListener(null);
        view7f0a0068 = null;
        view7f0a006c.setOnClickListener(null);
        view7f0a006c = null;
        view7f0a06ab.setOnClickListener(null);
        view7f0a06ab = null;
        view7f0a0023.setOnClickListener(null);
        view7f0a0023 = null;
    }
}

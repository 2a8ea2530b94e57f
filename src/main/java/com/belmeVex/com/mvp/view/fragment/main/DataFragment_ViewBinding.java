/*
 * Connects the gallery and record rows of DataFragment's layout to its onViewClicked through
 * debouncing listeners. unbind removes both listeners and drops the view references. A second
 * unbind throws an IllegalStateException.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

/**
 * ui mapping for data fragment
 */
public class DataFragment_ViewBinding implements Unbinder {
    private DataFragment target;

    private View view7f0a0215;
    private View view7f0a0216;

    public DataFragment_ViewBinding(final DataFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so both rows must exist in the
        // layout.
        view = Utils.findRequiredView(source, R.id.data_fl_gallery, "method 'onViewClicked'");
        view7f0a0215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.data_fl_record, "method 'onViewClicked'");
        view7f0a0216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a0215.setOnClickListener(null);
        view7f0a0215 = null;
        view7f0a0216.setOnClickListener(null);
        view7f0a0216 = null;
    }
}

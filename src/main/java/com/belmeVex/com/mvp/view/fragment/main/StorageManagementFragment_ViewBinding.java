/*
 * Wires StorageManagementFragment's three status text views to its fields, and its back and format
 * rows to onBackClicked and onFormatClicked. The constructor fails if any of these ids is missing
 * from source. unbind may run only once; it nulls the fields and removes both listeners, so the
 * fragment's handlers are no longer reached.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class StorageManagementFragment_ViewBinding implements Unbinder {
    private StorageManagementFragment target;
    private View view7f090257; private View view7f090256;
    public StorageManagementFragment_ViewBinding(StorageManagementFragment target, View source) {
        this.target = target;
        target.storageStatusText = Utils.findRequiredViewAsType(source, R.id.storage_status_text,
                "field 'storageStatusText'", TextView.class);
        target.storageRemainingCapacity = Utils.findRequiredViewAsType(source, R.id.storage_remaining_capacity,
                "field 'storageRemainingCapacity'", TextView.class);
        target.storageTotalCapacity = Utils.findRequiredViewAsType(source, R.id.storage_total_capacity,
                "field 'storageTotalCapacity'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.storage_management_back, "method 'onBackClicked'");
        view7f090257 = view;
        // The listener is debounced, so a double tap on back pops the stack once and a double tap
        // on format opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onBackClicked(); }
        });
        view = Utils.findRequiredView(source, R.id.format_sd_card_row, "method 'onFormatClicked'");
        view7f090256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onFormatClicked(); }
        });
    }
    @Override public void unbind() {
        StorageManagementFragment target = this.target;
        // A second call throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.storageStatusText = null;
        target.storageRemainingCapacity = null;
        target.storageTotalCapacity = null;
        view7f090257.setOnClickListener(null); view7f090257 = null;
        view7f090256.setOnClickListener(null); view7f090256 = null;
    }
}

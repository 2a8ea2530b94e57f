/*
 * Connects RecordingModeFragment to its layout: it finds the checkmark view and attaches debounced
 * click handlers that forward the back row and both mode rows to the fragment's methods. The
 * construction-time view lookups are required, so a layout without one of the four ids fails when
 * binding starts, not when a user taps. unbind detaches those handlers and clears the references;
 * it may run only once.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class RecordingModeFragment_ViewBinding implements Unbinder {
    private RecordingModeFragment target;

    /**
     * The bound rows are kept here only so unbind can remove their click listeners.
     */
    private View view7f090441;

    private View view7f0901b6;

    private View view7f0903fb;

    public RecordingModeFragment_ViewBinding(final RecordingModeFragment target, View source) {
        this.target = target;

        View view;
        target.eventRecordingChecked = Utils.findRequiredView(source, R.id.event_recording_checked, "field 'eventRecordingChecked'");
        view = Utils.findRequiredView(source, R.id.recording_mode_back, "method 'onBackClicked'");
        view7f090441 = view;
        // Debouncing drops rapid repeat taps, so a double tap doesn't send two mode changes or pop
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.event_recording_row, "method 'onRecordingModeClicked'");
        view7f0901b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both mode rows call the same fragment method and pass the tapped view, so the
                // fragment tells them apart by id.
                target.onRecordingModeClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.persistent_recording_row, "method 'onRecordingModeClicked'");
        view7f0903fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecordingModeClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecordingModeFragment target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.eventRecordingChecked = null;

        view7f090441.setOnClickListener(null);
        view7f090441 = null;
        view7f0901b6.setOnClickListener(null);
        view7f0901b6 = null;
        view7f0903fb.setOnClickListener(null);
        view7f0903fb = null;
    }
}

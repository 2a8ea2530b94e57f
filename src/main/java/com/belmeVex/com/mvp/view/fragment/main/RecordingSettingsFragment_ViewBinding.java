/*
 * Connects RecordingSettingsFragment's layout to its fields and click handlers. The constructor
 * looks up each required view in the inflated source and stores three of them in the fragment's
 * fields. It keeps a reference to every clickable view and attaches listeners that forward clicks
 * to the fragment. The recording switch and its row both call onRecordingSwitchClicked, the loop
 * switch and its row both call onLoopSwitchClicked, and the two touch areas share
 * onSettingsItemClicked. unbind undoes all of this and may run only once.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class RecordingSettingsFragment_ViewBinding implements Unbinder {
    private RecordingSettingsFragment target;
    /**
     * Each clickable view is kept here so that unbind can detach its listener later.
     */
    private View view7f090255; private View view7f090263;
    private View view7f090257; private View view7f090265;
    private View view7f090264; private View view7f09025b; private View view7f09025c;
    public RecordingSettingsFragment_ViewBinding(RecordingSettingsFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.recording_enabled_switch,
                "field 'recordingEnabledSwitch' and method 'onRecordingSwitchClicked'");
        target.recordingEnabledSwitch = Utils.castView(view, R.id.recording_enabled_switch,
                "field 'recordingEnabledSwitch'", FrameLayout.class);
        view7f090263 = view;
        // DebouncingOnClickListener ignores further clicks on the bound views until the current
        // click has been handled, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onRecordingSwitchClicked(); }
        });
        view = Utils.findRequiredView(source, R.id.loop_recording_switch,
                "field 'loopRecordingSwitch' and method 'onLoopSwitchClicked'");
        target.loopRecordingSwitch = Utils.castView(view, R.id.loop_recording_switch,
                "field 'loopRecordingSwitch'", FrameLayout.class);
        view7f090265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onLoopSwitchClicked(); }
        });
        target.recordingModeValue = Utils.findRequiredViewAsType(source, R.id.recording_mode_value,
                "field 'recordingModeValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recording_settings_back, "method 'onBackClicked'");
        view7f090257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onBackClicked(); }
        });
        view = Utils.findRequiredView(source, R.id.recording_enabled_row, "method 'onRecordingSwitchClicked'");
        view7f090264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onRecordingSwitchClicked(); }
        });
        view = Utils.findRequiredView(source, R.id.loop_recording_row, "method 'onLoopSwitchClicked'");
        view7f09025b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onLoopSwitchClicked(); }
        });
        // The clicked view is passed through so that onSettingsItemClicked can tell the mode area
        // from the storage area.
        view = Utils.findRequiredView(source, R.id.recording_mode_touch_area, "method 'onSettingsItemClicked'");
        view7f09025c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onSettingsItemClicked(v); }
        });
        view = Utils.findRequiredView(source, R.id.storage_management_touch_area, "method 'onSettingsItemClicked'");
        view7f090255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onSettingsItemClicked(v); }
        });
    }
    @Override public void unbind() {
        RecordingSettingsFragment target = this.target;
        // A second unbind fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recordingEnabledSwitch = null;
        target.loopRecordingSwitch = null;
        target.recordingModeValue = null;
        // Removing each listener drops the anonymous listener's reference to the fragment, so
        // later clicks on these views no longer reach it.
        view7f090263.setOnClickListener(null); view7f090263 = null;
        view7f090265.setOnClickListener(null); view7f090265 = null;
        view7f090257.setOnClickListener(null); view7f090257 = null;
        view7f090264.setOnClickListener(null); view7f090264 = null;
        view7f09025b.setOnClickListener(null); view7f09025b = null;
        view7f09025c.setOnClickListener(null); view7f09025c = null;
        view7f090255.setOnClickListener(null); view7f090255 = null;
    }
}

/*
 * Connects NewAgoraVideoActivity's view fields and two click handlers to views in its layout, and
 * clears them again. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each id under source, throws when a required view is missing or of the
 * wrong type, and wires the snapshot and return buttons through debouncing click listeners. unbind
 * nulls every bound field, removes both listeners and throws if called a second time.
 */
package com.belmeVex.com.mvp.view.activity.agora;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ui.CircleView;

public class NewAgoraVideoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private NewAgoraVideoActivity target;

    /**
     * Kept only so that unbind can remove the click listener it was given.
     */
    private View snapshotButtonView;
    private View returnButtonView;

    @UiThread
    public NewAgoraVideoActivity_ViewBinding(NewAgoraVideoActivity target) {
        // Searches the whole window, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewAgoraVideoActivity_ViewBinding(final NewAgoraVideoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // text names the field in that error.
        target.controlContentContainer = Utils.findRequiredViewAsType(source, R.id.new_agora_control_content_container, "field 'controlContentContainer'", FrameLayout.class);
        target.agoraVideoGridContainer = Utils.findRequiredViewAsType(source, R.id.new_agora_video_grid_container, "field 'agoraVideoGridContainer'", AgoraVideoGridContainer.class);
        target.agoraVideoFpsLabel = Utils.findRequiredViewAsType(source, R.id.new_agora_control_video_fps_label, "field 'agoraVideoFpsLabel'", TextView.class);
        target.controlSpeakerOperateItem = Utils.findRequiredViewAsType(source, R.id.new_agora_control_speaker_operate_item_toggle, "field 'controlSpeakerOperateItem'", ToggleButton.class);
        target.controlMicOperateItem = Utils.findRequiredViewAsType(source, R.id.new_agora_control_mic_operate_item_toggle, "field 'controlMicOperateItem'", ToggleButton.class);
        target.controlBatteryChargingOperateItem = Utils.findRequiredViewAsType(source, R.id.new_agora_control_batterycharging_operate_item_toggle, "field 'controlBatteryChargingOperateItem'", ToggleButton.class);
        target.speed_control_toggle = Utils.findRequiredViewAsType(source, R.id.agora_speed_control_toggle, "field 'speed_control_toggle'", ToggleButton.class);
        View view;
        // Looked up as a plain View first because the same view also receives the click handler;
        // castView then checks that it is an ImageButton.
        view = Utils.findRequiredView(source, R.id.new_agora_control_snapshot_operate_item_action, "field 'controlSnapShotChargingOperateItem' and method 'onControlAgoraRemoteVideoSnapshot'");
        target.controlSnapShotChargingOperateItem = Utils.castView(view, R.id.new_agora_control_snapshot_operate_item_action, "field 'controlSnapShotChargingOperateItem'", ImageButton.class);
        snapshotButtonView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a burst of taps
        // triggers one snapshot.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onControlAgoraRemoteVideoSnapshot();
            }
        });
        target.deviceBatteryLevelImageView = Utils.findRequiredViewAsType(source, R.id.new_agora_control_devicebattery_level_imageview, "field 'deviceBatteryLevelImageView'", ImageView.class);
        target.circleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circleView'", CircleView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.commandPanel = Utils.findRequiredViewAsType(source, R.id.command_panel, "field 'commandPanel'", LinearLayout.class);
        // The return button only gets a click handler; no field of the activity is assigned from
        // it.
        view = Utils.findRequiredView(source, R.id.new_agora_video_retrun_button, "method 'onAgoraVideoReturned'");
        returnButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgoraVideoReturned();
            }
        });
    }

    @Override
    public void unbind() {
        NewAgoraVideoActivity target = this.target;
        // A second unbind throws here because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.controlContentContainer = null;
        target.agoraVideoGridContainer = null;
        target.agoraVideoFpsLabel = null;
        target.controlSpeakerOperateItem = null;
        target.controlMicOperateItem = null;
        target.controlBatteryChargingOperateItem = null;
        target.speed_control_toggle = null;
        target.controlSnapShotChargingOperateItem = null;
        target.deviceBatteryLevelImageView = null;
        target.circleView = null;
        target.progressBar = null;
        target.commandPanel = null;

        // Removing the listeners stops the views from reaching the activity through the click
        // handlers.
        snapshotButtonView.setOnClickListener(null);
        snapshotButtonView = null;
        returnButtonView.setOnClickListener(null);
        returnButtonView = null;
    }
}

package com.belmeVex.com.mvp.view.activity.device;

import android.os.Handler;
import android.view.View;
import android.widget.ToggleButton;

import com.belmeVex.com.R;
import com.tutk.IOTC.camera.InterfaceCtrl;

/**
 * Reacts to the monitor becoming ready. It hides the mask, pushes the initial stream settings and
 * wires the resolution and night-vision toggles.
 */
class NewVideoActivity$46$3 extends InterfaceCtrl.SimpleMonitorListener {
    final /* synthetic */ NewVideoActivity$46 this$1;

    NewVideoActivity$46$3(NewVideoActivity$46 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void monitorIsReady(int channel, boolean isSoftwareDecode) {
        // This flag is set on the callback thread before anything is posted to the UI thread.
        if (this.this$1.this$0.fisheyePanoramaEnabled) {
            this.this$1.this$0.fisheyeMonitorReadyReceived = true;
            NewVideoActivity.logStream("fisheye monitor bootstrap: monitorIsReady received");
        }
        NewVideoActivity.logStream("monitor ready: channel=" + channel + ", isSoftwareDecode=" + isSoftwareDecode);
        // Views and click listeners are touched only on the UI thread.
        this.this$1.this$0.runOnUiThread(() -> {
            if (this.this$1.this$0.maskView != null) {
                this.this$1.this$0.maskView.setVisibility(View.GONE);
            }

            // The status is requested first, and the settings follow 800 ms later.
            this.this$1.this$0.sendCheckStatusRequest("monitor ready");
            new Handler().postDelayed(() -> {
                if (this.this$1.this$0.fisheyePanoramaEnabled) {
                    // The flag is set before the settings are actually sent.
                    this.this$1.this$0.fisheyeMonitorBootstrapSettingsSent = true;
                    NewVideoActivity.logStream("fisheye monitor bootstrap: initial settings requested");
                }
                // Every ready event requests 1080, whatever the toggle currently shows.
                this.this$1.this$0.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetStreamResolutionReq.parseContent("CHANGE_RESOLUTION,1080"), "monitor ready set resolution 1080");
                // If isVolumeSettings is false, VOL, HINT_VOL and PET_VOL are set to 60, 60 and
                // 50. Otherwise only HINT_VOL is reapplied and the other two stay unchanged.
                if (!this.this$1.this$0.isVolumeSettings) {
                    this.this$1.this$0.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetVolumeReq.parseContent("VOL,60"), "monitor ready set VOL 60");
                    this.this$1.this$0.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetVolumeReq.parseContent("HINT_VOL,60"), "monitor ready set HINT_VOL 60");
                    this.this$1.this$0.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetVolumeReq.parseContent("PET_VOL,50"), "monitor ready set PET_VOL 50");
                } else {
                    this.this$1.this$0.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetVolumeReq.parseContent("HINT_VOL,60"), "monitor ready set HINT_VOL 60");
                }
            }, 800);

            ToggleButton resolutionChange = this.this$1.this$0.findViewById(R.id.tbt_change_resolution);
            // Each ready event replaces the listener installed by the previous one, so repeated
            // events do not stack handlers.
            resolutionChange.setOnCheckedChangeListener(new NewVideoActivity$46$3$1(this));

            // Uses the same guard order as the tbt_change_resolution listener: suppress flag, user
            // press, command slot.
            this.this$1.this$0.tbResolutionChange.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (this.this$1.this$0.suppressManualDeviceToggleCallback) {
                    return;
                }
                if (!buttonView.isPressed()) {
                    return;
                }
                if (!this.this$1.this$0.tryAcquireManualDeviceCommand()) {
                    this.this$1.this$0.revertManualToggle(buttonView, isChecked);
                    return;
                }
                this.this$1.this$0.tbResolutionChange.setEnabled(false);

                if (isChecked) {
                    this.this$1.this$0.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetStreamResolutionReq.parseContent("CHANGE_RESOLUTION,1080"), "resolution switch set 1080");
                } else {
                    this.this$1.this$0.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetStreamResolutionReq.parseContent("CHANGE_RESOLUTION,360"), "resolution switch set 360");
                }

                new Handler().postDelayed(() -> this.this$1.this$0.sendCheckStatusRequest("resolution switch"), 800);
            });

            this.this$1.this$0.tbNightVisionChange.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (this.this$1.this$0.suppressManualDeviceToggleCallback) {
                    return;
                }
                if (!buttonView.isPressed()) {
                    return;
                }
                if (!this.this$1.this$0.tryAcquireManualDeviceCommand()) {
                    this.this$1.this$0.revertManualToggle(buttonView, isChecked);
                    // On refusal the disabled background follows isChecked, while the accepted
                    // path below uses the inverse mapping.
                    this.this$1.this$0.tbNightVisionChange.setBackgroundResource(isChecked ? R.drawable.tb_operate_night_vision_night_background_disable_layerlist : R.drawable.tb_operate_night_vision_light_background_disable_layerlist);
                    return;
                }
                this.this$1.this$0.tbNightVisionChange.setBackgroundResource(!isChecked ? R.drawable.tb_operate_night_vision_night_background_disable_layerlist : R.drawable.tb_operate_night_vision_light_background_disable_layerlist);
                this.this$1.this$0.tbNightVisionChange.setEnabled(false);

                // Checked sends NIGHT_MODE 1 and unchecked sends NIGHT_MODE 0.
                if (isChecked) {
                    this.this$1.this$0.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetManualNightVisionReq.parseContent("NIGHT_MODE,1"), "night vision switch set 1");
                } else {
                    this.this$1.this$0.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetManualNightVisionReq.parseContent("NIGHT_MODE,0"), "night vision switch set 0");
                }

                new Handler().postDelayed(() -> this.this$1.this$0.sendCheckStatusRequest("night vision switch"), 800);
            });
        });
    }
}

package com.belmeVex.com.mvp.view.activity.device;

import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.belmeVex.com.R;

class NewVideoActivity$46$3$1 implements CompoundButton.OnCheckedChangeListener {
    final /* synthetic */ NewVideoActivity$46$3 this$2;

    NewVideoActivity$46$3$1(NewVideoActivity$46$3 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores check changes made while the suppress flag is set.
        if (this.this$2.this$1.this$0.suppressManualDeviceToggleCallback) {
            return;
        }
        // Only changes that come from the user pressing the button continue.
        if (!buttonView.isPressed()) {
            return;
        }
        // If another manual command holds the slot, the toggle is reverted and nothing is sent.
        if (!this.this$2.this$1.this$0.tryAcquireManualDeviceCommand()) {
            this.this$2.this$1.this$0.revertManualToggle(buttonView, isChecked);
            return;
        }
        ((ToggleButton) this.this$2.this$1.this$0.findViewById(R.id.tbt_change_resolution)).setEnabled(false);

        if (isChecked) {
            this.this$2.this$1.this$0.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetStreamResolutionReq.parseContent("CHANGE_RESOLUTION,1080"), "resolution toggle button set 1080");
        } else {
            this.this$2.this$1.this$0.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetStreamResolutionReq.parseContent("CHANGE_RESOLUTION,360"), "resolution toggle button set 360");
        }

        // The status is queried again 800 ms later so the UI can reflect what the device applied.
        new Handler().postDelayed(() -> this.this$2.this$1.this$0.sendCheckStatusRequest("resolution toggle button"), 800);
    }
}

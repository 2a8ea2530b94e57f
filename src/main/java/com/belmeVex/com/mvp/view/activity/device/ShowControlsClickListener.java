/*
 * Passes each click on its view to NewVideoActivity.onViewClickedSecond, along with the same
 * sixteen views the sibling listener carries: one TextView, two ImageButtons and thirteen
 * ConstraintLayouts. Only the activity method called differs. The views are stored once in the
 * constructor and handed over unchanged on every click. The listener holds no state beyond these
 * references, so any effect of the click comes from the activity.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ShowControlsClickListener implements View.OnClickListener {
    /**
     * Final references fixed at construction: each click passes the same view objects, and the
     * activity reads their current state rather than a snapshot.
     */
    public final NewVideoActivity newVideoActivity;
    public final TextView tvFps;
    public final ImageButton ttsButton;
    public final ConstraintLayout videoActionContainerWrapper;
    public final ConstraintLayout modeItems;
    public final ConstraintLayout operateItems;
    public final ConstraintLayout controlTwoHandsLeftItem;
    public final ConstraintLayout controlTwoHandsRightItem;
    public final ConstraintLayout controlTwoHandsLeftRockerItem;
    public final ConstraintLayout controlTwoHandsRightRockerItem;
    public final ConstraintLayout videoControlContainer;
    public final ConstraintLayout videoRockerControlContainer;
    public final ConstraintLayout videoRockerControlTips;
    public final ConstraintLayout joystickMasks;
    public final ConstraintLayout leftTips;
    public final ConstraintLayout rightTips;
    public final ImageButton ibRecordVideo;

    /**
     * Nothing is validated; a null activity surfaces as a NullPointerException only on the first
     * click, while null views are simply forwarded.
     */
    public ShowControlsClickListener(NewVideoActivity newVideoActivity, TextView tvFps, ImageButton ttsButton, ConstraintLayout videoActionContainerWrapper, ConstraintLayout modeItems, ConstraintLayout operateItems, ConstraintLayout controlTwoHandsLeftItem, ConstraintLayout controlTwoHandsRightItem, ConstraintLayout controlTwoHandsLeftRockerItem, ConstraintLayout controlTwoHandsRightRockerItem, ConstraintLayout videoControlContainer, ConstraintLayout videoRockerControlContainer, ConstraintLayout videoRockerControlTips, ConstraintLayout joystickMasks, ConstraintLayout leftTips, ConstraintLayout rightTips, ImageButton ibRecordVideo) {
        this.newVideoActivity = newVideoActivity;
        this.tvFps = tvFps;
        this.ttsButton = ttsButton;
        this.videoActionContainerWrapper = videoActionContainerWrapper;
        this.modeItems = modeItems;
        this.operateItems = operateItems;
        this.controlTwoHandsLeftItem = controlTwoHandsLeftItem;
        this.controlTwoHandsRightItem = controlTwoHandsRightItem;
        this.controlTwoHandsLeftRockerItem = controlTwoHandsLeftRockerItem;
        this.controlTwoHandsRightRockerItem = controlTwoHandsRightRockerItem;
        this.videoControlContainer = videoControlContainer;
        this.videoRockerControlContainer = videoRockerControlContainer;
        this.videoRockerControlTips = videoRockerControlTips;
        this.joystickMasks = joystickMasks;
        this.leftTips = leftTips;
        this.rightTips = rightTips;
        this.ibRecordVideo = ibRecordVideo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The arguments follow the parameter order of onViewClickedSecond, with the clicked view
        // last. Because thirteen arguments have the same ConstraintLayout type, a reordering would
        // still compile yet pass the wrong containers.
        this.newVideoActivity.onViewClickedSecond(this.tvFps, this.ttsButton, this.videoActionContainerWrapper, this.modeItems, this.operateItems, this.controlTwoHandsLeftItem, this.controlTwoHandsRightItem, this.controlTwoHandsLeftRockerItem, this.controlTwoHandsRightRockerItem, this.videoControlContainer, this.videoRockerControlContainer, this.videoRockerControlTips, this.joystickMasks, this.leftTips, this.rightTips, this.ibRecordVideo, view);
    }
}

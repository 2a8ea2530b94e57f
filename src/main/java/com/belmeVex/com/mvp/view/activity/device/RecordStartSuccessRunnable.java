/*
 * Runs after recording starts. It shows a toast, then, unless the activity is marked finished,
 * shows an empty elapsed-time label and starts the activity's recording countdown timer.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ToastUtils;

class RecordStartSuccessRunnable implements Runnable {

    final NewVideoActivity.RecordOnClickListener recordOnClickListener;

    RecordStartSuccessRunnable(final NewVideoActivity.RecordOnClickListener recordOnClickListener) {
        this.recordOnClickListener = recordOnClickListener;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.toast_start_video);
        // The toast is shown either way; the time label and timer are touched only while the
        // activity is not finished.
        if (recordOnClickListener.activity.isFinish) {
            return;
        }
        recordOnClickListener.activity.tv_record_video_time.setVisibility(View.VISIBLE);
        recordOnClickListener.activity.tv_record_video_time.setText(new StringBuilder(""));
        recordOnClickListener.activity.videoRecordingCountDownTimer.start();
    }
}

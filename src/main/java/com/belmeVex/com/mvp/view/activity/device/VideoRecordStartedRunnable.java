/*
 * Marks a recording as started on VideoActivity: it shows the start toast, reveals the recording
 * time label and starts the activity's recording countdown timer. It changes views, so it must run
 * on the main thread.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ToastUtils;

class VideoRecordStartedRunnable implements Runnable {
    final VideoActivity.RecordOnClickListener listener;

    VideoRecordStartedRunnable(final VideoActivity.RecordOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.toast_start_video);
        listener.activity.tv_record_video_time.setVisibility(View.VISIBLE);
        // The label is set before the timer starts, so it already reads 30S when it becomes
        // visible.
        listener.activity.tv_record_video_time.setText(new StringBuilder("30S"));
        listener.activity.videoRecordingCountDownTimer.start();
    }
}

/*
 * Handles a failed recording start on VideoActivity by showing the start-error toast and putting
 * the record controls back in their idle state, reaching the views through the listener's activity
 * field. It changes views, so it must run on the main thread.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ToastUtils;

class VideoRecordFailedRunnable implements Runnable {
    final VideoActivity.RecordOnClickListener listener;

    VideoRecordFailedRunnable(final VideoActivity.RecordOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.toast_start_err);
        listener.activity.ivVideo.setVisibility(View.VISIBLE);
        listener.activity.ivVideoed.setVisibility(View.INVISIBLE);
        // Showing the plain take-video image and hiding its pressed version leaves the record
        // button looking idle again.
        listener.activity.takeVideoImageView.setVisibility(View.VISIBLE);
        listener.activity.takeVideoPressedImageView.setVisibility(View.INVISIBLE);
        listener.activity.ivVideo.setVisibility(View.GONE);
        listener.activity.ivVideoed.setVisibility(View.GONE);
    }
}

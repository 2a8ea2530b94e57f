/*
 * Reports how a recording ended and resets the record controls on VideoActivity; the outcome is
 * fixed when the runnable is built, not checked when it runs. It changes views, so it must run on
 * the main thread.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ToastUtils;

class VideoRecordResultRunnable implements Runnable {
    final VideoActivity activity;
    final boolean isRecordingMp4FileExisted;

    VideoRecordResultRunnable(final VideoActivity activity, final boolean isRecordingMp4FileExisted) {
        this.activity = activity;
        this.isRecordingMp4FileExisted = isRecordingMp4FileExisted;
    }

    @Override
    public void run() {
        // The flag alone picks the toast: true shows toast_start_sus and false shows
        // toast_start_err, for example a recording file that was never created.
        if (isRecordingMp4FileExisted) {
            ToastUtils.showToast(R.string.toast_start_sus);
        } else {
            ToastUtils.showToast(R.string.toast_start_err);
        }
        // The same control reset follows either toast, so the buttons return to idle whether the
        // recording succeeded or not.
        activity.ivVideo.setVisibility(View.VISIBLE);
        activity.ivVideoed.setVisibility(View.INVISIBLE);
        activity.takeVideoImageView.setVisibility(View.VISIBLE);
        activity.takeVideoPressedImageView.setVisibility(View.INVISIBLE);
        activity.ivVideo.setVisibility(View.GONE);
        activity.ivVideoed.setVisibility(View.GONE);
    }
}

/*
 * Runs after a recording fails to start. It always shows an error toast, then resets the record
 * controls through the activity reached via the listener that created it, unless the activity is
 * marked finished.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ToastUtils;

class RecordStartFailureRunnable implements Runnable {

    final NewVideoActivity.RecordOnClickListener recordOnClickListener;

    RecordStartFailureRunnable(final NewVideoActivity.RecordOnClickListener recordOnClickListener) {
        this.recordOnClickListener = recordOnClickListener;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.toast_start_err);
        // The toast above still shows when the activity is finished; only the view changes are
        // skipped.
        if(recordOnClickListener.activity.isFinish) {
            return;
        }
        recordOnClickListener.activity.ivVideo.setVisibility(View.VISIBLE);
        recordOnClickListener.activity.ivVideoed.setVisibility(View.INVISIBLE);
        recordOnClickListener.activity.takeVideoImageView.setVisibility(View.VISIBLE);
        recordOnClickListener.activity.takeVideoPressedImageView.setVisibility(View.INVISIBLE);
        recordOnClickListener.activity.ivVideo.setVisibility(View.GONE);
        recordOnClickListener.activity.ivVideoed.setVisibility(View.GONE);
    }
}

package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ToastUtils;

// 开始录像
class NewVideoActivity$41 implements Runnable {
    final /* synthetic */ NewVideoActivity this$0;
    final /* synthetic */ boolean val$isRecordingMp4FileExisted;

    NewVideoActivity$41(NewVideoActivity this$0, boolean isRecordingMp4FileExisted) {
        this.this$0 = this$0;
        this.val$isRecordingMp4FileExisted = isRecordingMp4FileExisted;
    }

    @Override
    public void run() {
        if (this.val$isRecordingMp4FileExisted) {
            ToastUtils.showToast(R.string.toast_start_sus);
        } else {
            ToastUtils.showToast(R.string.toast_start_err);
        }
        // The toast still appears after the activity starts finishing, but the views are left
        // alone.
        if (this.this$0.isFinish) {
            return;
        }

        this.this$0.ivVideo.setVisibility(View.VISIBLE);
        this.this$0.ivVideoed.setVisibility(View.INVISIBLE);
        this.this$0.takeVideoImageView.setVisibility(View.VISIBLE);
        this.this$0.takeVideoPressedImageView.setVisibility(View.INVISIBLE);

        // 录像图标不显示
        this.this$0.ivVideo.setVisibility(View.GONE);
        this.this$0.ivVideoed.setVisibility(View.GONE);
    }
}

/*
 * Shows a single file full screen: a path ending in mp4 plays in a video view with play and pause
 * buttons, and any other path loads into a zoomable image view through Glide. setPath must be
 * called before the views are built, because initView reads the path. An optional listener hears
 * when playback starts, either when the video is first prepared or when play is tapped, and hears
 * a stop whenever the dialog is dismissed. onPause pauses playback, and onDestroy drops the video
 * view reference, which the later handlers check for null.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseDialogX;
import com.belmeVex.com.utils.ui.CenterVideoView;

public class SeeFileDialog extends BaseDialogX {
    private static final String TAG = "SeeFileDialog";
    @BindView(R.id.videoview)
    CenterVideoView videoView;
    @BindView(R.id.iv_dialog)
    PhotoView imageView;
    @BindView(R.id.iv_video_play)
    ImageView playImageView;
    @BindView(R.id.iv_video_pause)
    ImageView pauseImageView;
    @BindView(R.id.iv_dis)
    ImageView ivD;
    /**
     * File to display, set through setPath. initView takes its last three characters, so it must
     * hold at least three characters by then.
     */
    private String path;
    private OnVideoPlaybackStateListener videoPlaybackStateListener;

    public void setPath(String path) {
        this.path = path;
    }

    public void setVideoPlaybackStateListener(OnVideoPlaybackStateListener listener) {
        videoPlaybackStateListener = listener;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops when the fragment pauses, and the play button is shown afterwards so the
        // user can resume it by hand.
        if (videoView != null && videoView.isPlaying()){
            videoView.pause();
        }
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            showPlayButton();
        }
    }

    @Override
    protected void config(Dialog dialog) {

    }

    @Override
    protected void initView(View view) {

        // 按文件后缀判断是否为视频
        String substring = path.substring(path.length() - 3);
        Log.i(TAG, "initView: " + substring);
        // The check is an exact, case-sensitive match on the last three characters, so "clip.mp4"
        // plays as video while "clip.MP4" takes the image branch.
        if (substring.equals("mp4")) {
            // Playback starts as soon as the media is prepared, after the view is resized to the
            // video's own width and height.
            videoView.setOnPreparedListener(mp -> {
                videoView.updateVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
                videoView.start();
                notifyVideoPlaybackStarted();
                showPauseButton();
            });
            // At the end, the video rewinds to the start and shows the play button without sending
            // a stopped notification.
            videoView.setOnCompletionListener(mp -> {
                videoView.seekTo(0);
                showPlayButton();
            });
            videoView.setVideoPath(path);
            videoView.setVisibility(View.VISIBLE);
            // Pause is shown at once because the prepared listener starts playback without a tap.
            pauseImageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(path).into(imageView);
            // Passing false hides both playback buttons, since an image has nothing to play.
            showControlButtons(false);
        }
        playImageView.setOnClickListener(v -> {
            // videoView is set to null in onDestroy, so a click arriving after that does nothing.
            if(videoView==null)return;
            videoView.start();
            notifyVideoPlaybackStarted();
            showPauseButton();
        });
        pauseImageView.setOnClickListener(v -> {
            if(videoView==null)return;
            if (videoView.isPlaying()){
                videoView.pause();
            }
            showPlayButton();
        });
        ivD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_see_file;
    }

    @Override
    protected int setStyle() {
        return R.style.DialogFragment1;
    }

    private void showPlayButton() {
        showControlButtons(true);
        playImageView.setVisibility(View.VISIBLE);
        pauseImageView.setVisibility(View.GONE);
    }

    private void showPauseButton() {
        showControlButtons(true);
        playImageView.setVisibility(View.GONE);
        pauseImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Only false changes anything, hiding both buttons; with true, the callers set each button
     * themselves right afterwards.
     */
    private void showControlButtons(boolean video) {
        if (!video) {
            playImageView.setVisibility(View.GONE);
            pauseImageView.setVisibility(View.GONE);
        }
    }

   @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses and releases the reference; onPause and the click handlers all guard against this
        // null.
        if (videoView != null) {
            videoView.pause();
            videoView = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Sent on every dismiss, including for image files where no start was ever sent.
        notifyVideoPlaybackStopped();
        super.onDismiss(dialog);
    }

    private void notifyVideoPlaybackStarted() {
        if (videoPlaybackStateListener != null) {
            videoPlaybackStateListener.onVideoPlaybackStarted();
        }
    }

    private void notifyVideoPlaybackStopped() {
        if (videoPlaybackStateListener != null) {
            videoPlaybackStateListener.onVideoPlaybackStopped();
        }
    }

    @Override
    protected void initOnStart() {
        // Applies the window size, dim and full-screen flag each time the dialog starts.
        refreshLayout();
    }

    /**
     * 刷新布局
     */
    public void refreshLayout() {
        // 获取dialog对象
        if (getDialog() == null || getDialog().getWindow() == null) return;
        Window window = getDialog().getWindow();
        // 设置dialog的位置和大小
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置背景透明度
        params.dimAmount = 0.5f;
        // 设置dialog宽
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置dialog高
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置dialog对齐方式
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        // 检查屏幕方向并设置窗口标志
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape hides the status bar through FLAG_FULLSCREEN and portrait clears it, so
            // calling this public method again after a rotation updates the window to match.
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public interface OnVideoPlaybackStateListener {
        void onVideoPlaybackStarted();

        void onVideoPlaybackStopped();
    }

}

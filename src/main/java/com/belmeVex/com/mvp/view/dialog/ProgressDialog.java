package com.belmeVex.com.mvp.view.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseDialogX;
import com.belmeVex.com.utils.ui.CircleProgressView;

/**
 * Shows the progress of an APK download (see DownloadApkListener) as a ring and its percentage.
 * Once {@link #onDownFinish()} is called, a tap on the text or the ring calls the
 * {@link OnOpenAPKListener}, which installs the file.
 * <p>
 * The download callbacks may arrive before the view exists (show() commits asynchronously), so the
 * latest state is kept in fields and applied when the view is created. All methods must be called
 * on the main thread.
 */
public class ProgressDialog extends BaseDialogX {

    @BindView(R.id.view_dialog_progress)
    CircleProgressView viewDialogProgress;
    @BindView(R.id.tv_dialog_progress)
    TextView tvDialogProgress;

    private OnOpenAPKListener onOpenAPKListener;
    private int progress;
    private boolean finished;

    public void setOnOpenAPKListener(OnOpenAPKListener listener) {
        this.onOpenAPKListener = listener;
    }

    /**
     * @param progress percentage done, 0 to 100
     * @param max      total size in bytes (not shown)
     * @param min      bytes downloaded so far (not shown)
     */
    public void setProgress(int progress, Long max, Long min) {
        this.progress = Math.max(0, Math.min(100, progress));
        showState();
    }

    /**
     * The file is complete: the ring is filled, the dialog becomes cancelable and a tap opens the
     * installer through the listener.
     */
    public void onDownFinish() {
        finished = true;
        progress = 100;
        setCancelable(true);
        showState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress;
    }

    @Override
    protected int setStyle() {
        return R.style.DialogFragment;
    }

    @Override
    protected void initView(View view) {
        View.OnClickListener openListener = v -> {
            if (finished && onOpenAPKListener != null) {
                onOpenAPKListener.openAPK();
            }
        };
        tvDialogProgress.setOnClickListener(openListener);
        viewDialogProgress.setOnClickListener(openListener);
        showState();
    }

    @Override
    protected void initOnStart() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
    }

    @Override
    protected void config(@NonNull Dialog dialog) {
        // The download runs on; the dialog cannot be dismissed until it has finished.
        setCancelable(finished);
        dialog.setCanceledOnTouchOutside(false);
    }

    private void showState() {
        if (viewDialogProgress == null || tvDialogProgress == null) {
            return;
        }
        viewDialogProgress.setProgress(progress);
        tvDialogProgress.setText(progress + "%");
    }

    /**
     * Called when the user taps the finished download.
     */
    public interface OnOpenAPKListener {
        void openAPK();
    }
}

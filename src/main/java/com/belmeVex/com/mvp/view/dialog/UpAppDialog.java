package com.belmeVex.com.mvp.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseDialogX;

/**
 * Asks the user to download a new app version. The release note is shown in the content text;
 * the close image just dismisses, the download text calls {@link OnDownClickListener#onDown()}
 * (which starts the download, e.g. FileDownUtils with a DownloadApkListener that shows
 * {@link ProgressDialog}) and then dismisses.
 */
public class UpAppDialog extends BaseDialogX {

    private static final String ARG_CONTENT = "content";

    @BindView(R.id.iv_file_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_dialog_down)
    TextView tvDown;
    @BindView(R.id.tv_up_content_dialog)
    TextView tvUpContent;

    private OnDownClickListener onDownClickListener;

    /**
     * @param content the release note of the new version; null or empty keeps the layout's text
     */
    public static UpAppDialog newInstance(String content) {
        UpAppDialog dialog = new UpAppDialog();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDownClickListener(OnDownClickListener listener) {
        this.onDownClickListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_up_app;
    }

    @Override
    protected int setStyle() {
        return R.style.DialogFragment;
    }

    @Override
    protected void initView(View view) {
        String content = getArguments() != null ? getArguments().getString(ARG_CONTENT) : null;
        if (!TextUtils.isEmpty(content)) {
            tvUpContent.setText(content);
        }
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
        // Only the close image or the download text end the dialog.
        setCancelable(false);
    }

    @OnClick({R.id.iv_file_cancel, R.id.tv_dialog_down})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_dialog_down && onDownClickListener != null) {
            onDownClickListener.onDown();
        }
        dismissAllowingStateLoss();
    }

    public interface OnDownClickListener {
        void onDown();
    }
}

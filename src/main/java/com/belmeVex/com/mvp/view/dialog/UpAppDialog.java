package com.belmeVex.com.mvp.view.dialog;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.belmeVex.com.base.DownloadApkListener;
import com.belmeVex.com.utils.FileDownUtils;

import java.io.File;

/**
 * Asks the user to download a new app version. The close image just dismisses; the download text
 * starts {@link FileDownUtils}' download of the APK at the given URL into the app's download
 * folder, reporting to the host that shows this dialog (the parent fragment, else the activity),
 * which must be a {@link DownloadApkListener} (DeviceFragment, whose listener shows
 * {@link ProgressDialog} and installs the file), and then dismisses.
 */
public class UpAppDialog extends BaseDialogX {

    private static final String ARG_URL = "url";

    @BindView(R.id.iv_file_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_dialog_down)
    TextView tvDown;
    @BindView(R.id.tv_up_content_dialog)
    TextView tvUpContent;

    /**
     * @param url the APK to download; relative to the main API or absolute
     */
    public static UpAppDialog newInstance(String url) {
        UpAppDialog dialog = new UpAppDialog();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        dialog.setArguments(args);
        return dialog;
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
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        if (view.getId() == R.id.tv_dialog_down && !TextUtils.isEmpty(url)
                && host instanceof DownloadApkListener) {
            File folder = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            String name = Uri.parse(url).getLastPathSegment();
            File apk = new File(folder != null ? folder : requireContext().getFilesDir(),
                    TextUtils.isEmpty(name) ? "update.apk" : name);
            FileDownUtils.getInstance().download(url, apk.getPath(), (DownloadApkListener) host);
        }
        dismissAllowingStateLoss();
    }
}

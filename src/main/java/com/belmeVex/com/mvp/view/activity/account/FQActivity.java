/*
 * Shows a PDF manual once storage permissions are granted, caching the file in the app's files
 * directory. initDatas finds the PDFView, creates a main-looper Handler, asks for permissions and
 * wires the back button. The permission listener calls startLoadPdf when permissions are granted
 * or already held; otherwise it shows a dialog that asks again or sends the user to app settings.
 * startLoadPdf either loads the cached file at once or downloads it on a background thread. That
 * thread reports back through the Handler with what 1 for failure or what 2 for success.
 */
package com.belmeVex.com.mvp.view.activity.account;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.http.ApiConfig;
import com.belmeVex.com.utils.PermissionUtil;
import com.belmeVex.com.utils.ToastUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class FQActivity extends BaseActivity {
    @BindView(R.id.iv_fq_back)
    ImageView imageView;
    private PDFView pdfView;
    private static final String TAG = "FQActivity";
    /**
     * Static, so all instances share one Handler; each initDatas replaces it, and the download
     * thread posts to whichever Handler the field holds when it finishes.
     */
    private static Handler mHandler;

    /**
     * Used both when requesting and to filter results in onRequestPermissionsResult.
     */
    private final int PERMISSION_REQUEST_CODE = 10005;
    private final PermissionUtil.OnPermissionsListener permissionsListener = new PermissionUtil.OnPermissionsListener() {
        @Override
        public void onPermissionsOwned() {
            LogUtils.e(TAG, "onPermissionsOwned");
            // Both the already-granted path and the just-granted path end in startLoadPdf, so the
            // PDF loads either way.
            startLoadPdf();
        }

        @Override
        public void onPermissionsForbidden(String[] permissions, int[] grantResults, ArrayList<String> pmList) {
            // The dialog's button opens this app's details page in system settings and then
            // finishes the activity, so the request runs again when the screen is next opened.
            LogUtils.e(TAG, "以下权限被禁止：" + pmList.toString());

            // 当勾选“以后不再询问”选项的时候，跳转到设置界面
            new AlertDialog.Builder(FQActivity.this)
                    .setTitle("警告")
                    .setMessage("请前往设置中手动打开" + pmList + "权限！")
                    .setPositiveButton("确定", (d, i) -> {
                        final Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                        finish();
                    })
                    .create()
                    .show();
        }

        @Override
        public void onPermissionsDenied(String[] permissions, int[] grantResults, ArrayList<String> pmList) {
            LogUtils.e(TAG, "以下权限被拒绝授权：" + pmList.toString());
            // The button re-requests only the refused permissions with the same code and listener,
            // so another refusal brings the user back to this dialog.
            new AlertDialog.Builder(FQActivity.this)
                    .setTitle("提示")
                    .setMessage("【" + pmList + "】权限为应用必要权限，请授权")
                    .setPositiveButton("确定", (d, i) -> PermissionUtil.requestByPermissionName(FQActivity.this, pmList.toArray(new String[0]), PERMISSION_REQUEST_CODE, permissionsListener))
                    .create()
                    .show();
        }

        @Override
        public void onPermissionsSucceed() {
            LogUtils.e(TAG, "onPermissionsSucceed");
            startLoadPdf();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        pdfView = findViewById(R.id.pdfView_fq);
        // Runs on the main thread, where the dialog and PDFView are touched; what 1 only closes
        // the dialog, and what 2 also loads the File carried in obj.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    disMissDialog();
                } else if (msg.what == 2) {
                    File file = (File) msg.obj;
                    disMissDialog();
                    pdfView.fromFile(file).enableSwipe(true).load();
                }
            }
        };
        // Loading starts only from the permission listener, so nothing is shown until the request
        // resolves.
        requestStoragePermissions();

        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fq;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    public void requestStoragePermissions() {
        PermissionUtil.requestByGroupName(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE,
                permissionsListener);
    }

    private void startLoadPdf() {
        // The file's existence is treated as the cache marker. The failure paths delete it so that
        // the next open downloads it again.
        File file = new File(getFilesDir(), "test.pdf");
        if (file.exists()) {
            pdfView.fromFile(file).enableSwipe(true).load();
        } else {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            try {
                // The empty placeholder is created before any download; if creation fails the
                // method returns without showing the dialog or fetching anything.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            showDialog();
            // Network and file I/O run off the main thread, and results return only through
            // mHandler.
            new Thread(() -> {
                InputStream inputStream;
                try {
                    // articleUrl builds the address from the relative path; the connection is left
                    // at its defaults, so a plain GET is sent.
                    URL url = new URL(ApiConfig.articleUrl("article/meijia/M50X/instructionForUse.pdf"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // Any status other than 200 deletes the placeholder, closes the dialog and
                    // toasts the code, so the next open tries again.
                    if (connection.getResponseCode() == 200) {
                        inputStream = new BufferedInputStream(connection.getInputStream());
                    } else {
                        file.delete();
                        mHandler.sendEmptyMessage(1);
                        ToastUtils.showToast("错误码为" + connection.getResponseCode());
                        return;
                    }

                } catch (IOException e) {
                    mHandler.sendEmptyMessage(1);
                    file.delete();
                    return;
                }

                FileOutputStream outputStream;
                try {
                    outputStream = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    file.delete();
                    mHandler.sendEmptyMessage(1);
                    return;
                }

                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                byte[] bytes = new byte[1024];
                int len;
                try {
                    while ((len = inputStream.read(bytes)) > 0) {
                        outputStream.write(bytes, 0, len);
                    }
                    inputStream.close();
                    outputStream.close();

                    // The File goes in obj with what 2, which tells the handler to close the
                    // dialog and load it.
                    Message message = Message.obtain();
                    message.obj = file;
                    message.what = 2;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A partly written file is deleted here, so the exists check in startLoadPdf
                    // does not later treat it as cached.
                    file.delete();
                    mHandler.sendEmptyMessage(1);
                    return;
                }
            }).start();
        }
    }

    /**
     * Only results for PERMISSION_REQUEST_CODE reach the shared listener; other codes go to super alone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                PermissionUtil.onRequestPermissionsResult(this, permissions, grantResults, permissionsListener, false);
                break;
        }
    }
}

package com.belmeVex.com.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.belmeVex.com.base.DownloadApkListener;
import com.belmeVex.com.http.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads a file (the app's update APK) through the app's HttpService ({@code down}, a streaming
 * GET; a relative URL is resolved against the main API) and opens the system installer on it.
 * Download callbacks come from the download thread, in the order start, progress..., then finish
 * or error.
 */
public class FileDownUtils {

    private static final String TAG = "FileDownUtils";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    /**
     * Matches the FileProvider authority in the manifest: the package name plus ".fileProvider".
     */
    private static final String FILE_PROVIDER_SUFFIX = ".fileProvider";

    private static volatile FileDownUtils instance;

    private FileDownUtils() {
    }

    public static FileDownUtils getInstance() {
        if (instance == null) {
            synchronized (FileDownUtils.class) {
                if (instance == null) {
                    instance = new FileDownUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Downloads url into savePath (parent folders are created, an old file is overwritten) on a
     * new thread. The bytes go to a ".tmp" file first, renamed when complete, so a broken download
     * never leaves a partial file under savePath. Progress is reported each time the percentage
     * changes; when the server sends no length, progress stays 0 until the end.
     */
    public void download(@NonNull String url, @NonNull String savePath, @NonNull DownloadApkListener listener) {
        listener.onDownStart();
        new Thread(() -> {
            try {
                Response<ResponseBody> response = HttpManager.getHttpService().down(url).execute();
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    listener.onDownError("HTTP " + response.code());
                    return;
                }
                File target = new File(savePath);
                try (ResponseBody b = body) {
                    writeBody(b, target, listener);
                }
                listener.onDownFinish(target.getAbsolutePath());
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "download failed: " + url, e);
                listener.onDownError(e.getMessage() == null ? e.toString() : e.getMessage());
            }
        }, TAG).start();
    }

    private static void writeBody(ResponseBody body, File target, DownloadApkListener listener) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        File temp = new File(target.getPath() + ".tmp");
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    listener.onDownProgress(percent, total, done);
                }
            }
        }
        if (lastPercent != 100) {
            listener.onDownProgress(100, total > 0 ? total : done, done);
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!temp.renameTo(target)) {
            throw new IOException("cannot rename " + temp + " to " + target);
        }
    }

    /**
     * Opens the system installer on the APK at path. A null or missing file does nothing. Where
     * the user has not yet allowed this app to install packages (Android 8+), the matching
     * settings page opens instead.
     */
    public void installApk(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            Log.w(TAG, "installApk: no file");
            return;
        }
        File apk = new File(path);
        if (!apk.isFile()) {
            Log.w(TAG, "installApk: not found " + path);
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && !context.getPackageManager().canRequestPackageInstalls()) {
                Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + context.getPackageName()));
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(settings);
                return;
            }
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, apk);
            } else {
                uri = Uri.fromFile(apk);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, APK_MIME_TYPE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Log.e(TAG, "installApk failed: " + path, e);
        }
    }
}

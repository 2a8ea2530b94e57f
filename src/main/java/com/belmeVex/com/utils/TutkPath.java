package com.belmeVex.com.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where snapshots and recordings are kept, all inside the app's own files folder on external
 * storage (Android/data/&lt;package&gt;/files), or the internal files folder when no external storage
 * is mounted. Neither needs a storage permission and both are removed with the app.
 * <ul>
 * <li>PATH_RESOURCES_CACHE_PICTURE/&lt;mid&gt;/: the user's gallery. GalleryActivity lists the
 * .jpg and .mp4 files there, snapshots (getCaptureCachePath) and recordings and playback
 * downloads (VideoActivity, EventFileDownloader, TutkPlaybackController) are saved there.</li>
 * <li>PATH_RESOURCES_TEMP_PICTURE/: a snapshot while it is being taken (getCapturePath), before
 * VideoActivity copies it into the gallery folder and deletes it.</li>
 * </ul>
 * init must run first (VamApplication.onCreate); until then the two paths are null.
 */
public class TutkPath {

    private static final String TAG = TutkPath.class.getName();

    private static final String DIR_ROOT = "Tutk";
    private static final String DIR_CACHE_PICTURE = "CachePicture";
    private static final String DIR_TEMP_PICTURE = "TempPicture";
    private static final String DIR_RECORD = "Record";

    /**
     * Folder of the per-user gallery folders, without a trailing separator. Callers append
     * File.separator and the user's mid.
     */
    public static String PATH_RESOURCES_CACHE_PICTURE;

    /**
     * Folder for snapshots in progress, without a trailing separator.
     */
    public static String PATH_RESOURCES_TEMP_PICTURE;

    private static String pathResourcesRecord;
    private static String fileNameSuffix = "";

    private TutkPath() {
    }

    /**
     * Sets the folders under the app's files folder and creates them. packageName ends every
     * file name made here (as in the Agora snapshot names), so a file copied out of the app still
     * tells where it came from. Calling it again recomputes the same folders.
     */
    public static void init(Context context, String packageName) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            // No external storage mounted: fall back to internal storage.
            base = context.getFilesDir();
        }
        File root = new File(base, DIR_ROOT);
        PATH_RESOURCES_CACHE_PICTURE = new File(root, DIR_CACHE_PICTURE).getAbsolutePath();
        PATH_RESOURCES_TEMP_PICTURE = new File(root, DIR_TEMP_PICTURE).getAbsolutePath();
        pathResourcesRecord = new File(root, DIR_RECORD).getAbsolutePath();
        fileNameSuffix = TextUtils.isEmpty(packageName) ? "" : "_" + packageName;
        ensureDir(PATH_RESOURCES_CACHE_PICTURE);
        ensureDir(PATH_RESOURCES_TEMP_PICTURE);
        ensureDir(pathResourcesRecord);
        Log.d(TAG, "init, gallery folder = " + PATH_RESOURCES_CACHE_PICTURE);
    }

    /**
     * A new file path for a snapshot being taken, in the temp folder (created if missing):
     * TempPicture/Snapshot_&lt;time&gt;_&lt;package&gt;.jpg. The file itself is not created.
     */
    public static String getCapturePath() {
        ensureDir(PATH_RESOURCES_TEMP_PICTURE);
        return new File(PATH_RESOURCES_TEMP_PICTURE, newFileName("Snapshot", ".jpg")).getAbsolutePath();
    }

    /**
     * A new file path for a snapshot in the user's gallery folder (created if missing):
     * CachePicture/&lt;mid&gt;/Snapshot_&lt;time&gt;_&lt;package&gt;.jpg, where GalleryActivity will list it.
     * With no mid the file goes straight into CachePicture. The file itself is not created.
     */
    public static String getCaptureCachePath(String mid) {
        String dir = TextUtils.isEmpty(mid)
                ? PATH_RESOURCES_CACHE_PICTURE
                : PATH_RESOURCES_CACHE_PICTURE + File.separator + mid;
        ensureDir(dir);
        return new File(dir, newFileName("Snapshot", ".jpg")).getAbsolutePath();
    }

    /**
     * A new file path for a recording, in the record folder (created if missing):
     * Record/Record_&lt;time&gt;_&lt;package&gt;.mp4. The file itself is not created.
     */
    public static String getRecordPath() {
        ensureDir(pathResourcesRecord);
        return new File(pathResourcesRecord, newFileName("Record", ".mp4")).getAbsolutePath();
    }

    /**
     * The time goes down to milliseconds so two snapshots in the same second get two files.
     */
    private static String newFileName(String prefix, String extension) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return prefix + "_" + time + fileNameSuffix + extension;
    }

    private static void ensureDir(String path) {
        if (path == null) {
            Log.e(TAG, "ensureDir, TutkPath.init has not run");
            return;
        }
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "ensureDir, cannot create " + path);
        }
    }
}

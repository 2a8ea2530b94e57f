package com.belmeVex.com.base;

/**
 * Progress of an APK download. Implementations must not assume the main thread: the callbacks come
 * from the thread doing the download.
 */
public interface DownloadApkListener {

    /**
     * The download has begun.
     */
    void onDownStart();

    /**
     * @param progress percentage done, 0 to 100
     * @param max      total size in bytes
     * @param min      bytes downloaded so far
     */
    void onDownProgress(int progress, Long max, Long min);

    /**
     * @param path absolute path of the downloaded APK file
     */
    void onDownFinish(String path);

    /**
     * @param errmsg why the download stopped
     */
    void onDownError(String errmsg);
}

/*
 * Measures a file's length, or a directory's total by walking it recursively, and formats the byte
 * count either as a double in a chosen unit or as text with an automatic unit. Units step by 1024.
 * Missing files count as 0 and are logged, and an exception while measuring is logged and leaves
 * the size at 0.
 */
package com.belmeVex.com.utils;

import android.util.Log;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {

    /**
     * 取得文件大小
     * @param sizeType 1-b 2-kb 3-mb 4-gb
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {

            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        // An unknown sizeType gives 0 regardless of the measured size.
        return FormetFileSize(blockSize, sizeType);
    }

    public static double getFileOrFilesSize(File file, int sizeType) {
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {

            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(blockSize, sizeType);
    }


    /**
     * 取得文件大小
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {

            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(blockSize);
    }


    //取得文件大小
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            size = f.length();
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    public static long getFileSize(String path) throws Exception {
        long size = 0;
        File file = new File(path);
        if (file.exists()) {
            size = file.length();
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    //取得文件夹大小
    public static long getFileSizes(File f) throws Exception {
        long size = 0;
        // listFiles returns null when the path is not a readable directory, which counts as 0
        // bytes.
        File flist[] = f.listFiles();
        if (flist == null) {
            return size;
        }
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                // Nested directories add their own recursive totals, so depth is unbounded.
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    public static String FormetFileSize(long fileS) {
        // This formatter uses the default locale, so the decimal separator may be a comma; 1536
        // bytes gives "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero is handled apart because "#.00" would print ".00".
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    public final static int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public final static int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public final static int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public final static int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    private static double FormetFileSize(long fileS, int sizeType) {
        // US symbols keep '.' as the decimal separator so Double.valueOf can parse the formatted
        // text under any locale.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                // Rounds to two decimals by formatting and then parsing; for example, 1536 bytes
                // in KB gives "1.50" and then 1.5.
                fileSizeLong = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
        }
        // Stays 0 when sizeType matches none of the four constants.
        return fileSizeLong;
    }
}

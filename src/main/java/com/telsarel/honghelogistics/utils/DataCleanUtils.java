/*
 * Measures and empties the app's cache directories: the internal one always, and the external one
 * only while external storage is mounted. Both size and deletion walk the directory tree
 * recursively. The size is summed in bytes and then turned into a short text with one decimal.
 */
package com.telsarel.honghelogistics.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小计算与清除(内部缓存目录, 以及挂载时的外部缓存目录)
 */
public class DataCleanUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) throws Exception {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    //删除目录下的所有内容, 保留目录本身
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }

    /**
     * Returns 0 for null, for a plain file (listFiles gives null) and for a directory that cannot
     * be listed.
     */
    private static long getFolderSize(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File file : files) {
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    //格式化大小, 如"0K", "12.3KB", "1.5MB"
    private static String getFormatSize(double size) {
        // Example: 1536 bytes is 1.5 KB and prints "1.5KB"; anything under 1024 bytes prints "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "MB";
        }
        return format(gigaByte) + "GB";
    }

    private static String format(double value) {
        // Rounds half up to one decimal place, so 2.25 becomes "2.3".
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}

/*
 * Reports and clears the app's internal cache directory, plus the external one only while external
 * storage is mounted. The recursive walk and delete are left to FileUtils, and the byte total
 * becomes a short K/M/G label.
 */
package com.seldanix.commonlib.utils;

import android.content.Context;
import android.os.Environment;

import java.math.BigDecimal;

/**
 * Description：应用缓存（内部和外部缓存目录）的大小与清理
 */
public class DataCleanManager {

    /**
     * 缓存总大小，如 "0M"、"512K"、"1.5M"、"2.25G"
     */
    public static String getTotalCacheSize(Context context) {
        long size = FileUtils.getSize(context.getCacheDir());
        // The external cache counts only while it is mounted, the same condition clearAllCache
        // uses, so the shown size matches what gets deleted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += FileUtils.getSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        FileUtils.deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            FileUtils.deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * 不足 1K 记为 "0M"；K、M、G 最多两位小数，去掉末尾的 0
     */
    static String getFormatSize(long size) {
        // Divides by 1024 at each step: 1572864 bytes is 1536 K, then 1.5 M, so the label is
        // "1.5M".
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0M";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return format(kb) + "K";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return format(mb) + "M";
        }
        return format(gb) + "G";
    }

    private static String format(double value) {
        // new BigDecimal(double) keeps the binary value before rounding half up to two places.
        // stripTrailingZeros turns 2.50 into 2.5, and toPlainString prints 100 instead of the 1E+2
        // that stripping would otherwise show.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}

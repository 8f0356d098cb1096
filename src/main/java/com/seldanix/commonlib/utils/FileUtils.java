/*
 * File helpers: pick a cache subfolder, save a bitmap, and total or empty a directory tree.
 * getSize and deleteContents recurse through listFiles and treat a null listing as an empty
 * folder.
 */
package com.seldanix.commonlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Description：文件工具
 */
public class FileUtils {

    /**
     * 缓存目录下的子目录路径：有外部存储时用外部缓存目录，否则用内部缓存目录。目录不存在时会创建。
     */
    public static String getDiskCacheDir(Context context, String uniqueName) {
        // Falls back to the internal cache when storage is not mounted or getExternalCacheDir
        // returns null.
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, uniqueName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * 把图片保存为 dirPath 下的 fileName（已有则覆盖），".png" 结尾存 PNG，其他存 JPEG。
     * 返回文件路径，失败时返回 null。
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName, String dirPath) {
        if (bitmap == null || StringUtils.isEmpty(fileName) || StringUtils.isEmpty(dirPath)) {
            return null;
        }
        File dir = new File(dirPath);
        // Creates the folder only when it is missing, and gives null if that creation fails.
        if (!dir.exists() && !dir.mkdirs()) {
            ZLoger.e("saveBitmap: cannot create " + dirPath);
            return null;
        }
        File file = new File(dir, fileName);
        // Locale.ROOT keeps the lower-casing independent of the device language; "A.PNG", for
        // example, is saved as PNG.
        boolean png = fileName.toLowerCase(Locale.ROOT).endsWith(".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 applies to JPEG; PNG is lossless and ignores it.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getPath();
        } catch (IOException e) {
            ZLoger.e("saveBitmap " + e.getMessage());
            return null;
        }
    }

    /**
     * 文件或目录（含子项）的总字节数
     */
    public static long getSize(File file) {
        // Null or missing paths count as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for folders it cannot read, which then add nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    public static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Children are emptied first because File.delete only removes empty
                    // directories.
                    deleteContents(child);
                }
                // Delete results are ignored; anything that cannot be removed stays, and no error
                // is reported.
                child.delete();
            }
        }
    }
}

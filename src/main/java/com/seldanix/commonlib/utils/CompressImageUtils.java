/*
 * Shrinks an image file for upload in three passes: a decode with a power-of-two sample size that
 * gets within a factor of two of the target, one matrix pass that brings the longer side down to
 * MAX_SIDE and applies the EXIF rotation, then JPEG encoding at falling quality until the bytes
 * fit MAX_BYTES or the quality floor is hit. compressImage resolves the cache folder on the
 * calling thread, because that needs the Context. It hands everything else to a new thread, which
 * reports the saved path or the failure.
 */
package com.seldanix.commonlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Description：上传前压缩图片。
 * Runs on a background thread: the picture is scaled so its longer side is at most 1280 px, turned
 * upright from its EXIF orientation, and saved as a JPEG of at most about 200 KB in the cache
 * directory. Both callbacks come on that background thread.
 */
public class CompressImageUtils {

    /**
     * Upper limit for the longer side in pixels; the sample-size loop only gets near it, and
     * scaleAndRotate makes the final cut.
     */
    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 200 * 1024;
    /**
     * Quality floor: the encode loop stops here even when the JPEG is still over MAX_BYTES, so the
     * saved file can be larger than the limit.
     */
    private static final int MIN_QUALITY = 30;

    public interface OnCompressImageListner {
        void onCompressSuccess(String imagePath);

        void onCompressFailed();
    }

    public static void compressImage(Context context, String imagePath, OnCompressImageListner listener) {
        final String dirPath = FileUtils.getDiskCacheDir(context, "compress");
        new Thread(() -> {
            String path = compress(imagePath, dirPath);
            // With no listener the file is still written; only the report is skipped.
            if (listener == null) {
                return;
            }
            if (path != null) {
                listener.onCompressSuccess(path);
            } else {
                listener.onCompressFailed();
            }
        }, "compress-image").start();
    }

    private static String compress(String imagePath, String dirPath) {
        if (StringUtils.isEmpty(imagePath) || !new File(imagePath).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample size while one more halving still leaves the longer side at or above
        // MAX_SIDE. For example, 4000 px: 4000/2 = 2000 ≥ 1280 gives 2, then 4000/4 = 1000 stops,
        // so the decode is at 2000 px and scaleAndRotate takes it to 1280.
        while (side / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        // Must be cleared before the second decode, or it would again return only the bounds and
        // no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return null;
        }
        bitmap = scaleAndRotate(bitmap, readDegree(imagePath));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Steps down by 10 from 90 (80, 70 … 30), so there are at most six re-encodes; reset drops
        // the previous attempt's bytes.
        while (bytes.size() > MAX_BYTES && quality > MIN_QUALITY) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The JPEG bytes are already in memory, so the bitmap is freed before the slower file
        // write.
        bitmap.recycle();

        File file = new File(dirPath, "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
            return file.getPath();
        } catch (IOException e) {
            ZLoger.e("compressImage " + e.getMessage());
            return null;
        }
    }

    private static Bitmap scaleAndRotate(Bitmap bitmap, int degree) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Factor that puts the longer side on MAX_SIDE, e.g. 2000 px gives 0.64 and so 1280;
        // smaller images keep 1.
        float scale = side > MAX_SIDE ? (float) MAX_SIDE / side : 1f;
        // Nothing to change: the same bitmap is returned, not a copy.
        if (scale == 1f && degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // createBitmap sizes its output to the transformed bounds, so a 90 or 270 degree turn
        // swaps width and height.
        matrix.postRotate(degree);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the source itself, so the source is recycled only when it is a
        // different object; otherwise the returned bitmap would be freed.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to a degree; mirrored orientations and unreadable
            // EXIF give 0, meaning no turn.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}

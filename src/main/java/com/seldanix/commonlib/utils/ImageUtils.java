/*
 * Loads images with Glide in one of three shapes chosen by the radius argument, and skips the load
 * when the view belongs to a finishing or destroyed Activity. The save helper passes straight to
 * FileUtils.saveBitmap.
 */
package com.seldanix.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Description：图片加载（Glide）与保存
 */
public class ImageUtils {

    /**
     * 加载网络地址或本地路径到 imageView。radius：0 圆形，-1（或其他负数）原样，
     * 大于 0 为居中裁剪加圆角，单位 dp。所在的 Activity 已销毁时不加载。
     */
    public static void loadImage(ImageView imageView, String url, int radius) {
        if (imageView == null) {
            return;
        }
        Activity activity = findActivity(imageView.getContext());
        // Glide throws when a request starts for a destroyed Activity, so the load is dropped
        // instead; views whose context has no Activity still load.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        RequestOptions options;
        if (radius == 0) {
            options = RequestOptions.circleCropTransform();
        } else if (radius > 0) {
            // Crops first so the corners round the visible square; radius 8 on a 3.0 density
            // screen, for example, is 24 px.
            options = new RequestOptions().transforms(new CenterCrop(),
                    new RoundedCorners(SizeUtils.dp2px(imageView.getContext(), radius)));
        } else {
            options = new RequestOptions();
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    /**
     * 保存图片到 dirPath/fileName，返回文件路径，失败时为 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName, String dirPath) {
        return FileUtils.saveBitmap(context, bitmap, fileName, dirPath);
    }

    private static Activity findActivity(Context context) {
        // Walks the ContextWrapper chain, because a view's context can wrap the Activity, e.g. a
        // ContextThemeWrapper; a base that is not a wrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

/*
 * Loads images for the picker through Glide, using one shared option set.
 */
package com.seldanix.finger.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldanix.commonlib.imagePicker.utils.ImageLoader;
import com.seldanix.finger.R;

/**
 * 相册选择器用的图片加载：用 Glide 加载本地图片（视频取首帧），居中裁剪
 */
public class GlideLoader implements ImageLoader {

    /**
     * Built once per loader and reused for every request: centre-crop scaling, with the same
     * default picture shown while loading and on failure.
     */
    private final RequestOptions mOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.ic_default_pic)
            .error(R.drawable.ic_default_pic);

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // Glide.with on the view's context ties each request to that context's lifecycle.
        Glide.with(imageView.getContext()).load(imagePath).apply(mOptions).into(imageView);
    }
}

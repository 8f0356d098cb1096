package com.seldanix.commonlib.imagePicker.utils;

import android.widget.ImageView;

/**
 * Description：相册列表加载缩略图的方式，由应用提供
 */
public interface ImageLoader {

    /**
     * @param imagePath 本地图片或视频文件的路径
     */
    void loadImage(ImageView imageView, String imagePath);
}

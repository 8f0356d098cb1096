package com.seldanix.commonlib.imagePicker;

import android.app.Activity;
import android.content.Intent;

import com.seldanix.commonlib.imagePicker.activity.ImagePickerActivity;
import com.seldanix.commonlib.imagePicker.manager.SelectionManager;
import com.seldanix.commonlib.imagePicker.utils.ImageLoader;

/**
 * Description：相册选择入口。配置后 start(activity, requestCode) 打开相册；选好后调用方在
 * onActivityResult 里（RESULT_OK）以 EXTRA_SELECT_IMAGES 取到 ArrayList&lt;MediaFile&gt;。
 * Each start begins with an empty selection.
 */
public class ImagePicker {

    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private String mTitle = "";
    private boolean mShowImage = true;
    private boolean mShowVideo = true;
    private int mMaxCount = 1;
    private ImageLoader mImageLoader;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        mShowImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        mShowVideo = showVideo;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isShowImage() {
        return mShowImage;
    }

    public boolean isShowVideo() {
        return mShowVideo;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void start(Activity activity, int requestCode) {
        SelectionManager.getInstance().setMaxCount(mMaxCount);
        SelectionManager.getInstance().removeAll();
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}

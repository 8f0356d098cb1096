package com.seldanix.commonlib.imagePicker.manager;

import com.seldanix.commonlib.imagePicker.bean.MediaFile;

import java.util.ArrayList;

/**
 * Description：相册当前的选择，最多 maxCount 个，按选择的先后排列
 */
public class SelectionManager {

    private static final SelectionManager INSTANCE = new SelectionManager();

    private final ArrayList<MediaFile> mSelectList = new ArrayList<>();
    private int mMaxCount = 1;

    private SelectionManager() {
    }

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = Math.max(1, maxCount);
    }

    /**
     * 加入选择。已选中的文件算作成功；已选满时不加入，返回 false。
     */
    public synchronized boolean addImageToSelectList(MediaFile mediaFile) {
        if (mediaFile == null) {
            return false;
        }
        if (mSelectList.contains(mediaFile)) {
            return true;
        }
        if (mSelectList.size() >= mMaxCount) {
            return false;
        }
        return mSelectList.add(mediaFile);
    }

    public synchronized void removeImageFromSelectList(MediaFile mediaFile) {
        mSelectList.remove(mediaFile);
    }

    public synchronized boolean isImageSelect(MediaFile mediaFile) {
        return mSelectList.contains(mediaFile);
    }

    /**
     * 当前选择的副本
     */
    public synchronized ArrayList<MediaFile> getSelectList() {
        return new ArrayList<>(mSelectList);
    }

    public synchronized void removeAll() {
        mSelectList.clear();
    }
}

package com.seldanix.commonlib.imagePicker.bean;

import java.io.Serializable;

/**
 * Description：相册中的一个图片或视频文件。视频的 duration（毫秒）大于 0，图片为 0。
 * Two MediaFiles are equal when they have the same path.
 */
public class MediaFile implements Serializable {

    private final String path;
    private final long duration;

    public MediaFile(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaFile && path != null && path.equals(((MediaFile) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}

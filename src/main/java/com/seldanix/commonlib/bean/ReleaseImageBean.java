package com.seldanix.commonlib.bean;

import java.io.Serializable;

/**
 * 发布时已上传的图片（或视频）：本地路径用于预览，imageUrl 是服务器返回的地址，提交时发送。
 * type 1 为图片（默认），2 为视频，此时 imageUrl 是缩略图地址，videoUrl 是视频地址。
 */
public class ReleaseImageBean implements Serializable {

    private String localPath;
    private String imageUrl;
    private int type = 1;
    private String videoPath;
    private String videoUrl;

    public ReleaseImageBean(String localPath, String imageUrl) {
        this.localPath = localPath;
        this.imageUrl = imageUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

/*
 * Pairs a cover image address with a video address for one clip; both strings start null and are
 * stored exactly as they are passed in.
 */
package com.seldanix.finger.bean.dynamic;

/**
 * 动态中的视频：封面图与视频地址
 */
public class DynamicVideoBean {

    private String imageUrl;
    private String videoUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

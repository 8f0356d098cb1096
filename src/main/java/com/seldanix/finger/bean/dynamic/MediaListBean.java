/*
 * Describes one media item attached to a post: its id, its add time, a path string and an int
 * type. Nothing here reads the type or checks the path; fields stay zero or null until set, and
 * the class is Serializable.
 */
package com.seldanix.finger.bean.dynamic;

import java.io.Serializable;

public class MediaListBean implements Serializable {

    private long addTime;
    private long trendsMediaId;
    private String mediaPath;
    private int type;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getTrendsMediaId() {
        return trendsMediaId;
    }

    public void setTrendsMediaId(long trendsMediaId) {
        this.trendsMediaId = trendsMediaId;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Holds one image string, img, read and written through plain accessors.
 */
package com.seldanix.finger.bean;

/**
 * 启动页广告
 */
public class AppAdBean {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}

/*
 * Holds one banner slide: an image address, a link string and an int state.
 */
package com.seldanix.finger.bean.merchant;

/**
 * 轮播图；state 2 打开链接，3 商户，4 套餐列表，5 会员商品
 */
public class BannerBean {

    private String image;
    private String link;
    /**
     * An int with no checks; values outside those listed in the class comment are kept as given,
     * and an unset state reads as 0.
     */
    private int state;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

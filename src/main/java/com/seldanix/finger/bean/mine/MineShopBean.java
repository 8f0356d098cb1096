/*
 * Holds one shop in the user's recommended-shop list: title, logo, category title, an int orderNum
 * and addTime as a long, stored as given with plain accessors.
 */
package com.seldanix.finger.bean.mine;

/**
 * 我推荐的店铺
 */
public class MineShopBean {

    private String title;
    private String logo;
    private String cateTitle;
    private int orderNum;
    /**
     * addTime is a raw long; nothing here converts it to a date.
     */
    private long addTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCateTitle() {
        return cateTitle;
    }

    public void setCateTitle(String cateTitle) {
        this.cateTitle = cateTitle;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}

/*
 * Describes one nearby offline package for a listing: id, title, cover image, merchant title,
 * price, distance and a validity window held as startDate and endDate longs. It is a plain bean
 * with no derived values. Nothing here checks that the start comes before the end.
 */
package com.seldanix.finger.bean.merchant;

/**
 * 附近优惠（线下套餐）
 */
public class NearbyDiscountBean {

    private long id;
    private String title;
    private String cover;
    private String mchTitle;
    private double price;
    private double distance;
    /**
     * Start and end are kept as longs, the same shape GroupDetailBean uses. Nothing here converts
     * them to dates.
     */
    private long startDate;
    private long endDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMchTitle() {
        return mchTitle;
    }

    public void setMchTitle(String mchTitle) {
        this.mchTitle = mchTitle;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}

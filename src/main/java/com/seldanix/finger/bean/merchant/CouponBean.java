/*
 * Holds one package deal: an id, a title, a cover, two prices, a maIds string and two long times.
 * It declares no serialVersionUID, so adding or removing a field changes the computed one, and
 * older serialized copies can then no longer be read.
 */
package com.seldanix.finger.bean.merchant;

import java.io.Serializable;

/**
 * 套餐（优惠券）
 */
public class CouponBean implements Serializable {

    private long id;
    private String title;
    private String cover;
    /**
     * Two separate doubles; this class neither compares them nor computes any difference between
     * them.
     */
    private double totalPrice;
    private double countPrice;
    /**
     * Kept as one string; splitting it into separate values is left to callers.
     */
    private String maIds;
    private long created;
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

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getCountPrice() {
        return countPrice;
    }

    public void setCountPrice(double countPrice) {
        this.countPrice = countPrice;
    }

    public String getMaIds() {
        return maIds;
    }

    public void setMaIds(String maIds) {
        this.maIds = maIds;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}

/*
 * Holds one coupon order row for a list that uses a different layout for each kind of row. The row
 * kind is not a separate field: getItemType returns couponType, so setting couponType is what
 * picks the layout.
 */
package com.seldanix.finger.bean.comm;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 优惠券订单，列表的条目类型取 couponType（1、2）
 */
public class OrderBean implements Serializable, MultiItemEntity {

    private String orderNo;
    private String title;
    private String img;
    private String mchId;
    private int status;
    /**
     * Serves as both the coupon kind and the list item type, so setting it changes both at once;
     * an unset value reads as 0.
     */
    private int couponType;
    /**
     * Held as a double, so sums of several amounts can pick up binary rounding error and should be
     * formatted before display.
     */
    private double totalAmount;
    private int activityNum;
    private long endDate;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * MultiItemEntity requires this method, and the multi-type adapter calls it for each row to
     * choose a layout. It reads couponType at call time, so a later setCouponType changes the type
     * the next time the adapter asks.
     */
    @Override
    public int getItemType() {
        return couponType;
    }
}

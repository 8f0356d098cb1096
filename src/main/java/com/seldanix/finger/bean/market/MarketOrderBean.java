/*
 * Holds one row of a shop order list: order numbers, product name and picture, count, total and
 * status. statusMsg and totalMsg are ready-made text kept beside the raw status and total.
 */
package com.seldanix.finger.bean.market;

/**
 * 超市订单列表项
 */
public class MarketOrderBean {

    private String orderNo;
    /**
     * The accessors are getPOrderNo and setPOrderNo with a capital P, while the field starts with
     * a lower-case p.
     */
    private String pOrderNo;
    private String name;
    private String picUrl;
    private int count;
    /**
     * A double that is not derived from count here, and totalMsg is a separate string, so the two
     * can disagree.
     */
    private double totalPrice;
    private int status;
    private String statusMsg;
    private String totalMsg;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPOrderNo() {
        return pOrderNo;
    }

    public void setPOrderNo(String pOrderNo) {
        this.pOrderNo = pOrderNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getTotalMsg() {
        return totalMsg;
    }

    public void setTotalMsg(String totalMsg) {
        this.totalMsg = totalMsg;
    }
}

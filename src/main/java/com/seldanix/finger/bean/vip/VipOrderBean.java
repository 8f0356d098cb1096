/*
 * Mutable record of one member order: order number, title, total amount and an int state, all set
 * and read through plain accessors with no checks.
 */
package com.seldanix.finger.bean.vip;

/**
 * 会员订单；state 为 1 时待支付
 */
public class VipOrderBean {

    private String orderNo;
    private String title;
    private double sumMoney;
    /**
     * Defaults to 0 until it is set; no range of state values is enforced here.
     */
    private int state;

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

    public double getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(double sumMoney) {
        this.sumMoney = sumMoney;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

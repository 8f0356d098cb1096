/*
 * Mutable record of one member price package: goods id, name, price and count, all set and read
 * through plain accessors with no validation.
 */
package com.seldanix.finger.bean.vip;

/**
 * 会员套餐价格；goodsNum 为套餐包含的份数
 */
public class VipPriceBean {

    private long memberGoodsId;
    private String goodsName;
    /**
     * Held as the double that was set, with no rounding.
     */
    private double goodsMoney;
    /**
     * Defaults to 0 until it is set; any int, including a negative one, is accepted.
     */
    private int goodsNum;

    public long getMemberGoodsId() {
        return memberGoodsId;
    }

    public void setMemberGoodsId(long memberGoodsId) {
        this.memberGoodsId = memberGoodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(double goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }
}

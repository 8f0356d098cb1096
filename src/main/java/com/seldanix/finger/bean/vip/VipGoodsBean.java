/*
 * Mutable record of one member goods item: it is filled through setters after the implicit
 * no-argument constructor and read back through matching getters, with no validation or
 * conversion.
 */
package com.seldanix.finger.bean.vip;

/**
 * 会员商品
 */
public class VipGoodsBean {

    private long memberGoodsId;
    private String goodsName;
    private String goodsPic;
    /**
     * Price is kept as the double that was set; no rounding or currency scale is applied here.
     */
    private double goodsMoney;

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

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public double getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(double goodsMoney) {
        this.goodsMoney = goodsMoney;
    }
}

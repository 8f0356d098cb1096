/*
 * Mutable, Serializable record of a member goods item's detail: the list item's id, goods name,
 * picture and price, plus a separate name and a list of strings, all set and read through plain
 * accessors with no checks.
 */
package com.seldanix.finger.bean.vip;

import java.io.Serializable;
import java.util.List;

/**
 * 会员商品详情；goodsDetailed 为详情图片地址
 */
public class VipGoodsDetailBean implements Serializable {

    private long memberGoodsId;
    private String name;
    private String goodsName;
    private String goodsPic;
    private double goodsMoney;
    /**
     * The setter keeps the caller's list reference and the getter returns that same object, so
     * edits made through either side show in both; Java serialization of this bean succeeds only
     * if the stored list implementation is itself serializable.
     */
    private List<String> goodsDetailed;

    public long getMemberGoodsId() {
        return memberGoodsId;
    }

    public void setMemberGoodsId(long memberGoodsId) {
        this.memberGoodsId = memberGoodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public List<String> getGoodsDetailed() {
        return goodsDetailed;
    }

    public void setGoodsDetailed(List<String> goodsDetailed) {
        this.goodsDetailed = goodsDetailed;
    }
}

/*
 * Holds one gold-coin ledger entry: amount, order number, add and expiry times, a source style and
 * an income/expense type. Three helpers turn these fields into display text: getTitle names the
 * source, getGoldState signs the amount, and getTime gives a validity range for income only.
 */
package com.seldanix.finger.bean.asset;

import com.seldanix.commonlib.utils.TimeUtils;

import java.io.Serializable;

/**
 * 金币记录信息
 */
public class UserGoldBean implements Serializable {

    //截止时间
    private long expireTime;
    //金币数
    private int gold;
    //订单号
    private String orderNo;
    //添加时间
    private long addTime;
    //来源类型
    private int style;
    //类型 1：收入，其他：支出
    private int type;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Style codes differ from PromotionIncomeBean's order types: here 4 is a supermarket order and
     * 5 is a sign-up gift. Style 6, and every code not listed, falls through to "支出".
     */
    public String getTitle() {
        if (style == 1) {
            return "券订单";
        } else if (style == 2) {
            return "当面付订单";
        } else if (style == 3) {
            return "vip专区订单";
        } else if (style == 4) {
            return "超市订单";
        } else if (style == 5) {
            return "注册送";
        } else if (style == 7) {
            return "生活缴费";
        } else {
            return "支出";
        }
    }

    /**
     * The sign comes only from type and gold is printed as stored, so type 1 with gold 10 gives
     * "+10" and any other type gives "-10".
     */
    public String getGoldState() {
        if (type == 1) {
            return "+" + gold;
        } else {
            return "-" + gold;
        }
    }

    /**
     * Only income entries get a validity range: addTime and expireTime are each formatted as
     * yyyy.MM.dd by TimeUtils.longToString and joined with "-". Expenses return an empty string so
     * the time field shows nothing.
     */
    public String getTime() {
        if (type == 1) {
            StringBuffer sbTime = new StringBuffer();
            sbTime.append("有效期:").append(TimeUtils.longToString(addTime, "yyyy.MM.dd")).
                    append("-").append(TimeUtils.longToString(expireTime, "yyyy.MM.dd"));
            return sbTime.toString();
        } else {
            return "";
        }
    }

}

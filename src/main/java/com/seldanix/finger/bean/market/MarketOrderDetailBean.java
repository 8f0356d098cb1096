/*
 * Holds one market order's details for display and derives three values on read: a full shipping
 * address, a status label and a formatted creation time. Most accessors are plain. getReAddress,
 * getOrderStatusMsg and getCreateTime compute from stored fields on every call, so they always
 * reflect the current field values. The nested ExpressBean carries only the courier name.
 */
package com.seldanix.finger.bean.market;

import com.seldanix.commonlib.utils.TimeUtils;

import java.io.Serializable;

public class MarketOrderDetailBean implements Serializable {

    private String pOrderNo;
    private String orderNo;
    private int scoreGold;
    private int expressPrice;
    private long inTime;
    private int count;
    private double totalPrice;
    private String picUrl;
    private String reAddress;
    private String rePhone;
    private String name;
    private String reName;
    private ExpressBean express;
    private int status;
    private String reProvince;
    private String reCity;
    private String reCounty;

    /**
     * Returns province, city, county and street address joined with no separator, not the value
     * setReAddress stored; for example, parts A, B, C, D give ABCD. Java string concatenation
     * turns a null part into the text null, so all four must be set for a clean result.
     */
    public String getReAddress() {
        return reProvince + reCity + reCounty + reAddress;
    }

    public void setReAddress(String reAddress) {
        this.reAddress = reAddress;
    }

    public String getReName() {
        return reName;
    }

    public void setReName(String reName) {
        this.reName = reName;
    }

    public String getRePhone() {
        return rePhone;
    }

    public void setRePhone(String rePhone) {
        this.rePhone = rePhone;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getReCity() {
        return reCity;
    }

    public void setReCity(String reCity) {
        this.reCity = reCity;
    }

    public ExpressBean getExpress() {
        return express;
    }

    public void setExpress(ExpressBean express) {
        this.express = express;
    }

    public int getScoreGold() {
        return scoreGold;
    }

    public void setScoreGold(int scoreGold) {
        this.scoreGold = scoreGold;
    }

    public long getInTime() {
        return inTime;
    }

    public void setInTime(long inTime) {
        this.inTime = inTime;
    }

    public String getReProvince() {
        return reProvince;
    }

    public void setReProvince(String reProvince) {
        this.reProvince = reProvince;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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

    public int getExpressPrice() {
        return expressPrice;
    }

    public void setExpressPrice(int expressPrice) {
        this.expressPrice = expressPrice;
    }

    public String getReCounty() {
        return reCounty;
    }

    public void setReCounty(String reCounty) {
        this.reCounty = reCounty;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Maps status codes to Chinese labels: 1 awaiting payment, 2 paid, 3 shipped, 4 signed for,
     * 301 cancelled. Any other value, including the default 0, yields an empty string rather than
     * an error.
     */
    public String getOrderStatusMsg() {
        if (status == 1) {
            return "待支付";
        } else if (status == 2) {
            return "已付款";
        } else if (status == 3) {
            return "已发货";
        } else if (status == 4) {
            return "已签收";
        } else if (status == 301) {
            return "已取消";
        }
        return "";
    }

    /**
     * Formats inTime with the pattern yyyy-MM-dd HH:mm:ss through TimeUtils.longToString. inTime
     * is passed unchanged, so it must be in the unit that helper expects.
     */
    public String getCreateTime() {
        return TimeUtils.longToString(inTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Carries only the courier's name; the express field holding it is null when the order has no
     * express data.
     */
    public static class ExpressBean {
        /**
         * name : 顺丰快递
         */

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

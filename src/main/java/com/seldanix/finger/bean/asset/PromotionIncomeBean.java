/*
 * Holds one promotion-income record: the order number, type, add time, order amount, money, and
 * the buyer's nickname, avatar and user id, readable and writable through plain accessors.
 * getOrderTypeMsg turns the numeric orderType into a labelled Chinese description for display.
 */
package com.seldanix.finger.bean.asset;

import java.io.Serializable;

public class PromotionIncomeBean implements Serializable {

        private String headPronImg;
        private String orderNo;
        /**
         * Numeric order category. Codes 1 to 6 are named in getOrderTypeMsg, and every other
         * value, including the default 0, is shown as a phone-bill order.
         */
        private int orderType;
        private long addTime;
        private double orderMoney;
        private double money;
        private String nickname;
        private int userInfoId;

        public int getOrderType(){
            return orderType;
        }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getHeadPronImg() {
        return headPronImg;
    }

    public void setHeadPronImg(String headPronImg) {
        this.headPronImg = headPronImg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }


    /**
     * Builds the text "订单类型:" followed by a label picked by orderType. For example, orderType 3
     * gives "订单类型:vip专区订单" and orderType 9 gives "订单类型:话费订单".
     */
    public String getOrderTypeMsg() {
        StringBuffer sbTitle = new StringBuffer();
        sbTitle.append("订单类型:");
        if (orderType == 1) {
            sbTitle.append("券订单");
        } else if (orderType == 2) {
            sbTitle.append("当面付订单");
        } else if (orderType == 3) {
            sbTitle.append("vip专区订单");
        } else if (orderType == 4) {
            sbTitle.append("店铺分红收益");
        } else if (orderType == 5) {
            sbTitle.append("超市订单");
        } else if (orderType == 6) {
            sbTitle.append("线上订单");
        } else {
            sbTitle.append("话费订单");
        }
        return sbTitle.toString();
    }

}

/*
 * Pairs a long addTime with a double money value through plain accessors; both default to 0 until
 * set.
 */
package com.seldanix.finger.bean.asset;

/**
 * 平台奖励记录
 */
public class PlatformRewardBean {

    private long addTime;
    private double money;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}

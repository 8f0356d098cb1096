/*
 * Pairs an int face value with a double sale price, both fixed by the constructor and exposed
 * through getters only.
 */
package com.seldanix.finger.bean.unicom;

/**
 * 话费充值面额与售价
 */
public class MobileRechargeBean {

    private int money;
    private double salePrice;

    public MobileRechargeBean(int money, double salePrice) {
        this.money = money;
        this.salePrice = salePrice;
    }

    public int getMoney() {
        return money;
    }

    public double getSalePrice() {
        return salePrice;
    }
}

/*
 * Pairs an int id with a name through plain accessors; they default to 0 and null until set.
 */
package com.seldanix.finger.bean.asset;

/**
 * 银行卡类型
 */
public class BankTypeBean {

    private int bankTypeId;
    private String name;

    public int getBankTypeId() {
        return bankTypeId;
    }

    public void setBankTypeId(int bankTypeId) {
        this.bankTypeId = bankTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

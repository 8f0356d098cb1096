/*
 * An int id paired with a bank name, both read and written through plain accessors with no checks.
 */
package com.seldanix.finger.bean.asset;

/**
 * 银行
 */
public class BankListBean {

    private int bankId;
    private String bankName;

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}

/*
 * Holds four double balances and a list of UserBankBean entries, each through plain getters and
 * setters. The outer class and the nested class both implement Serializable. This lets the whole
 * pack, bank list included, go through Java serialization, for example as an Intent extra, as long
 * as the concrete list assigned is serializable too.
 */
package com.seldanix.finger.bean.asset;

import java.io.Serializable;
import java.util.List;

/**
 * 资产包
 */
public class UserAssetPkBean implements Serializable {

    private double canFree;
    private double canLucre;
    private double gold;
    private double shares;
    /**
     * Null until set; getUserBank returns the same list object that was passed to setUserBank.
     */
    private List<UserBankBean> userBank;

    public double getCanFree() {
        return canFree;
    }

    public void setCanFree(double canFree) {
        this.canFree = canFree;
    }

    public double getCanLucre() {
        return canLucre;
    }

    public void setCanLucre(double canLucre) {
        this.canLucre = canLucre;
    }

    public double getGold() {
        return gold;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public double getShares() {
        return shares;
    }

    public void setShares(double shares) {
        this.shares = shares;
    }

    public List<UserBankBean> getUserBank() {
        return userBank;
    }

    public void setUserBank(List<UserBankBean> userBank) {
        this.userBank = userBank;
    }

    /**
     * Being static, it holds no reference to an outer instance and serializes on its own.
     */
    public static class UserBankBean implements Serializable {

        private long userBankId;
        private String bankName;
        private String bankNo;

        public long getUserBankId() {
            return userBankId;
        }

        public void setUserBankId(long userBankId) {
            this.userBankId = userBankId;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }
    }
}

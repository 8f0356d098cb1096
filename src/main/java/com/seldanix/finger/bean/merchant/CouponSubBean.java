/*
 * Holds the contents of one package: an end date for the whole package and a list of ListBean
 * entries. Each entry has an id, a title, a conNum, and a merchant name and address.
 */
package com.seldanix.finger.bean.merchant;

import java.util.List;

/**
 * 套餐详情：包含的子券列表
 */
public class CouponSubBean {

    /**
     * One end date covers the whole package; the entries carry no end date of their own.
     */
    private long endDate;
    /**
     * getList returns the stored list itself, and it stays null until a list is set.
     */
    private List<ListBean> list;

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested; because ListBean is a common name, code outside this class should refer to it
     * as CouponSubBean.ListBean.
     */
    public static class ListBean {

        private long id;
        private String title;
        private int conNum;
        private String mchTitle;
        private String address;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getConNum() {
            return conNum;
        }

        public void setConNum(int conNum) {
            this.conNum = conNum;
        }

        public String getMchTitle() {
            return mchTitle;
        }

        public void setMchTitle(String mchTitle) {
            this.mchTitle = mchTitle;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}

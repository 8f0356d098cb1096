/*
 * Models one page of a merchant's online goods. total counts all matching goods, while records
 * holds only this page. Each record carries an id, name, picture, minPrice, marketPrice, sales
 * count and maxIntegral, all stored as given with no calculation.
 */
package com.seldanix.finger.bean.merchant;

import java.util.List;

/**
 * 商户的线上商品分页
 */
public class OnlineGoodsBean {

    /**
     * Overall count across pages, so it may exceed records.size().
     */
    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        private long id;
        private String name;
        private String picUrl;
        /**
         * minPrice and marketPrice are independent doubles, and nothing here checks how they
         * compare.
         */
        private double minPrice;
        private double marketPrice;
        /**
         * These ints default to 0 when unset, which looks the same as a real zero.
         */
        private int salesCount;
        private int maxIntegral;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getSalesCount() {
            return salesCount;
        }

        public void setSalesCount(int salesCount) {
            this.salesCount = salesCount;
        }

        public int getMaxIntegral() {
            return maxIntegral;
        }

        public void setMaxIntegral(int maxIntegral) {
            this.maxIntegral = maxIntegral;
        }
    }
}

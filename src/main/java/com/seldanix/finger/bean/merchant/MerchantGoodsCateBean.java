/*
 * Holds the list of a merchant's online goods categories, each a record with a long id and a name,
 * with plain accessors only.
 */
package com.seldanix.finger.bean.merchant;

import java.util.List;

/**
 * 商户的线上商品分类
 */
public class MerchantGoodsCateBean {

    /**
     * Category rows; unlike the paged beans here, there is no total field.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        private long id;
        private String name;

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
    }
}

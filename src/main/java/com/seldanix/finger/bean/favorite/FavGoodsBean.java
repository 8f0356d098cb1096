/*
 * Holds one saved product: a record id, a kind code and the product details nested in ProductBean.
 * The outer id is an int and the product id inside is a long; they are different fields and must
 * not be swapped.
 */
package com.seldanix.finger.bean.favorite;

/**
 * 收藏的商品；productType 1 为商户，4 为线上商品
 */
public class FavGoodsBean {

    private int id;
    /**
     * Nothing is checked here; values other than those listed in the class comment are stored as
     * given.
     */
    private int productType;
    private ProductBean product;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public static class ProductBean {

        /**
         * A long, unlike the int record id of the outer class; putting it where an int is expected
         * needs a narrowing cast, which wraps around for ids above Integer.MAX_VALUE.
         */
        private long id;
        private String name;
        private String picUrl;
        private int count;
        private double minPrice;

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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }
    }
}

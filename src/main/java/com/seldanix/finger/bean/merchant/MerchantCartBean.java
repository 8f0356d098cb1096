/*
 * Holds one row of a merchant shopping cart: the row and SKU ids, name, picture and selected
 * property text, the selling and market prices, the quantity and the stock. It is a plain bean
 * with no derived values. Nothing here checks that count stays within stock.
 */
package com.seldanix.finger.bean.merchant;

/**
 * 商户购物车中的一项
 */
public class MerchantCartBean {

    private long id;
    private long skuId;
    private String name;
    private String picUrl;
    /**
     * One text value for the variant's selected properties, not a structured map.
     */
    private String propertyValue;
    /**
     * Both prices are doubles, so sums over many rows can carry floating-point rounding.
     */
    private double price;
    private double marketPrice;
    private int count;
    private int stock;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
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

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}

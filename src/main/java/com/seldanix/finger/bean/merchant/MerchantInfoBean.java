/*
 * Holds one merchant entry in a list: id, title, logo, dname, distance, a single category title
 * and a list of category entries. It and its nested CategoryBean both implement Serializable, so
 * an entry can be serialized together with its categories. No field is derived from another.
 */
package com.seldanix.finger.bean.merchant;

import java.io.Serializable;
import java.util.List;

/**
 * 商户列表项
 */
public class MerchantInfoBean implements Serializable {

    private long id;
    private String title;
    private String logo;
    private String dname;
    /**
     * Distance is a raw double; its unit and rounding are left to whoever displays it.
     */
    private double distance;
    /**
     * The top-level categoryTitle and each list entry's categoryTitle are separate values, and
     * nothing here keeps them in sync.
     */
    private String categoryTitle;
    private List<CategoryBean> category;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public static class CategoryBean implements Serializable {

        private String categoryTitle;

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }
    }
}

/*
 * Holds one category: an id, a title, an icon address and an int count, plus a boolean check flag
 * that starts false.
 */
package com.seldanix.finger.bean.merchant;

import java.io.Serializable;

/**
 * 商户分类
 */
public class CategoryBean implements Serializable {

    private long id;
    private String title;
    private String icon;
    private int count;
    /**
     * A mutable flag on the shared object, so every holder of the same instance sees a change;
     * since the class is Serializable, the flag is carried along when the object is serialized.
     */
    private boolean check;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

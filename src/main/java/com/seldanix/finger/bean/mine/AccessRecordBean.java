/*
 * Holds one item of an access-record feature page, set only through the constructor. It has two
 * int values for the background and icon plus title and description text, with getters only.
 */
package com.seldanix.finger.bean.mine;

/**
 * 访问记录特权介绍页（背景、图标为资源 id）
 */
public class AccessRecordBean {

    private int itemBg;
    private int icon;
    private String title;
    private String desc;

    public AccessRecordBean(int itemBg, int icon, String title, String desc) {
        this.itemBg = itemBg;
        this.icon = icon;
        this.title = title;
        this.desc = desc;
    }

    public int getItemBg() {
        return itemBg;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}

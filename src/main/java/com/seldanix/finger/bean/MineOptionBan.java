/*
 * The constructor is the only place that sets name and icon; with no setters, both stay fixed.
 */
package com.seldanix.finger.bean;

/**
 * 我的页面工具栏选项（名称 + 图标资源）
 */
public class MineOptionBan {

    private String name;
    private int icon;

    public MineOptionBan(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}

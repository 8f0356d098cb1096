/*
 * Holds name, icon, free, style and billDetail through plain getters and setters; free is a double
 * and style is an int.
 */
package com.seldanix.finger.bean.asset;

/**
 * 账单详情，billDetail 为明细行的 JSON 数组文本
 */
public class BillDetailBean {

    private String name;
    private String icon;
    private double free;
    private int style;
    /**
     * Stored and returned as raw text; nothing in this class parses it.
     */
    private String billDetail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getFree() {
        return free;
    }

    public void setFree(double free) {
        this.free = free;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getBillDetail() {
        return billDetail;
    }

    public void setBillDetail(String billDetail) {
        this.billDetail = billDetail;
    }
}

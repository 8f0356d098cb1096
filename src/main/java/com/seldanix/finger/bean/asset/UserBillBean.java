/*
 * Holds one bill row: an int id, name, icon, a long addTime, an int style and a double free, all
 * through plain accessors.
 */
package com.seldanix.finger.bean.asset;

/**
 * 账单记录，style 为 2、3、4 时为收入
 */
public class UserBillBean {

    private int userBillId;
    private String name;
    private String icon;
    private long addTime;
    /**
     * This class only stores style; no method here applies the income rule.
     */
    private int style;
    private double free;

    public int getUserBillId() {
        return userBillId;
    }

    public void setUserBillId(int userBillId) {
        this.userBillId = userBillId;
    }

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

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public double getFree() {
        return free;
    }

    public void setFree(double free) {
        this.free = free;
    }
}

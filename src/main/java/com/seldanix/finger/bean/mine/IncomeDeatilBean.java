/*
 * Describes one income-detail row: its type code, time, id, amount and style. Only getDetailStyle
 * does any work, turning the stored style code into a label.
 */
package com.seldanix.finger.bean.mine;

import java.io.Serializable;

public class IncomeDeatilBean implements Serializable {

    private int detailType;
    private long addTime;
    private int userPurseDetailId;
    private int detailStyle;
    private double free;

    public int getDetailType() {
        return detailType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getUserPurseDetailId() {
        return userPurseDetailId;
    }

    public void setUserPurseDetailId(int userPurseDetailId) {
        this.userPurseDetailId = userPurseDetailId;
    }

    /**
     * Returns a label, not the int passed to setDetailStyle: 1 gives 销售 (sales), 2 gives 分红
     * (dividend), and any other value, including the default 0, gives 其它 (other). The raw code
     * cannot be read back.
     */
    public String getDetailStyle() {
        if (detailStyle == 1) {
            return "销售";
        } else if (detailStyle == 2) {
            return "分红";
        } else {
            return "其它";
        }
    }

    public void setDetailStyle(int detailStyle) {
        this.detailStyle = detailStyle;
    }

    public double getFree() {
        return free;
    }

    public void setFree(double free) {
        this.free = free;
    }
}

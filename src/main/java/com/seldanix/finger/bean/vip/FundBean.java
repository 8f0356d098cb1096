/*
 * Holds one fund record as plain mutable data. Each of the six fields is read and written through
 * a matching getter and setter, with no checks or conversion. The class is Serializable, so an
 * instance can be passed or stored as a whole.
 */
package com.seldanix.finger.bean.vip;

import java.io.Serializable;

public class FundBean implements Serializable {

    private double altFree;
    private int updateTime;
    private double canFree;
    private String name;
    /**
     * The numeric fields start at 0 and name starts as null until a setter runs. The class keeps
     * no relation between altFree, canFree and usedFree, so no setter updates or checks the
     * others.
     */
    private int fundId;
    private double usedFree;

    public double getAltFree() {
        return altFree;
    }

    public void setAltFree(double altFree) {
        this.altFree = altFree;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public double getCanFree() {
        return canFree;
    }

    public void setCanFree(double canFree) {
        this.canFree = canFree;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFundId() {
        return fundId;
    }

    public void setFundId(int fundId) {
        this.fundId = fundId;
    }

    public double getUsedFree() {
        return usedFree;
    }

    public void setUsedFree(double usedFree) {
        this.usedFree = usedFree;
    }


}

/*
 * Holds a count and a nested purse record. PurseBean keeps two amounts as doubles and an update
 * time as a long. There is no logic beyond getters and setters.
 */
package com.seldanix.finger.bean.mine;

import java.io.Serializable;

public class UserFeeBean implements Serializable {

    /**
     * count : 100
     * purse : {"canFree":5.6,"updateTime":1506151449658}
     */

    private int count;
    /**
     * Null until set, so callers of getPurse must handle a missing purse.
     */
    private PurseBean purse;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public PurseBean getPurse() {
        return purse;
    }

    public void setPurse(PurseBean purse) {
        this.purse = purse;
    }

    public static class PurseBean {
        /**
         * canFree : 5.6
         * updateTime : 1506151449658
         */
        private double canFree;
        /**
         * altFree does not appear in the sample above and defaults to 0.0 when absent.
         */
        private double altFree;
        /**
         * Must be a long: the sample value 1506151449658 exceeds the int maximum of 2147483647.
         */
        private long updateTime;

        public double getCanFree() {
            return canFree;
        }

        public void setCanFree(double canFree) {
            this.canFree = canFree;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long time) {
            this.updateTime = time;
        }

        public double getAltFree() {
            return altFree;
        }

        public void setAltFree(double altFree) {
            this.altFree = altFree;
        }
    }
}

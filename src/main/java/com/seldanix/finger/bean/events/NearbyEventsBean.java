/*
 * Holds one row of an activity list: a picture, name, address, time window, and quota and sign-up
 * numbers. It is a flatter subset of EventsDetailBean.ActivityBean, with pic where that class has
 * img and an extra enOverallNum. Code that maps one type to the other must handle those fields by
 * name.
 */
package com.seldanix.finger.bean.events;

/**
 * 活动列表项
 */
public class NearbyEventsBean {

    private long id;
    private String pic;
    private String name;
    private String address;
    /**
     * Begin and end are raw longs, and no order between them is enforced.
     */
    private long beginTime;
    private long endTime;
    private int type;
    private int state;
    private int sexCheck;
    /**
     * The quotas are text, as in the detail bean, while the counts are ints; parse the quotas
     * before doing any arithmetic with them.
     */
    private String sumMan;
    private String sumWoman;
    private int enManCount;
    private int enWoManCount;
    /**
     * Kept apart from enManCount and enWoManCount; this class does not check that it equals their
     * sum, so the numbers can disagree.
     */
    private int enOverallNum;
    /**
     * Stored as given and not derived from sumMan or sumWoman here.
     */
    private int overallNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSexCheck() {
        return sexCheck;
    }

    public void setSexCheck(int sexCheck) {
        this.sexCheck = sexCheck;
    }

    public String getSumMan() {
        return sumMan;
    }

    public void setSumMan(String sumMan) {
        this.sumMan = sumMan;
    }

    public String getSumWoman() {
        return sumWoman;
    }

    public void setSumWoman(String sumWoman) {
        this.sumWoman = sumWoman;
    }

    public int getEnManCount() {
        return enManCount;
    }

    public void setEnManCount(int enManCount) {
        this.enManCount = enManCount;
    }

    public int getEnWoManCount() {
        return enWoManCount;
    }

    public void setEnWoManCount(int enWoManCount) {
        this.enWoManCount = enWoManCount;
    }

    public int getEnOverallNum() {
        return enOverallNum;
    }

    public void setEnOverallNum(int enOverallNum) {
        this.enOverallNum = enOverallNum;
    }

    public int getOverallNum() {
        return overallNum;
    }

    public void setOverallNum(int overallNum) {
        this.overallNum = overallNum;
    }
}

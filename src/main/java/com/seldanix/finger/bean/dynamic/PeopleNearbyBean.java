/*
 * Describes one user in a list of nearby people: profile strings, a birthday stored as a long, a
 * double distance, and int codes for sex and feeState. Fields are only stored and returned, and
 * none is computed, checked or converted here, so the distance unit and the meaning of the int
 * codes come from whoever fills the object.
 */
package com.seldanix.finger.bean.dynamic;

import java.io.Serializable;

public class PeopleNearbyBean implements Serializable {

    private long birthday;
    private String headPronImg;
    /**
     * A double, so a fractional distance is kept exactly as given; it reads 0.0 if it was never
     * set.
     */
    private double distance;
    private String userExplain;
    private int feeState;
    private int sex;
    private String nickname;
    private String nailNo;

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getHeadPronImg() {
        return headPronImg;
    }

    public void setHeadPronImg(String headPronImg) {
        this.headPronImg = headPronImg;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getUserExplain() {
        return userExplain;
    }

    public void setUserExplain(String userExplain) {
        this.userExplain = userExplain;
    }

    public int getFeeState() {
        return feeState;
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNailNo() {
        return nailNo;
    }

    public void setNailNo(String nailNo) {
        this.nailNo = nailNo;
    }

}

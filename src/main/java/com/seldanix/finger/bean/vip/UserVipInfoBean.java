/*
 * Holds the display data for a user's membership: nickname, several icon and image strings, a
 * member name and an expiry time. All of it is exposed through plain getters and setters and can
 * be serialized as one object.
 */
package com.seldanix.finger.bean.vip;

import java.io.Serializable;

public class UserVipInfoBean implements Serializable {

    /**
     * The string fields start as empty strings rather than null. Their getters therefore return a
     * non-null value unless a setter is passed null.
     */
    private String memberIcon = "";
    private String placeIcon = "";
    private String nickname = "";
    private String vipIcon = "";
    /**
     * Defaults to 0 when never set. This class fixes neither the unit nor the epoch of the value.
     */
    private long vipExpireTime;
    private String headPronImg = "";
    private String memberName = "";

    public String getMemberIcon() {
        return memberIcon;
    }

    public void setMemberIcon(String memberIcon) {
        this.memberIcon = memberIcon;
    }

    public String getPlaceIcon() {
        return placeIcon;
    }

    public void setPlaceIcon(String placeIcon) {
        this.placeIcon = placeIcon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public String getHeadPronImg() {
        return headPronImg;
    }

    public void setHeadPronImg(String headPronImg) {
        this.headPronImg = headPronImg;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(long vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }
}

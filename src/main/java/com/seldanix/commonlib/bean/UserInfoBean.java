/*
 * User profile data object that is Serializable and adds display-ready text on top of its raw
 * fields. Most string fields start as the empty string, so their getters return "" rather than
 * null until set. The icon, member and VIP fields have no initializer and start as null.
 * getFeeState, getAddress and getHome build labelled strings from raw values, while getFee returns
 * the raw feeState code.
 */
package com.seldanix.commonlib.bean;

import com.seldanix.commonlib.utils.StringUtils;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    /**
     * These "" defaults keep getAddress and getHome from concatenating the text "null" when the
     * location fields are never set.
     */
    private String nailNo = "";
    private String nickname = "";
    private int userInfoId;
    private String headPronImg = "";
    private String phone = "";
    private String userExplain = "";
    private int sex;
    private int userMainId;
    private String area = "";
    private String city = "";
    private String province = "";
    private long birthday;
    private int feeState;
    private long addTime;
    /**
     * No initializer, so these getters return null until their setters are called.
     */
    private String memberIcon;
    private String memberName;
    private String placeIcon;
    private String vipIcon;
    private String vipExpireTime;
    private String nicknameNote = "";

    private boolean friend;
    private int friendState;
    private boolean follow;

    public String getNailNo() {
        return nailNo;
    }

    public void setNailNo(String nailNo) {
        this.nailNo = nailNo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }

    public String getHeadPronImg() {
        return headPronImg;
    }

    public void setHeadPronImg(String headPronImg) {
        this.headPronImg = headPronImg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserExplain() {
        return userExplain;
    }

    public void setUserExplain(String userExplain) {
        this.userExplain = userExplain;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUserMainId() {
        return userMainId;
    }

    public void setUserMainId(int userMainId) {
        this.userMainId = userMainId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    /**
     * Builds a label from a fixed prefix followed by text chosen from feeState. Codes 1 to 4 each
     * map to their own text, and any other value, including the default 0, maps to the fallback
     * text.
     */
    public String getFeeState() {
        final StringBuffer fee = new StringBuffer();
        fee.append("情感状态:");
        if (feeState == 1) {
            fee.append("单身");
        } else if (feeState == 2) {
            fee.append("恋爱中");
        } else if (feeState == 3) {
            fee.append("已婚");
        } else if (feeState == 4) {
            fee.append("同性");
        } else {
            // Reached for 0, for negative codes and for any code above 4.
            fee.append("保密");
        }
        return fee.toString();
    }

    /**
     * The setter takes the int code while getFeeState returns text, so getFee is the way to read
     * the code back; for example, setFeeState(2) followed by getFee() returns 2.
     */
    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public int getFee() {
        return feeState;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getMemberIcon() {
        return memberIcon;
    }

    public void setMemberIcon(String memberIcon) {
        this.memberIcon = memberIcon;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPlaceIcon() {
        return placeIcon;
    }

    public void setPlaceIcon(String placeIcon) {
        this.placeIcon = placeIcon;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public String getAddress() {
        // City and area are joined with one space and trimmed only for the emptiness test. With
        // city "" and area "", the string " " trims to empty and the unknown label is used. With
        // city "X" and area "", the untrimmed "X " follows the prefix.
        String address = this.city + " " + area;
        boolean content = StringUtils.isEmpty(address.trim());
        return "地区:" + (content ? "未知" : address);
    }

    public String getHome() {
        // Same rule with province and city: when both are empty the unknown label is used,
        // otherwise "province city" follows the home prefix.
        String address = this.province + " " + city;
        boolean content = StringUtils.isEmpty(address.trim());
        return "家乡:" + (content ? "未知" : address);
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public int getFriendState() {
        return friendState;
    }

    public void setFriendState(int friendState) {
        this.friendState = friendState;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * Starts as "" and, unlike the note in ContactsBean, never falls back to the nickname.
     */
    public String getNicknameNote() {
        return nicknameNote;
    }

    public void setNicknameNote(String nicknameNote) {
        this.nicknameNote = nicknameNote;
    }
}

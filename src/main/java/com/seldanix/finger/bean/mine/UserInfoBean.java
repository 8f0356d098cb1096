/*
 * Holds the current user's profile as serializable data. Most string fields default to empty
 * strings, so their getters return "" rather than null when the source omits them. memberIcon,
 * memberName, placeIcon, vipIcon and bannerImg have no default and start as null, and int and long
 * fields start at 0. Field declarations are interleaved with their accessors, so a field may
 * appear below the methods that use it. Only getBannerImg does any work, turning the stored text
 * into a list.
 */
package com.seldanix.finger.bean.mine;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class UserInfoBean implements Serializable{

    private String bannerImg;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * A setter that receives null replaces empty-string defaults like this one, so the non-null
     * guarantee holds only until such a call.
     */
    private String area = "";

    public String getHeadPronImg() {
        return headPronImg;
    }

    public void setHeadPronImg(String headPronImg) {
        this.headPronImg = headPronImg;
    }

    private String headPronImg = "";
    private String province = "";
    private String phone= "";

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private String city= "";

    private String userExplain = "";

    public String getUserExplain() {
        return userExplain;
    }

    public void setUserExplain(String userExplain) {
        this.userExplain = userExplain;
    }

    public int getUserMainId() {
        return userMainId;
    }

    public void setUserMainId(int userMainId) {
        this.userMainId = userMainId;
    }

    private int userMainId;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    private int sex;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private String nickname = "";

    public String getNailNo() {
        return nailNo;
    }

    public void setNailNo(String nailNo) {
        this.nailNo = nailNo;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }

    private String nailNo= "";
    private int userInfoId;

    public String getContactQrcode() {
        return contactQrcode;
    }

    public void setContactQrcode(String contactQrcode) {
        this.contactQrcode = contactQrcode;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    private String contactQrcode = "";
    private int msgCount; //消息数

    public int getFee_state() {
        return fee_state;
    }

    public void setFee_state(int fee_state) {
        this.fee_state = fee_state;
    }

    private int fee_state; //付费状态

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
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

    private long birthday;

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

    /**
     * Unlike the string fields above, these four icon and name fields have no default, so their
     * getters return null when unset.
     */
    private String memberIcon;
    private String memberName;
    private String placeIcon;
    private String vipIcon;

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(long vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    private long vipExpireTime;

    /**
     * Undoes Java escape sequences in the stored text with StringEscapeUtils.unescapeJava, then
     * parses the result as a JSON array of strings. For example, [\"a.jpg\",\"b.jpg\"] unescapes
     * to ["a.jpg","b.jpg"] and becomes a two-item list. The unescaped text is written back to
     * bannerImg, so a later call unescapes it again. Text that is not a JSON array makes the
     * fastjson parse fail.
     */
    public List<String> getBannerImg() {
        bannerImg = StringEscapeUtils.unescapeJava(bannerImg);
        return JSONArray.parseArray(bannerImg, String.class);
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }
}

/*
 * Serializable profile record for another user, mostly plain getters and setters, plus getters
 * that derive display strings from the raw fields. Sex and feeState codes map to fixed Chinese
 * labels. City and area, and province and city, are joined into labelled address lines. A positive
 * birthday becomes month-day text. bannerImg is unescaped and parsed from JSON array text into a
 * list. Two icon getters append a fixed x-oss-process resize query to vipIcon or memberIcon.
 */
package com.seldanix.finger.bean.comm;

import com.alibaba.fastjson.JSONArray;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class StrangerBean implements Serializable {

    private String nailNo="";
    private String nickname="";
    private long addTime;
    private int sex;
    private int userMainId;
    private long birthday;
    private String memberName;
    private int feeState;
    private String bannerImg;//用户图片，JSON 数组字符串
    private String area = "";//地区
    private String city = "";//城市
    private int userInfoId;
    private String province = "";//省份
    private String headPronImg = "";//头像
    private int friendState;
    private boolean friend;
    private boolean follow;
    private String phone = "";
    private String userExplain = "";
    private String memberIcon;
    private String vipIcon;
    private String placeIcon;
    private String vipExpireTime;//vip到期时间
    private String nicknameNote = "";//好友备注
    private String placeName;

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

    /**
     * Returns a fixed placeholder sentence when StringUtil.isEmpty reports userExplain empty; the
     * stored field itself is left unchanged.
     */
    public String getUserExplain() {
        if (StringUtil.isEmpty(userExplain)){
            return "这家伙很懒，什么都没写。";
        }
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
     * Only a positive birthday is formatted, as month and day with no year, through TimeUtils.
     * Zero, which is the default, or a negative value yields an empty string.
     */
    public String getUserBirthday() {
        if (birthday > 0) return TimeUtils.longToString(birthday, "M月d日");
        return "";
    }

    /**
     * Maps sex 1 to the male label and sex 2 to the female label; any other value, including the
     * default 0, gives an empty string.
     */
    public String getUserGrade() {
        return sex == 1 ? "男" : sex == 2 ? "女" : "";
    }

    /**
     * Always starts with the emotional-status prefix. It then maps feeState 1 to 4 to single, in a
     * relationship, married and same-sex. Any other code, such as the default 0, falls to the
     * undisclosed label. Example: feeState 2 gives 情感状态:恋爱中.
     */
    public String getFeeState() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("情感状态:");
        if (feeState == 1) {
            stringBuffer.append("单身");
        } else if (feeState == 2) {
            stringBuffer.append("恋爱中");
        } else if (feeState == 3) {
            stringBuffer.append("已婚");
        } else if (feeState == 4) {
            stringBuffer.append("同性");
        } else {
            stringBuffer.append("保密");
        }
        return stringBuffer.toString();
    }

    /**
     * Same 1-to-4 mapping as getFeeState, but with no prefix and no fallback, so an unknown code
     * gives an empty string.
     */
    public String getEmotion() {
        StringBuffer stringBuffer = new StringBuffer();
        if (feeState == 1) {
            stringBuffer.append("单身");
        } else if (feeState == 2) {
            stringBuffer.append("恋爱中");
        } else if (feeState == 3) {
            stringBuffer.append("已婚");
        } else if (feeState == 4) {
            stringBuffer.append("同性");
        }
        return stringBuffer.toString();
    }


    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    /**
     * Returns the raw feeState code, since getFeeState returns formatted text.
     */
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
    /**
     * Joins city and area with a space and trims the result, so an empty part leaves no stray
     * space. If both parts are empty, the unknown label is used. Example: city 杭州 with an empty
     * area gives 地区:杭州.
     */
    public String getAddress() {
        String address = (city + " " + area).trim();
        return "地区:" + (StringUtils.isEmpty(address) ? "未知" : address);
    }

    /**
     * Same joining as getAddress, but over province and city and under the hometown label.
     */
    public String getHome() {
        String address = (province + " " + city).trim();
        return "家乡:" + (StringUtils.isEmpty(address) ? "未知" : address);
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

    public String getNicknameNote() {
        return nicknameNote;
    }

    public void setNicknameNote(String nicknameNote) {
        this.nicknameNote = nicknameNote;
    }

    /**
     * Unescapes bannerImg and stores the result back into the field, then parses it with fastjson
     * as a JSON array of strings. Unlike most string fields here, bannerImg has no initial value.
     */
    public List<String> getBannerImg() {
        bannerImg = StringEscapeUtils.unescapeJava(bannerImg);
        return JSONArray.parseArray(bannerImg, String.class);
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    /**
     * Appends a resize query that fits the image within 144 by 165 pixels. A null vipIcon yields
     * the text null followed by the query.
     */
    public String getUserVip() {
        return vipIcon + "?x-oss-process=image/resize,m_lfit,h_165,w_144";
    }

    /**
     * Appends the same resize query to memberIcon.
     */
    public String getUserVipLevel() {
        return memberIcon + "?x-oss-process=image/resize,m_lfit,h_165,w_144";
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }
}

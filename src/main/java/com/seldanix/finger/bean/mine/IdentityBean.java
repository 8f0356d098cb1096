/*
 * Holds one user identity entry: userInfoId, nailNo, nickname, avatar image and two int state
 * fields, with plain accessors and no logic.
 */
package com.seldanix.finger.bean.mine;

/**
 * 用户身份；state 为 1 是当前身份，messsagePicState 为 2 是显示
 */
public class IdentityBean {

    private long userInfoId;
    private String nailNo;
    private String nickname;
    private String headPronImg;
    /**
     * state and messsagePicState are raw ints; no method here compares them against any value.
     */
    private int state;
    private int messsagePicState;

    public long getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }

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

    public String getHeadPronImg() {
        return headPronImg;
    }

    public void setHeadPronImg(String headPronImg) {
        this.headPronImg = headPronImg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getMesssagePicState() {
        return messsagePicState;
    }

    public void setMesssagePicState(int messsagePicState) {
        this.messsagePicState = messsagePicState;
    }
}

/*
 * Holds one post in a feed list: author fields, text, counts, media and a location. Every field is
 * plain and mutable with no checks. The counts are ints that default to 0, and the references stay
 * null until set.
 */
package com.seldanix.finger.bean.dynamic;

import java.util.List;

/**
 * 动态列表项，address 为位置信息的 JSON 文本（LocationInfoBean）
 */
public class DynamicBean {

    private long trendsId;
    private String nailNo;
    private String headPronImg;
    private String nickname;
    private String msg;
    /**
     * Kept as raw text, not a parsed object. Callers that need its parts must parse it themselves
     * and handle a null or malformed value there.
     */
    private String address;
    private long updateTime;
    private int commentNum;
    private int goodNum;
    /**
     * An int here, while DynamicDetailBean keeps the same name as a boolean, so copying between
     * the two needs an explicit conversion.
     */
    private int good;
    /**
     * The getter returns the stored list itself, so edits made through it change this post; it is
     * null when no media was set.
     */
    private List<MediaListBean> mediaList;

    public long getTrendsId() {
        return trendsId;
    }

    public void setTrendsId(long trendsId) {
        this.trendsId = trendsId;
    }

    public String getNailNo() {
        return nailNo;
    }

    public void setNailNo(String nailNo) {
        this.nailNo = nailNo;
    }

    public String getHeadPronImg() {
        return headPronImg;
    }

    public void setHeadPronImg(String headPronImg) {
        this.headPronImg = headPronImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public List<MediaListBean> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MediaListBean> mediaList) {
        this.mediaList = mediaList;
    }
}

/*
 * Holds one comment on a post together with the replies under it: the outer fields describe the
 * comment and its author, and a list of nested reply objects carries the thread below it. Every
 * field is private and has a plain getter and setter with no checks, so nulls, empty strings and
 * zero ids pass through unchanged. Both the outer and the nested class implement Serializable, so
 * a comment and its replies can go through Java serialization as one object graph, as long as the
 * list stored at runtime is itself serializable.
 */
package com.seldanix.finger.bean.dynamic;

import java.io.Serializable;
import java.util.List;

/**
 * 评论实体类
 */
public class CommentBean implements Serializable {

    private String msg;
    private String headPronImg;
    private long trendsCommentId;
    private long trendsId;
    private long addTime;
    private String nickname;
    private int state;
    private long userInfoId;
    /**
     * Null until set; the getter returns the same list reference that was stored, so changes made
     * through it show up in this object.
     */
    private List<SonCommentListBean> sonCommentList;
    /**
     * Starts false on every new instance and is read through isExpand() and written through
     * setExpand(), so its bean property name is expand rather than isExpand.
     */
    private boolean isExpand = false;
    private String nailNo;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getHeadPronImg() {
        return headPronImg;
    }

    public void setHeadPronImg(String headPronImg) {
        this.headPronImg = headPronImg;
    }

    public long getTrendsCommentId() {
        return trendsCommentId;
    }

    /**
     * The parameter is an int that Java widens to the long field on assignment, so through this
     * setter only ids within int range can be stored.
     */
    public void setTrendsCommentId(int trendsCommentId) {
        this.trendsCommentId = trendsCommentId;
    }

    public long getTrendsId() {
        return trendsId;
    }

    public void setTrendsId(long trendsId) {
        this.trendsId = trendsId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }

    public List<SonCommentListBean> getSonCommentList() {
        return sonCommentList;
    }

    public void setSonCommentList(List<SonCommentListBean> sonCommentList) {
        this.sonCommentList = sonCommentList;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getNailNo() {
        return nailNo;
    }

    public void setNailNo(String nailNo) {
        this.nailNo = nailNo;
    }

    /**
     * One reply held in the outer sonCommentList; it records both a sending and a receiving user,
     * each with an id, a nickname and a head image, plus its own trendsSonCommentId and a
     * trendsCommentId field that shares its name with the outer class's field.
     */
    public static class SonCommentListBean implements Serializable {

        private String msg;
        private String recHeadPronImg;
        private long trendsCommentId;
        private long addTime;
        private String sendNickname;
        private long trendsSonCommentId;
        private String sendHeadPronImg;
        private long sendUserInfoId;
        private String recNickname;
        private long recUserInfoId;
        private int state;
        private String nailNo;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getRecHeadPronImg() {
            return recHeadPronImg;
        }

        public void setRecHeadPronImg(String recHeadPronImg) {
            this.recHeadPronImg = recHeadPronImg;
        }

        public long getTrendsCommentId() {
            return trendsCommentId;
        }

        /**
         * Unlike the outer class's setter of the same name, this one takes a long, so the full
         * long range can be stored.
         */
        public void setTrendsCommentId(long trendsCommentId) {
            this.trendsCommentId = trendsCommentId;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public String getSendNickname() {
            return sendNickname;
        }

        public void setSendNickname(String sendNickname) {
            this.sendNickname = sendNickname;
        }

        public long getTrendsSonCommentId() {
            return trendsSonCommentId;
        }

        public void setTrendsSonCommentId(long trendsSonCommentId) {
            this.trendsSonCommentId = trendsSonCommentId;
        }

        public String getSendHeadPronImg() {
            return sendHeadPronImg;
        }

        public void setSendHeadPronImg(String sendHeadPronImg) {
            this.sendHeadPronImg = sendHeadPronImg;
        }

        public long getSendUserInfoId() {
            return sendUserInfoId;
        }

        public void setSendUserInfoId(long sendUserInfoId) {
            this.sendUserInfoId = sendUserInfoId;
        }

        public String getRecNickname() {
            return recNickname;
        }

        public void setRecNickname(String recNickname) {
            this.recNickname = recNickname;
        }

        public long getRecUserInfoId() {
            return recUserInfoId;
        }

        public void setRecUserInfoId(long recUserInfoId) {
            this.recUserInfoId = recUserInfoId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getNailNo() {
            return nailNo;
        }

        public void setNailNo(String nailNo) {
            this.nailNo = nailNo;
        }
    }
}

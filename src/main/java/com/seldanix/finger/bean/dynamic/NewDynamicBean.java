/*
 * Models one message in a post-notification feed: the outer class carries the message text, the
 * sender and a type, and nests the post the message refers to, which in turn nests a single
 * comment. References point only downward, from the message to a TrendsBean and from that to one
 * TrendsCommentBean, and each stays null until its setter is called. All three classes implement
 * Serializable, so the whole nested structure can be serialized together. Ids and times in the
 * nested classes are int while the outer trendsMsgId, addTime and sendUserInfoId are long, so
 * moving a value from the outer object into a nested one needs an explicit narrowing cast.
 */
package com.seldanix.finger.bean.dynamic;

import java.io.Serializable;

public class NewDynamicBean implements Serializable {

    private String msg;
    /**
     * An int key kept apart from the long trendsMsgId; both are stored as given and nothing here
     * ties one to the other.
     */
    private int pkId;
    private String headPronImg;
    private long trendsMsgId;
    private long addTime;
    private long sendUserInfoId;//消息发送人
    private String nickname;
    /**
     * A raw int with no constants or checks here fixing its allowed values, so its meaning rests
     * on whoever sets and reads it.
     */
    private int type;
    private TrendsBean trends;//被评论的动态实体类

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public String getHeadPronImg() {
        return headPronImg;
    }

    public void setHeadPronImg(String headPronImg) {
        this.headPronImg = headPronImg;
    }

    public long getTrendsMsgId() {
        return trendsMsgId;
    }

    public void setTrendsMsgId(long trendsMsgId) {
        this.trendsMsgId = trendsMsgId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getSendUserInfoId() {
        return sendUserInfoId;
    }

    public void setSendUserInfoId(long sendUserInfoId) {
        this.sendUserInfoId = sendUserInfoId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TrendsBean getTrends() {
        return trends;
    }

    public void setTrends(TrendsBean trends) {
        this.trends = trends;
    }

    /**
     * The post the message refers to: author fields, text, address, state, two separate int fields
     * goodNum and good that are stored independently, and at most one comment held in
     * trendsComment.
     */
    public static class TrendsBean implements Serializable {

        private String msg;
        private String address;
        private int trendsId;
        private String nickname;
        /**
         * An int, unlike the long times in the outer class, so it can only hold values within int
         * range.
         */
        private int updateTime;
        private int state;
        /**
         * A single comment, not a list; it stays null until setTrendsComment is called.
         */
        private TrendsCommentBean trendsComment;
        private int userInfoId;
        private int goodNum;
        private String headPronImg;

        public String getHeadPronImg() {
            return headPronImg;
        }

        public void setHeadPronImg(String headPronImg) {
            this.headPronImg = headPronImg;
        }

        /**
         * Declared after the headPronImg accessors but still an ordinary instance field like the
         * others, so its place in the class has no effect on behaviour.
         */
        private int good;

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

        public int getTrendsId() {
            return trendsId;
        }

        public void setTrendsId(int trendsId) {
            this.trendsId = trendsId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public TrendsCommentBean getTrendsComment() {
            return trendsComment;
        }

        public void setTrendsComment(TrendsCommentBean trendsComment) {
            this.trendsComment = trendsComment;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public int getUserInfoId() {
            return userInfoId;
        }

        public void setUserInfoId(int userInfoId) {
            this.userInfoId = userInfoId;
        }

        public int getGood() {
            return good;
        }

        public void setGood(int good) {
            this.good = good;
        }

        /**
         * One comment on the enclosing post; its ids, addTime and state are all int, and its
         * trendsId shares its name with the enclosing TrendsBean's trendsId, with no check that
         * the two match.
         */
        public static class TrendsCommentBean implements Serializable {

            private String msg;
            private int addTime;
            private String nickname;
            private int trendsCommentId;
            private int trendsId;
            private String headPronImg;
            private int userInfoId;
            private int state;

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

            public int getTrendsCommentId() {
                return trendsCommentId;
            }

            public void setTrendsCommentId(int trendsCommentId) {
                this.trendsCommentId = trendsCommentId;
            }

            public int getTrendsId() {
                return trendsId;
            }

            public void setTrendsId(int trendsId) {
                this.trendsId = trendsId;
            }

            public int getAddTime() {
                return addTime;
            }

            public void setAddTime(int addTime) {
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

            public int getUserInfoId() {
                return userInfoId;
            }

            public void setUserInfoId(int userInfoId) {
                this.userInfoId = userInfoId;
            }
        }
    }
}

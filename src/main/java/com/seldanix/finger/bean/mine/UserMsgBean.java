/*
 * Represents one message about a post, such as a like or a comment, for a list that shows several
 * row layouts. It implements the adapter library's MultiItemEntity, and getItemType hands back the
 * type field, so the value stored in type also chooses the row layout. The nested TrendsBean
 * carries the post the message refers to, and its MediaBean carries that post's media. All three
 * classes are serializable, so a message can be passed along with its post.
 */
package com.seldanix.finger.bean.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class UserMsgBean implements Serializable, MultiItemEntity {

    /**
     * These three values are the type codes the list expects. getItemType returns type unchanged,
     * so a message with any other code reaches the adapter as that code.
     */
    public static final int TYPE_LIKE = 1;//点赞

    public static final int TYPE_COMMENT = 2;//评论

    public static final int TYPE_SUB_COMMENT = 3;//回复评论（品论）


    /**
     * trendsMsgId : 3
     * pkId : 1
     * type : 1
     * addTime : 1
     * msg : 评论
     * trends : {}
     * sendUserInfoId : 1
     * nickname : nickname
     * headPronImg : headPronImg
     */

    private int trendsMsgId;
    private int pkId;
    /**
     * Serves both as the message kind and, through getItemType, as the list item type; changing
     * its value changes how the row is laid out.
     */
    private int type;
    private long addTime;
    private String msg;
    /**
     * Null until set. The sample shows it may arrive as an empty object, in which case every field
     * of TrendsBean keeps its default.
     */
    private TrendsBean trends;
    private int sendUserInfoId;
    private String nickname;
    private String headPronImg;
    private String nailNo;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public TrendsBean getTrends() {
        return trends;
    }

    public void setTrends(TrendsBean trends) {
        this.trends = trends;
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

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getTrendsMsgId() {
        return trendsMsgId;
    }

    public void setTrendsMsgId(int trendsMsgId) {
        this.trendsMsgId = trendsMsgId;
    }

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSendUserInfoId() {
        return sendUserInfoId;
    }

    public void setSendUserInfoId(int sendUserInfoId) {
        this.sendUserInfoId = sendUserInfoId;
    }

    /**
     * Returns the same value as getType, so there is no separate view-type field to keep in sync.
     */
    @Override
    public int getItemType() {
        return type;
    }


    public String getNailNo() {
        return nailNo;
    }

    public void setNailNo(String nailNo) {
        this.nailNo = nailNo;
    }

    /**
     * Holds the post a message refers to: author details, text, counters, state and one media
     * item.
     */
    public static class TrendsBean implements Serializable {
        /**
         * address : address
         * goodNum : 1
         * msg : msg
         * nickname : nickname
         * updateTime : 0
         * userInfoId : 1
         * headPronImg : headPronImg
         * state : 1
         * trendsId : 1
         * media : {"addTime":0,"mediaPath":"mediaPath","trendsMediaId":0,"type":1}
         */

        private String address;
        private int goodNum;
        /**
         * msg alone defaults to an empty string, so getMsg here returns null only if setMsg is
         * called with null; the other strings start as null.
         */
        private String msg = "";
        private String nickname;
        private long updateTime;
        private int userInfoId;
        private String headPronImg;
        private int state;
        private int trendsId;
        /**
         * A single media object, not a list, so only one media item per post is carried here; it
         * is null when absent.
         */
        private MediaBean media;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getTrendsId() {
            return trendsId;
        }

        public void setTrendsId(int trendsId) {
            this.trendsId = trendsId;
        }

        public MediaBean getMedia() {
            return media;
        }

        public void setMedia(MediaBean media) {
            this.media = media;
        }

        /**
         * Describes one media attachment of the post: its path, time, id and a type code. This
         * type is a separate field from the outer message type, and getItemType does not read it.
         */
        public static class MediaBean implements Serializable {
            /**
             * addTime : 0
             * mediaPath : mediaPath
             * trendsMediaId : 0
             * type : 1
             */

            private long addTime;
            /**
             * trendsMediaId is a long while the post's trendsId is an int; nothing converts
             * between the two ids.
             */
            private long trendsMediaId;
            private String mediaPath;
            private int type;

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public long getTrendsMediaId() {
                return trendsMediaId;
            }

            public void setTrendsMediaId(long trendsMediaId) {
                this.trendsMediaId = trendsMediaId;
            }

            public String getMediaPath() {
                return mediaPath;
            }

            public void setMediaPath(String mediaPath) {
                this.mediaPath = mediaPath;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}

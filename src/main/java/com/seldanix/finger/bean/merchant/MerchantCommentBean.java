/*
 * Models one page of merchant reviews. total gives the overall count, while records holds only
 * this page's reviews. Each review has an avatar, nickname, anonymous flag, score, time, text and
 * a list of attached pictures. The three classes nest as page, review and picture, and none
 * computes anything from its fields.
 */
package com.seldanix.finger.bean.merchant;

import java.util.List;

/**
 * 商户评论分页
 */
public class MerchantCommentBean {

    /**
     * Overall count across pages, so it can exceed records.size().
     */
    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        private String headPronImg;
        private String nickname;
        /**
         * Anonymous is an int flag rather than a boolean; its values are not interpreted here.
         */
        private int anonymous;
        private int score;
        /**
         * Time is kept as text, unlike the long addTime fields used by other beans in this package
         * tree.
         */
        private String inTime;
        private String content;
        /**
         * Picture wrappers, each holding a single image path; null until set.
         */
        private List<TbCommentPictureListBean> tbCommentPictureList;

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

        public int getAnonymous() {
            return anonymous;
        }

        public void setAnonymous(int anonymous) {
            this.anonymous = anonymous;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getInTime() {
            return inTime;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<TbCommentPictureListBean> getTbCommentPictureList() {
            return tbCommentPictureList;
        }

        public void setTbCommentPictureList(List<TbCommentPictureListBean> tbCommentPictureList) {
            this.tbCommentPictureList = tbCommentPictureList;
        }

        public static class TbCommentPictureListBean {

            private String imgPath;

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }
        }
    }
}

/*
 * Holds one invited user: addTime as a long plus a nested userMain, which carries the phone and a
 * further nested userInfo with the nickname. Reading the nickname takes two hops, getUserMain then
 * getUserInfo. Either level may be null, since nothing here creates them.
 */
package com.seldanix.finger.bean.mine;

/**
 * 邀请的用户
 */
public class InviteesNumBean {

    private long addTime;
    /**
     * Nested object; null until set.
     */
    private UserMainBean userMain;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public UserMainBean getUserMain() {
        return userMain;
    }

    public void setUserMain(UserMainBean userMain) {
        this.userMain = userMain;
    }

    public static class UserMainBean {

        private String phone;
        private UserInfoBean userInfo;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfoBean {

            private String nickname;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}

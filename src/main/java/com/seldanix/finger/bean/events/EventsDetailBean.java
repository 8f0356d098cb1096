/*
 * Holds the detail view of one activity: two flags about the current user and the activity itself.
 * The activity carries its organiser's profile, place, time window, quota settings and the list of
 * people signed up. Data nests one way, from the outer object to ActivityBean to EnlistBean. None
 * of these types computes anything, so totals, remaining places and similar checks must be worked
 * out by callers from the raw fields. References start null and numbers start at 0 until set.
 */
package com.seldanix.finger.bean.events;

import java.util.List;

/**
 * 活动详情；publish 表示当前用户为发布者，isEn 表示已报名
 */
public class EventsDetailBean {

    private boolean publish;
    /**
     * Its accessors are isIsEn and setIsEn, which keep the full field name isEn after the is or
     * set prefix; callers must use those names.
     */
    private boolean isEn;
    private ActivityBean activity;

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public boolean isIsEn() {
        return isEn;
    }

    public void setIsEn(boolean isEn) {
        this.isEn = isEn;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    /**
     * Static nested, so it exists without an outer EventsDetailBean. The organiser's profile
     * fields and the activity's own fields sit together on this one object.
     */
    public static class ActivityBean {

        private long id;
        /**
         * Has the same name and long type as EnlistBean.userInfoId, so the two can be compared
         * directly to match a signed-up entry against this one.
         */
        private long userInfoId;
        private String nailNo;
        private String headPronImg;
        private String nickname;
        private String userExplain;
        private int sex;
        private int age;
        private String name;
        private String msg;
        private String img;
        private String address;
        /**
         * The coordinates sit beside the text address, and nothing here ties them together, so
         * they can disagree if they are set separately.
         */
        private double latitude;
        private double longitude;
        /**
         * Both times are longs, and nothing checks that the begin time comes before the end time;
         * endTime minus beginTime turns negative if they are swapped.
         */
        private long beginTime;
        private long endTime;
        /**
         * Plain ints with no constants or checks in this class, so any value is accepted and 0
         * also stands for unset.
         */
        private int type;
        private int state;
        private int thisArrive;
        private int sexCheck;
        /**
         * The quotas are text, while the sign-up counts below are ints. Comparing them needs
         * Integer.parseInt or something similar, which throws NumberFormatException on empty or
         * non-numeric text.
         */
        private String sumMan;
        private String sumWoman;
        /**
         * These counts are kept apart from enlist, and nothing here keeps them equal to the list
         * size or to its split by sex.
         */
        private int enManCount;
        private int enWoManCount;
        /**
         * Stored as given; it is not computed from sumMan and sumWoman, so it can differ from
         * them.
         */
        private int overallNum;
        /**
         * The getter returns the stored list itself, and that list can be null, so check it before
         * iterating.
         */
        private List<EnlistBean> enlist;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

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

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getThisArrive() {
            return thisArrive;
        }

        public void setThisArrive(int thisArrive) {
            this.thisArrive = thisArrive;
        }

        public int getSexCheck() {
            return sexCheck;
        }

        public void setSexCheck(int sexCheck) {
            this.sexCheck = sexCheck;
        }

        public String getSumMan() {
            return sumMan;
        }

        public void setSumMan(String sumMan) {
            this.sumMan = sumMan;
        }

        public String getSumWoman() {
            return sumWoman;
        }

        public void setSumWoman(String sumWoman) {
            this.sumWoman = sumWoman;
        }

        public int getEnManCount() {
            return enManCount;
        }

        public void setEnManCount(int enManCount) {
            this.enManCount = enManCount;
        }

        public int getEnWoManCount() {
            return enWoManCount;
        }

        public void setEnWoManCount(int enWoManCount) {
            this.enWoManCount = enWoManCount;
        }

        public int getOverallNum() {
            return overallNum;
        }

        public void setOverallNum(int overallNum) {
            this.overallNum = overallNum;
        }

        public List<EnlistBean> getEnlist() {
            return enlist;
        }

        public void setEnlist(List<EnlistBean> enlist) {
            this.enlist = enlist;
        }

        /**
         * One signed-up person: a copy of their profile fields plus arrive and inTime, which
         * belong to this entry alone and not to the activity.
         */
        public static class EnlistBean {

            private long userInfoId;
            private String nailNo;
            private String headPronImg;
            private String nickname;
            private String userExplain;
            private int sex;
            private int age;
            /**
             * An int for this entry, separate from ActivityBean.thisArrive; no link between the
             * two is kept here.
             */
            private int arrive;
            /**
             * A raw long, like the activity's begin and end times; nothing here orders it against
             * them.
             */
            private long inTime;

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

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getArrive() {
                return arrive;
            }

            public void setArrive(int arrive) {
                this.arrive = arrive;
            }

            public long getInTime() {
                return inTime;
            }

            public void setInTime(long inTime) {
                this.inTime = inTime;
            }
        }
    }
}

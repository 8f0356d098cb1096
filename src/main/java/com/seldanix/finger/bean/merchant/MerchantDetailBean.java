/*
 * Maps the whole merchant detail response, with the payload under data, into a Serializable tree.
 * DataBean holds the store profile: name, images, address and coordinates, three phone fields,
 * working hours, status and type codes, amenity flags, price thresholds, image lists and coupons.
 * Two derived getters build display text from those fields: a working-hours label and an image
 * count. AdvertImgBean serves both image lists, and CouponListBean describes each coupon.
 */
package com.seldanix.finger.bean.merchant;

import java.io.Serializable;
import java.util.List;

/**
 * 商户详情，整个响应体解析而来，详情在 data 中
 */
public class MerchantDetailBean implements Serializable {

    /**
     * Only member of the outer class; it is null until set, so every store field is reached
     * through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested bean types also implement Serializable, because default Java serialization needs
     * every object in the tree to be serializable.
     */
    public static class DataBean implements Serializable {

        private long id;
        private String title;
        private String logo;
        private String cover;
        private String msg;
        private String cooperation;
        private String address;
        /**
         * Latitude and longitude are plain doubles with no range check. A real 0.0 looks the same
         * as an unset value.
         */
        private double latitude;
        private double longitude;
        /**
         * Three separate phone fields rather than a list; each can be null on its own.
         */
        private String tel_a;
        private String tel_b;
        private String tel_c;
        /**
         * Working hours are kept as text and used unchanged by getBuinessTime.
         */
        private String startWorkDate;
        private String endWorkDate;
        /**
         * stats and consumeType are raw int codes whose meanings are not defined in this class.
         */
        private int stats;
        private int consumeType;
        private String storeArea;
        private String info;
        /**
         * The amenity flags from car to film are ints, not booleans, and no accepted values are
         * checked here.
         */
        private int car;
        private int meal;
        private int wifi;
        private int box;
        private int smoke;
        private int birthday;
        private int baby;
        private int film;
        /**
         * These two thresholds are doubles, read back exactly as set with no logic built on them.
         */
        private double beginGiveFree;
        private double noFree;
        private List<AdvertImgBean> advertImg;
        /**
         * Background images reuse AdvertImgBean, so both lists share the same one-field image
         * shape.
         */
        private List<AdvertImgBean> backImg;
        /**
         * Coupons listed with the store; each carries its own id, title, cover, price and conNum.
         */
        private List<CouponListBean> couponList;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCooperation() {
            return cooperation;
        }

        public void setCooperation(String cooperation) {
            this.cooperation = cooperation;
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

        public String getTel_a() {
            return tel_a;
        }

        public void setTel_a(String tel_a) {
            this.tel_a = tel_a;
        }

        public String getTel_b() {
            return tel_b;
        }

        public void setTel_b(String tel_b) {
            this.tel_b = tel_b;
        }

        public String getTel_c() {
            return tel_c;
        }

        public void setTel_c(String tel_c) {
            this.tel_c = tel_c;
        }

        public String getStartWorkDate() {
            return startWorkDate;
        }

        public void setStartWorkDate(String startWorkDate) {
            this.startWorkDate = startWorkDate;
        }

        public String getEndWorkDate() {
            return endWorkDate;
        }

        public void setEndWorkDate(String endWorkDate) {
            this.endWorkDate = endWorkDate;
        }

        public int getStats() {
            return stats;
        }

        public void setStats(int stats) {
            this.stats = stats;
        }

        public int getConsumeType() {
            return consumeType;
        }

        public void setConsumeType(int consumeType) {
            this.consumeType = consumeType;
        }

        public String getStoreArea() {
            return storeArea;
        }

        public void setStoreArea(String storeArea) {
            this.storeArea = storeArea;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getCar() {
            return car;
        }

        public void setCar(int car) {
            this.car = car;
        }

        public int getMeal() {
            return meal;
        }

        public void setMeal(int meal) {
            this.meal = meal;
        }

        public int getWifi() {
            return wifi;
        }

        public void setWifi(int wifi) {
            this.wifi = wifi;
        }

        public int getBox() {
            return box;
        }

        public void setBox(int box) {
            this.box = box;
        }

        public int getSmoke() {
            return smoke;
        }

        public void setSmoke(int smoke) {
            this.smoke = smoke;
        }

        public int getBirthday() {
            return birthday;
        }

        public void setBirthday(int birthday) {
            this.birthday = birthday;
        }

        public int getBaby() {
            return baby;
        }

        public void setBaby(int baby) {
            this.baby = baby;
        }

        public int getFilm() {
            return film;
        }

        public void setFilm(int film) {
            this.film = film;
        }

        public double getBeginGiveFree() {
            return beginGiveFree;
        }

        public void setBeginGiveFree(double beginGiveFree) {
            this.beginGiveFree = beginGiveFree;
        }

        public double getNoFree() {
            return noFree;
        }

        public void setNoFree(double noFree) {
            this.noFree = noFree;
        }

        public List<AdvertImgBean> getAdvertImg() {
            return advertImg;
        }

        public void setAdvertImg(List<AdvertImgBean> advertImg) {
            this.advertImg = advertImg;
        }

        public List<AdvertImgBean> getBackImg() {
            return backImg;
        }

        public void setBackImg(List<AdvertImgBean> backImg) {
            this.backImg = backImg;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponListBean> couponList) {
            this.couponList = couponList;
        }

        /**
         * 营业时间，如 "营业时间：09:00-22:00"
         */
        public String getBuinessTime() {
            // Plain concatenation with no formatting or null handling, so a null end time gives
            // text ending in -null.
            return "营业时间：" + startWorkDate + "-" + endWorkDate;
        }

        /**
         * 图片数：广告图 + 环境图 + logo，如 "5图"
         */
        public String getImgCount() {
            // Starts at 1 to count the logo, even when logo itself is null or empty; each non-null
            // list then adds its size. For example, three advert images with backImg null give 1 +
            // 3 = 4, so the result is 4图.
            int count = 1;
            // Null lists are skipped, so a missing list counts as zero instead of throwing.
            if (advertImg != null) {
                count += advertImg.size();
            }
            if (backImg != null) {
                count += backImg.size();
            }
            return count + "图";
        }

        /**
         * Wrapper for a single image value, used for both the advert and the background lists.
         */
        public static class AdvertImgBean implements Serializable {

            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * One coupon offered by the store; conNum is a plain int that this class does not
         * interpret.
         */
        public static class CouponListBean implements Serializable {

            private long id;
            private String title;
            private String cover;
            private double price;
            private int conNum;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getConNum() {
                return conNum;
            }

            public void setConNum(int conNum) {
                this.conNum = conNum;
            }
        }
    }
}

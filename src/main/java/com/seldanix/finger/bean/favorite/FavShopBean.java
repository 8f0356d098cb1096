/*
 * Carries one favorited-shop record as plain serializable data. The outer class holds the favorite
 * entry's own identifiers, type codes and times, and the nested MchBean holds the merchant it
 * points to. Neither class has logic: every getter returns exactly what its setter or a
 * deserializer last stored, and unset fields keep Java defaults (0, 0.0 or null). The outer class
 * and MchBean both implement Serializable, so the whole record, merchant included, can be
 * serialized as one object graph.
 */
package com.seldanix.finger.bean.favorite;

import java.io.Serializable;

public class FavShopBean implements Serializable {

    private int productType;
    /**
     * inTime and modifyTime are int, so they can only hold values up to 2147483647. A millisecond
     * timestamp such as 1506151449658 would not fit, unlike the long time fields in other beans.
     */
    private int inTime;
    /**
     * id is an int while pkId below is a long; they are separate fields, and nothing here links or
     * converts between them.
     */
    private int id;
    private int userInfoId;
    private int modifyTime;
    private long pkId;
    private int type;

    /**
     * Stays null until setMch is called or a deserializer fills it, so callers of getMch must
     * handle a missing merchant.
     */
    private MchBean mch;

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getInTime() {
        return inTime;
    }

    public void setInTime(int inTime) {
        this.inTime = inTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }

    public int getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(int modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public MchBean getMch() {
        return mch;
    }

    public void setMch(MchBean mch) {
        this.mch = mch;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Holds the merchant details nested inside a favorite. It is serializable on its own so it can
     * travel with the outer record. Values are stored raw: flags and codes stay ints or strings
     * and are not interpreted here.
     */
    public static class MchBean implements Serializable{

        /**
         * wifi, car and box are int codes, while smoke, baby, meal and film are strings. No
         * conversion or validation happens, so each keeps whatever type and value the source
         * supplied.
         */
        private int wifi;
        private String smoke;
        private String address;
        private int car;
        private String birthday;
        /**
         * pname/pcode, cname/ccode and dname/dcode are name-and-code pairs held in separate
         * fields. Nothing here keeps a name consistent with its code when one of them is changed.
         */
        private String pname;
        private int box;
        private String dname;
        private String cname;
        private int stats;
        /**
         * id here is a long, wider than the outer class's int id.
         */
        private long id;
        /**
         * latitude and longitude are doubles that default to 0.0, so an unset position reads as
         * 0,0 rather than as missing.
         */
        private double latitude;
        private int ccode;
        private String title;
        private String info;
        private String storeArea;
        private int dcode;
        private int consumeType;
        private int pcode;
        /**
         * Three separate phone strings. This class neither prefers nor merges them, so a display
         * must pick among them or join them itself.
         */
        private String tel_a;
        private String tel_b;
        private String tel_c;
        private double longitude;
        private String baby;
        private String meal;
        private String film;
        private String logo;
        /**
         * startWorkDate and endWorkDate are kept as strings with no parsing, so any format or
         * range check is left to the code that reads them.
         */
        private String startWorkDate;
        private String endWorkDate;

        public String getStartWorkDate() {
            return startWorkDate;
        }

        public void setStartWorkDate(String startWorkDate) {
            this.startWorkDate = startWorkDate;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public String getTel_a() {
            return tel_a;
        }

        public void setTel_a(String tel_a) {
            this.tel_a = tel_a;
        }

        public int getCar() {
            return car;
        }

        public void setCar(int car) {
            this.car = car;
        }

        public String getTel_b() {
            return tel_b;
        }

        public void setTel_b(String tel_b) {
            this.tel_b = tel_b;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getSmoke() {
            return smoke;
        }

        public void setSmoke(String smoke) {
            this.smoke = smoke;
        }

        public int getBox() {
            return box;
        }

        public void setBox(int box) {
            this.box = box;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTel_c() {
            return tel_c;
        }

        public void setTel_c(String tel_c) {
            this.tel_c = tel_c;
        }

        public int getPcode() {
            return pcode;
        }

        public void setPcode(int pcode) {
            this.pcode = pcode;
        }

        public String getBaby() {
            return baby;
        }

        public void setBaby(String baby) {
            this.baby = baby;
        }

        public int getConsumeType() {
            return consumeType;
        }

        public void setConsumeType(int consumeType) {
            this.consumeType = consumeType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getDcode() {
            return dcode;
        }

        public void setDcode(int dcode) {
            this.dcode = dcode;
        }

        public String getEndWorkDate() {
            return endWorkDate;
        }

        public void setEndWorkDate(String endWorkDate) {
            this.endWorkDate = endWorkDate;
        }

        public int getWifi() {
            return wifi;
        }

        public void setWifi(int wifi) {
            this.wifi = wifi;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getFilm() {
            return film;
        }

        public void setFilm(String film) {
            this.film = film;
        }

        public String getMeal() {
            return meal;
        }

        public void setMeal(String meal) {
            this.meal = meal;
        }

        public int getStats() {
            return stats;
        }

        public void setStats(int stats) {
            this.stats = stats;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStoreArea() {
            return storeArea;
        }

        public void setStoreArea(String storeArea) {
            this.storeArea = storeArea;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getCcode() {
            return ccode;
        }

        public void setCcode(int ccode) {
            this.ccode = ccode;
        }
    }

}

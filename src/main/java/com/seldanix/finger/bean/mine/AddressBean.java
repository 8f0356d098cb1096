/*
 * Holds one shipping address: its id, the recipient's name and phone, the province, city and
 * district names with their int codes, the street address and an orDefault flag. It implements
 * Serializable. Its one derived getter returns the first character of the name.
 */
package com.seldanix.finger.bean.mine;

import java.io.Serializable;

/**
 * 收货地址；orDefault 为 1 时不是默认地址
 */
public class AddressBean implements Serializable {

    private long userAddressId;
    private String name;
    private String phone;
    /**
     * Each region level pairs a name with an int code. The two are set separately, and nothing
     * keeps them consistent.
     */
    private String pname;
    private int pcode;
    private String cname;
    private int ccode;
    private String dname;
    private int dcode;
    private String address;
    /**
     * orDefault is a raw int; no method in this class reads or compares it.
     */
    private int orDefault;

    public long getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(long userAddressId) {
        this.userAddressId = userAddressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public int getPcode() {
        return pcode;
    }

    public void setPcode(int pcode) {
        this.pcode = pcode;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public int getCcode() {
        return ccode;
    }

    public void setCcode(int ccode) {
        this.ccode = ccode;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public int getDcode() {
        return dcode;
    }

    public void setDcode(int dcode) {
        this.dcode = dcode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getOrDefault() {
        return orDefault;
    }

    public void setOrDefault(int orDefault) {
        this.orDefault = orDefault;
    }

    /**
     * 姓名的首字，用作头像文字
     */
    public String getFirstName() {
        // A null or empty name returns an empty string instead of letting substring throw.
        if (name == null || name.isEmpty()) {
            return "";
        }
        // substring(0, 1) takes the first UTF-16 char, so a three-character name gives a
        // one-character string.
        return name.substring(0, 1);
    }
}

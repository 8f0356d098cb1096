/*
 * Carries one key/value detail entry for a user as plain mutable data, pairing detailKey with
 * detailValue. Alongside them it holds ids, a name, a state code, an add time and an expand
 * string. Every field is read and written through a plain getter and setter, and the class is
 * Serializable so it can travel as one object.
 */
package com.seldanix.finger.bean.vip;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping fields changes that value, and serialized copies made before the change then fail to
 * deserialize with InvalidClassException.
 */
public class GoldInfoBean implements Serializable {

    private String expand;
    private int addTime;
    private int userMainId;
    private String detailValue;
    private int userDetailId;
    private String name;
    private String detailKey;
    private int state;

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public int getUserMainId() {
        return userMainId;
    }

    public void setUserMainId(int userMainId) {
        this.userMainId = userMainId;
    }

    public String getDetailValue() {
        return detailValue;
    }

    public void setDetailValue(String detailValue) {
        this.detailValue = detailValue;
    }

    public int getUserDetailId() {
        return userDetailId;
    }

    public void setUserDetailId(int userDetailId) {
        this.userDetailId = userDetailId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetailKey() {
        return detailKey;
    }

    public void setDetailKey(String detailKey) {
        this.detailKey = detailKey;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

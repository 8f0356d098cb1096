/*
 * Holds a long code, a city string and an int state through plain accessors. Nothing in this class
 * checks or applies the state rule.
 */
package com.seldanix.finger.bean.agent;

/**
 * 可代理的城市，state 为 1 时不可选
 */
public class CityAgentBean {

    private long code;
    private String city;
    private int state;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

/*
 * Holds a long code, a province string and an int state through plain accessors. No method here
 * acts on state, so the selectability rule lives only in the class doc.
 */
package com.seldanix.finger.bean.agent;

/**
 * 可代理的省份，state 为 1 时不可选
 */
public class ProvinceAgetBean {

    private long code;
    private String province;
    private int state;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

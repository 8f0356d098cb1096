/*
 * Holds a long code, an area string and an int state through plain accessors. No method here acts
 * on state, so the selectability rule has to be applied by whoever reads getState.
 */
package com.seldanix.finger.bean.agent;

/**
 * 可代理的区县，state 为 1 时不可选
 */
public class AreaAgentBean {

    private long code;
    private String area;
    private int state;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

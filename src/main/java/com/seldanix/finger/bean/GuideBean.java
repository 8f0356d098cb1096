/*
 * Holds one guide page's two int logo values and two strings. All four are set together by the
 * constructor and read or replaced through getters and setters, and the class is Serializable so
 * instances can pass through Java serialization.
 */
package com.seldanix.finger.bean;

import java.io.Serializable;

/**
 * 引导页数据类
 */
public class GuideBean implements Serializable {

    private int logo1;
    private int logo2;
    private String text;
    private String msg;

    public GuideBean(int logo1, int logo2, String text, String msg) {
        this.logo1 = logo1;
        this.logo2 = logo2;
        this.text = text;
        this.msg = msg;
    }

    public int getLogo1() {
        return logo1;
    }

    public void setLogo1(int logo1) {
        this.logo1 = logo1;
    }

    public int getLogo2() {
        return logo2;
    }

    public void setLogo2(int logo2) {
        this.logo2 = logo2;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

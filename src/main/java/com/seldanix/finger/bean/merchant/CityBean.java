/*
 * Holds a code string and a name. It is a different class from comm.CityBean despite the same
 * simple name, so the import decides which one a file gets.
 */
package com.seldanix.finger.bean.merchant;

/**
 * 城市选择页的一项（省、市、区共用）
 */
public class CityBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

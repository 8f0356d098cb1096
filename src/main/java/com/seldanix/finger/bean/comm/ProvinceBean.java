/*
 * Holds one province as an int code and a display name; an unset code reads as 0, so a code of 0
 * cannot be told apart from a missing value.
 */
package com.seldanix.finger.bean.comm;

import java.io.Serializable;

/**
 * 省份（other/queryCprovince），code 为数字
 */
public class ProvinceBean implements Serializable {

    private int code;
    private String province;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}

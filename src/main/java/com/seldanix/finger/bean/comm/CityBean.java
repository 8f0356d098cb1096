/*
 * Holds one city as a code string and a display name, both null until set; the code is text here,
 * unlike the int code in ProvinceBean.
 */
package com.seldanix.finger.bean.comm;

import java.io.Serializable;

/**
 * 城市（other/queryCcitie，按省份 pcode 查）
 */
public class CityBean implements Serializable {

    private String code;
    private String city;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}

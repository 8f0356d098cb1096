/*
 * Holds one district as a code string and a display name; both start null, and the setters store
 * whatever reference they get, including null.
 */
package com.seldanix.finger.bean.comm;

import java.io.Serializable;

/**
 * 区县（other/queryCarea，按城市 ccode 查）
 */
public class AreaBean implements Serializable {

    private String code;
    private String area;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}

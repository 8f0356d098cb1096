/*
 * Holds three strings per row, each with a getter and setter. The class keeps them exactly as
 * given, so an empty or null value passes straight through.
 */
package com.seldanix.finger.bean.asset;

/**
 * 账单明细的一行：column 为字段名，key 为显示名，value 为值
 */
public class BillDetailInfoBean {

    private String column;
    private String key;
    private String value;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

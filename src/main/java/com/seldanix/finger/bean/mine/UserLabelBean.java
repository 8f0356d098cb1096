/*
 * Pairs an int type with label text, both set only through the constructor and read back through
 * getters.
 */
package com.seldanix.finger.bean.mine;

/**
 * 用户标签；type 1 为蓝色，其它为紫色
 */
public class UserLabelBean {

    private int type;
    private String label;

    public UserLabelBean(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}

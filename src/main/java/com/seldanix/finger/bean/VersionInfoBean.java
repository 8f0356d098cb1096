/*
 * Holds five fields, each with a getter and setter that do no checks.
 */
package com.seldanix.finger.bean;

/**
 * 版本更新信息
 */
public class VersionInfoBean {

    /**
     * Kept as text, while version_number is an int, so only version_number orders numerically.
     */
    private String version;
    private int version_number;
    /**
     * An int kept as received; this class attaches no meaning to its values.
     */
    private int is_force;
    private String remark;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersion_number() {
        return version_number;
    }

    public void setVersion_number(int version_number) {
        this.version_number = version_number;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

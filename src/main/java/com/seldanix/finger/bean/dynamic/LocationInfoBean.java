/*
 * Holds a place as display text plus a pair of coordinates stored as doubles. Unset coordinates
 * read as 0.0, so a real point at 0.0 looks the same as no value.
 */
package com.seldanix.finger.bean.dynamic;

/**
 * 动态的位置信息，经度为 0 表示无位置
 */
public class LocationInfoBean {

    private String address;
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

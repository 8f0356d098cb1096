/*
 * All three fields are public and final and set once by the constructor, so a point never changes.
 */
package com.seldanix.finger.bean;

/**
 * 一个带地址名的坐标点（导航终点）
 */
public class ZjLatLng {
    public final double lat;
    public final double lng;
    public final String address;

    public ZjLatLng(double lat, double lng, String address) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }
}

/*
 * Plain holder with public, mutable fields; address is the only field that also has a getter.
 */
package com.seldanix.finger.bean;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图选点列表中的一个地点
 */
public class LocationGpsBean {
    /**
     * 地点名称
     */
    public String blackName;
    public String address;
    public String uId;
    /**
     * 地点坐标
     */
    public LatLng pt;

    public String getAddress() {
        return address;
    }
}

// Stands in for the Baidu search SDK's PoiInfo: one place found by a search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String uid;
    public String name;
    public String address;
    public String province;
    public String city;
    public String area;
    public LatLng location;
    /** Metres from the centre of the search. */
    public int distance;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}

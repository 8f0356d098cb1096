// Stands in for the Baidu search SDK's PoiNearbySearchOption: a keyword, a centre, a radius and a page.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    String keyword;
    LatLng location;
    int radius = 1000;
    int pageNum;

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    public PoiNearbySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    /** The stand-in's places always lie within the radius. */
    public PoiNearbySearchOption radiusLimit(boolean limit) {
        return this;
    }

    /** Basic or detailed results: the stand-in's places carry the same fields either way. */
    public PoiNearbySearchOption scope(int scope) {
        return this;
    }
}

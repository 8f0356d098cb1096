// Stands in for the Baidu map SDK's BitmapDescriptor: an icon for the map, by drawable resource.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Nothing was decoded, so nothing is freed. */
    public void recycle() {
    }
}

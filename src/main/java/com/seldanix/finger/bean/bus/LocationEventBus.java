/*
 * Serializable pair of latitude and longitude kept as strings; the no-argument constructor leaves
 * both null.
 */
package com.seldanix.finger.bean.bus;

import java.io.Serializable;

public class LocationEventBus implements Serializable {
    public String latitude;
    public String longitude;

    public LocationEventBus() {
    }

    public LocationEventBus(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

// Stand-in helper (not in the Baidu search SDK): the map server's arithmetic behind GeoCoder and PoiSearch.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The server knows one city, the one LocationSetting names. Streets are numbered outwards from the
 * setting's position, one number per 20 m; places found around a centre are spread over the
 * search radius (golden-angle spiral), so each page of a search gives new places.
 */
public final class Places {
    private static final double EARTH_RADIUS = 6378137;

    private Places() {
    }

    /** Search results arrive on the main looper, after the call that asked for them. */
    public static void deliver(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLng = Math.sin(Math.toRadians(b.longitude - a.longitude) / 2);
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng;
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The street, house number and "号" of a point in the configured city. */
    public static String streetAddress(LocationSetting setting, LatLng point) {
        int number = 1 + (int) (distance(new LatLng(setting.latitude, setting.longitude), point) / 20);
        return setting.street + number + "号";
    }

    /**
     * Places first .. first + count - 1 of total around centre within radius metres. Each is named
     * keyword + its rank, or by its street address when keyword is null.
     */
    public static List<PoiInfo> around(LatLng centre, int radius, String keyword, int first, int count, int total) {
        LocationSetting setting = LocationSetting.read();
        List<PoiInfo> list = new ArrayList<>();
        for (int i = first; i < Math.min(first + count, total); i++) {
            PoiInfo info = new PoiInfo();
            info.location = offset(centre, radius * (i + 1.0) / (total + 1), i * 137.5);
            String street = streetAddress(setting, info.location);
            info.name = keyword == null ? street : keyword + " " + (i + 1);
            info.address = setting.city + setting.district + street;
            info.province = setting.province;
            info.city = setting.city;
            info.area = setting.district;
            info.distance = (int) Math.round(distance(centre, info.location));
            info.uid = String.format(Locale.US, "%08x", (info.name + info.location).hashCode());
            list.add(info);
        }
        return list;
    }

    /** The point metres away from centre along bearing (degrees clockwise from north). */
    private static LatLng offset(LatLng centre, double metres, double bearing) {
        double b = Math.toRadians(bearing);
        double dLat = metres * Math.cos(b) / EARTH_RADIUS;
        double dLng = metres * Math.sin(b) / (EARTH_RADIUS * Math.cos(Math.toRadians(centre.latitude)));
        return new LatLng(centre.latitude + Math.toDegrees(dLat), centre.longitude + Math.toDegrees(dLng));
    }
}

/*
 * Computes the great-circle distance in metres between two points, each given as longitude and
 * then latitude in degrees.
 */
package com.seldanix.finger.utils;

/**
 * 两点间球面距离
 */
public class CalculateDistanceUtils {

    /**
     * 地球半径（米），取 WGS84 长半轴
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 按经纬度（度）计算两点间的大圆距离（半正矢公式）
     *
     * @return 距离，单位米
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Capping sqrt(h) at 1 keeps rounding from pushing asin out of range near opposite points;
        // (0,0) to (1,0) gives about 111319 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}

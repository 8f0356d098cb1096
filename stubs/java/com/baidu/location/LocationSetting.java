// Stand-in helper (not in the Baidu location SDK): the setting the location stand-in reports from.
package com.baidu.location;

/**
 * The device position, read from Java system properties on every fix (so a test may change them):
 * <pre>
 * finger.location.lat       latitude, bd09ll          default 28.1941
 * finger.location.lng       longitude, bd09ll         default 112.9823
 * finger.location.radius    accuracy in metres        default 30
 * finger.location.locType   BDLocation type           default 61 (GPS fix); 167 = server error
 * finger.location.province  province                  default 湖南省
 * finger.location.city      city                      default 长沙市
 * finger.location.district  district                  default 芙蓉区
 * finger.location.street    street                    default 五一大道
 * finger.location.address   full address              default province + city + district + street
 * </pre>
 * The default is the centre of Changsha. The map server stand-in (com.baidu.mapapi.search) names its
 * places in the same province, city, district and street.
 */
public final class LocationSetting {
    public final double latitude;
    public final double longitude;
    public final float radius;
    public final int locType;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String address;

    private LocationSetting() {
        latitude = Double.parseDouble(System.getProperty("finger.location.lat", "28.1941"));
        longitude = Double.parseDouble(System.getProperty("finger.location.lng", "112.9823"));
        radius = Float.parseFloat(System.getProperty("finger.location.radius", "30"));
        locType = Integer.parseInt(System.getProperty("finger.location.locType", String.valueOf(BDLocation.TypeGpsLocation)));
        province = System.getProperty("finger.location.province", "湖南省");
        city = System.getProperty("finger.location.city", "长沙市");
        district = System.getProperty("finger.location.district", "芙蓉区");
        street = System.getProperty("finger.location.street", "五一大道");
        address = System.getProperty("finger.location.address", province + city + district + street);
    }

    public static LocationSetting read() {
        return new LocationSetting();
    }

    /** The fix the device reports now. */
    BDLocation toLocation() {
        BDLocation location = new BDLocation();
        location.locType = locType;
        if (locType == BDLocation.TypeServerError) {
            return location;
        }
        location.latitude = latitude;
        location.longitude = longitude;
        location.radius = radius;
        location.province = province;
        location.city = city;
        location.district = district;
        location.addrStr = address;
        return location;
    }
}

/*
 * Keeps the last successful Baidu location fix for the whole app. The constructor configures a
 * single-shot client and registers this object as its listener. requestLocation triggers a fix,
 * and onReceiveLocation stores it only when isLocated accepts it. The synchronized getters share
 * the object's lock with that writer.
 */
package com.seldanix.finger.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 应用级定位：保存最近一次有效定位结果（经纬度、省市区），供各页面读取。
 * requestLocation() 发起一次定位；release() 停止定位，之后 isLocationUpdate() 为 false，
 * 已保存的结果仍可读取，直到下一次定位成功覆盖。
 */
public class BdLocationHelper extends BDAbstractLocationListener {

    private final LocationClient mClient;
    private double mLatitude;
    private double mLongitude;
    private String mProvinceName;
    private String mCityName;
    private String mDistrictName;
    /**
     * Stays false until the first accepted fix; until then the coordinates read 0.0 and the three
     * names read null.
     */
    private boolean isLocationUpdate = false;

    public BdLocationHelper(Context context) {
        mClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);//单次定位，每次 requestLocation 一次结果
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mClient.setLocOption(option);
        // Because this object registers itself here, every result from this client passes through
        // onReceiveLocation.
        mClient.registerLocationListener(this);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // 定位失败的结果不覆盖上一次的有效位置
        if (!isLocated(location)) {
            return;
        }
        // All five fields and the flag are written in one locked block, so isLocationUpdate()
        // turns true only together with a complete set of values from that fix.
        synchronized (this) {
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
            mProvinceName = location.getProvince();
            mCityName = location.getCity();
            mDistrictName = location.getDistrict();
            isLocationUpdate = true;
        }
    }

    /**
     * 只有 GPS、网络、离线和缓存定位是定位成功；null 和其他类型（如 62、63、167）都是失败
     */
    public static boolean isLocated(BDLocation location) {
        if (location == null) {
            return false;
        }
        int locType = location.getLocType();
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation;
    }

    /**
     * 发起一次定位，结果异步到达
     */
    public void requestLocation() {
        // The first call starts the stopped client; calls made while it is running ask it for one
        // more fix instead of starting it again.
        if (mClient.isStarted()) {
            mClient.requestLocation();
        } else {
            mClient.start();
        }
    }

    /**
     * 停止定位（如退到后台），回到前台时页面据 isLocationUpdate() 重新请求
     */
    public void release() {
        // The client is stopped before the flag is cleared, and the stored coordinates and names
        // are left in place.
        mClient.stop();
        synchronized (this) {
            isLocationUpdate = false;
        }
    }

    public synchronized boolean isLocationUpdate() {
        return isLocationUpdate;
    }

    public synchronized double getLatitude() {
        return mLatitude;
    }

    public synchronized double getLongitude() {
        return mLongitude;
    }

    public synchronized String getProvinceName() {
        return mProvinceName;
    }

    public synchronized String getCityName() {
        return mCityName;
    }

    public synchronized String getDistrictName() {
        return mDistrictName;
    }
}

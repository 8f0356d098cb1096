/*
 * Wraps one Baidu LocationClient per instance, set up with a default single-shot option set.
 * Callers register listeners, may replace the option, then call start, and the client delivers
 * each result to the registered listeners. The lock serialises option changes with start and stop.
 * The isStarted checks make repeated start or stop calls do nothing extra.
 */
package com.seldanix.finger.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：对 LocationClient 的一层包装。ZjApp 持有一个共享实例，页面也可各自新建一个。
 * 注册监听、设置参数后 start()，每次定位结果交给所有已注册的监听；stop() 之后可再次 start()。
 */
public class LocationService {

    private final LocationClient client;
    /**
     * Field initialisers run before the constructor body, so the constructor can already lock on
     * this object.
     */
    private final Object objLock = new Object();

    public LocationService(Context context) {
        synchronized (objLock) {
            // Uses the application Context, so the client does not keep a reference to the page
            // that created it.
            client = new LocationClient(context.getApplicationContext());
            client.setLocOption(getDefaultLocationClientOption());
        }
    }

    /**
     * 注册定位监听，null 不注册
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 设置定位参数，null 时保留原参数
     */
    public boolean setLocationOption(LocationClientOption option) {
        // Returning false tells the caller that nothing was applied and the client keeps its
        // current option.
        if (option == null) {
            return false;
        }
        synchronized (objLock) {
            client.setLocOption(option);
        }
        return true;
    }

    /**
     * 默认参数：高精度、bd09ll 坐标、带地址，单次定位
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // A fresh option object is built on every call, so a caller can alter the returned one
        // without affecting the client until it passes it to setLocationOption.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");//返回百度经纬度坐标
        option.setScanSpan(0);//0：单次定位
        option.setIsNeedAddress(true);//返回地址信息
        option.setIsNeedLocationDescribe(true);//返回地址描述
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationPoiList(false);
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        return option;
    }

    /**
     * 开始定位；已在定位中则不重复启动
     */
    public void start() {
        synchronized (objLock) {
            if (!client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            if (client.isStarted()) {
                client.stop();
            }
        }
    }
}

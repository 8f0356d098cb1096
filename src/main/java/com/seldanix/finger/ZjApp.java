package com.seldanix.finger;

import com.seldanix.commonlib.BaseApplication;
import com.seldanix.finger.service.LocationService;
import com.seldanix.finger.utils.BdLocationHelper;

/**
 * 应用 Application：定位服务与定位结果、购买商品名称等全局状态。
 */
public class ZjApp extends BaseApplication {

    private static ZjApp sInstance;

    //购买的商品名称，支付页设置，支付结果页读取
    public static String BUY_GOODS_NAME;

    public LocationService locationService;

    private BdLocationHelper mBdLocationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        locationService = new LocationService(getApplicationContext());
        mBdLocationHelper = new BdLocationHelper(this);
        mBdLocationHelper.requestLocation();
    }

    public static ZjApp getInstance() {
        return sInstance;
    }

    public BdLocationHelper getBdLocationHelper() {
        return mBdLocationHelper;
    }
}

/*
 * On start it stores itself as the process-wide instance, creates the location service and the
 * location helper, and asks for a location right away. It then sets up the messaging SDK and its
 * UI kit. If both a token and a stored account exist, it logs that account back in and ignores the
 * result.
 */
package com.seldanix.finger;

import android.graphics.Color;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.seldanix.commonlib.BaseApplication;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.finger.activity.map.YxLocationProvider;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.nim.DemoCache;
import com.seldanix.finger.nim.config.preference.UserPreferences;
import com.seldanix.finger.service.LocationService;
import com.seldanix.finger.utils.BdLocationHelper;
import com.seldanix.finger.utils.IMUtils;
import com.seldanix.finger.utils.ZjUtils;

/**
 * 应用 Application：定位服务与定位结果、购买商品名称等全局状态。
 */
public class ZjApp extends BaseApplication {

    /**
     * Null until onCreate has run.
     */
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
        // The request starts during onCreate, before any screen opens.
        mBdLocationHelper.requestLocation();
        initIM();
    }

    /**
     * 云信初始化；已登录的用户重启应用后重新登录云信
     */
    private void initIM() {
        DemoCache.setContext(this);
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // This LED config is only stored in DemoCache; the SDK options below take their
        // notification config from UserPreferences.
        DemoCache.setNotificationConfig(config);
        SDKOptions options = new SDKOptions();
        options.statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // No login info is passed here; any login happens at the end of this method.
        NIMClient.init(this, null, options);
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        NimUIKit.init(this);
        NimUIKit.setLocationProvider(new YxLocationProvider());
        String account = (String) SharedPreUtils.getSPValue(this, Constants.SP_ZJH, "");
        // Both values must be non-empty, so a token without a stored account, or an account
        // without a token, skips the login.
        if (!TextUtils.isEmpty(ZjUtils.getToken()) && !TextUtils.isEmpty(account)) {
            new IMUtils(this).loginYx(account, new IMUtils.IYxOperateListener() {
                // Both callbacks are empty, so success and failure produce no effect here.
                @Override
                public void onOperateSuccess() {
                }

                @Override
                public void onOperateFailed(String msg) {
                }
            });
        }
    }

    /**
     * Returns null if called before onCreate.
     */
    public static ZjApp getInstance() {
        return sInstance;
    }

    public BdLocationHelper getBdLocationHelper() {
        return mBdLocationHelper;
    }
}

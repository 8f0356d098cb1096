package com.seldanix.finger.nim;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * IM 全局缓存：应用 context、当前云信帐号、应用的通知栏配置（呼吸灯颜色与时长）
 */
public class DemoCache {

    private static Context context;

    /**
     * The app's own notification settings. The LED switch copies its light values from here.
     */
    private static StatusBarNotificationConfig notificationConfig;

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The logged-in IM account, or null before the IM login and after logging out.
     */
    public static String getAccount() {
        return NimUIKit.getAccount();
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}

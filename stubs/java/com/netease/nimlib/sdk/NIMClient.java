// Stands in for the IM SDK's NIMClient: the entry point handing out the in-memory services.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /** A non-null loginInfo logs that account in at once, as an automatic login would. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        if (options != null && options.statusBarNotificationConfig != null) {
            updateStatusBarNotificationConfig(options.statusBarNotificationConfig);
        }
        if (loginInfo != null) {
            NimStore.get().login(loginInfo.getAccount(), loginInfo.getToken());
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                // Each service here is a plain class built once through its no-argument
                // constructor and cached per class, whereas the SDK returns its own
                // implementations of service interfaces.
                service = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("No service " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        NimStore.get().notificationConfig = config;
    }

    public static void toggleNotification(boolean on) {
        NimStore.get().notificationOn = on;
    }
}

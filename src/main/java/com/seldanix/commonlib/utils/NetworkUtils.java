/*
 * Checks connectivity through the application-wide context, so callers need no Context. A missing
 * application, service or active network each count as offline.
 */
package com.seldanix.commonlib.utils;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.RequiresPermission;

import com.seldanix.commonlib.BaseApplication;

/**
 * Description：网络状态
 */
public class NetworkUtils {

    /**
     * 当前是否有可用的网络连接
     */
    @SuppressWarnings("deprecation")
    @RequiresPermission(ACCESS_NETWORK_STATE)
    public static boolean isConnected() {
        // Null before the application object is set up, and that case reads as offline.
        Context context = BaseApplication.getApplication();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, e.g. in airplane mode, gives null and so false.
        return info != null && info.isConnected();
    }
}

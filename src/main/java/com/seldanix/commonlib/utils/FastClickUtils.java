package com.seldanix.commonlib.utils;

import android.os.SystemClock;

/**
 * Description：防止重复点击
 */
public class FastClickUtils {

    /**
     * 两次点击的最小间隔
     */
    private static final long MIN_CLICK_INTERVAL = 1000;

    private static long sLastClickTime = -1;

    /**
     * True when the previous accepted click was less than a second ago; the flagged click does not
     * restart the interval. The first click is never fast.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime >= 0 && now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}

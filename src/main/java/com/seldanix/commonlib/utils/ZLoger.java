/*
 * Logs info and error lines under one fixed tag; String.valueOf turns a null message into the text
 * "null".
 */
package com.seldanix.commonlib.utils;

import android.util.Log;

/**
 * Description：日志输出，统一标签
 */
public class ZLoger {

    private static final String TAG = "ZLoger";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

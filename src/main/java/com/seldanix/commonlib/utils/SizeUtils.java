/*
 * Converts between dp and px with the display density of the given context, adding 0.5 before the
 * int cast to round: 10 dp at density 2.75 is 27.5 + 0.5, cast to 28 px.
 */
package com.seldanix.commonlib.utils;

import android.content.Context;

/**
 * Description：dp 与 px 换算，四舍五入取整
 */
public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }
}

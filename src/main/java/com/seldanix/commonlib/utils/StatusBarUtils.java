/*
 * Sets or clears the light-status-bar system UI flag on an Activity's decor view. Bar heights are
 * read from the framework's own dimension resources by name.
 */
package com.seldanix.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

/**
 * Description：状态栏与导航栏
 */
public class StatusBarUtils {

    /**
     * 亮色模式：浅色状态栏配深色图标和文字
     */
    public static void setStatusBarLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /**
     * 暗色模式：深色状态栏配浅色图标和文字
     */
    public static void setStatusBarDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        // The light-status-bar flag exists from Android 6.0; earlier versions and a null activity
        // are left as they are.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Reads the current flags and changes only this one bit, so other system UI flags such as
        // fullscreen are kept.
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight() {
        // Resources.getSystem needs no Context and uses the system configuration; getHeight reads
        // through the context's own resources instead.
        return getDimension(Resources.getSystem(), "status_bar_height");
    }

    /**
     * 状态栏高度（px），按 context 的资源
     */
    public static int getHeight(Context context) {
        return getDimension(context.getResources(), "status_bar_height");
    }

    /**
     * 导航栏高度（px），没有时为 0
     */
    public static int getNavigationHeight(Context context) {
        return getDimension(context.getResources(), "navigation_bar_height");
    }

    private static int getDimension(Resources resources, String name) {
        // Looks the dimension up by name in the android package; an id of 0 means no such
        // resource, and then the height is 0.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

// Stand-in for FlycoDialog's utils.StatusBarUtils (com.flyco.dialog), written from its callers.
package com.flyco.dialog.utils;

import android.content.Context;

public class StatusBarUtils {

    /** The system status bar height in pixels, 0 when the platform names none. */
    public static int getHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

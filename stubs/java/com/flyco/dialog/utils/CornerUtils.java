// Stand-in for FlycoDialog's utils.CornerUtils (com.flyco.dialog), written from its callers.
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class CornerUtils {

    /** A plain fill with all four corners rounded by radius pixels. */
    public static Drawable cornerDrawable(final int bgColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}

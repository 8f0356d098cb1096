package com.seldanix.commonlib.widget.arcmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One button of a SectorMenuButton: its icon and the padding around the icon inside the button.
 */
public class ButtonData {

    private final Drawable mIcon;
    private final int mIconPadding;

    private ButtonData(Drawable icon, int iconPadding) {
        mIcon = icon;
        mIconPadding = iconPadding;
    }

    /**
     * @param iconPaddingDp padding between the button edge and the icon, in dp
     */
    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp) {
        float density = context.getResources().getDisplayMetrics().density;
        return new ButtonData(ContextCompat.getDrawable(context, iconResId), (int) (iconPaddingDp * density));
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public int getIconPadding() {
        return mIconPadding;
    }
}

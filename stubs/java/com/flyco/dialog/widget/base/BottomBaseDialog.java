// Stand-in for FlycoDialog's widget.base.BottomBaseDialog (com.flyco.dialog), written from its callers.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

/** A full-width BaseDialog that sits at the bottom of the screen. */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }
}

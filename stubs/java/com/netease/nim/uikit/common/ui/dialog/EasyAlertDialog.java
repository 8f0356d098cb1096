// Stands in for the IM UI kit's EasyAlertDialog: a message with up to two buttons.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

public class EasyAlertDialog extends AlertDialog {
    /** Keeps the button's own text colour. */
    public static final int NO_TEXT_COLOR = -99999999;
    /** Keeps the button's own text size. */
    public static final float NO_TEXT_SIZE = -1E8f;

    private static final int[] WHICH = {BUTTON_POSITIVE, BUTTON_NEGATIVE};
    private final int[] colors = {NO_TEXT_COLOR, NO_TEXT_COLOR};
    private final float[] sizes = {NO_TEXT_SIZE, NO_TEXT_SIZE};
    private final View.OnClickListener[] listeners = new View.OnClickListener[2];

    public EasyAlertDialog(Context context) {
        super(context);
    }

    public void addPositiveButton(CharSequence title, int color, float size, View.OnClickListener listener) {
        addButton(0, title, color, size, listener);
    }

    public void addNegativeButton(CharSequence title, int color, float size, View.OnClickListener listener) {
        addButton(1, title, color, size, listener);
    }

    private void addButton(int index, CharSequence title, int color, float size, View.OnClickListener listener) {
        colors[index] = color;
        sizes[index] = size;
        listeners[index] = listener;
        setButton(WHICH[index], title, (OnClickListener) null);
    }

    /** A button hands its click to its listener; the dialog closes only when the listener dismisses it. */
    @Override
    public void show() {
        super.show();
        for (int i = 0; i < WHICH.length; i++) {
            Button b = getButton(WHICH[i]);
            if (b == null) {
                continue;
            }
            if (listeners[i] != null) {
                b.setOnClickListener(listeners[i]);
            }
            if (colors[i] != NO_TEXT_COLOR) {
                b.setTextColor(colors[i]);
            }
            if (sizes[i] != NO_TEXT_SIZE) {
                b.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizes[i]);
            }
        }
    }
}

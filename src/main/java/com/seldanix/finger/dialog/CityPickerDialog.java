/*
 * Shows an AddressSelector as a full-width sheet anchored to the bottom of the screen, over a
 * background dimmed to half. The constructor builds the selector and installs its view as the
 * whole dialog content. Every setter after that only forwards to the selector, so listeners and
 * colors go to the selector, not to the dialog.
 */
package com.seldanix.finger.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.seldanix.finger.R;
import com.seldanix.finger.utils.citypicker.AddressSelector;
import com.seldanix.finger.utils.citypicker.OnAddressSelectedListener;

/**
 * 底部弹出的省市区选择框，内容为 AddressSelector；选完或点取消时由调用方 dismiss
 */
public class CityPickerDialog extends Dialog {

    /**
     * Created in the constructor and never replaced, so forwarded settings always reach the
     * displayed view.
     */
    private final AddressSelector mSelector;

    public CityPickerDialog(Context context) {
        // Passes the CommDialogStyle theme, and the window overrides below are applied on top of
        // it.
        super(context, R.style.CommDialogStyle);
        mSelector = new AddressSelector(context);
        setContentView(mSelector.getView());
        Window window = getWindow();
        // Guarded because getWindow is declared nullable. Without a window, the placement and dim
        // settings are skipped.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // MATCH_PARENT width makes the sheet span the screen, and WRAP_CONTENT lets its height
            // follow the selector.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // 0.5 dims the screen behind to half. FLAG_DIM_BEHIND is what makes this amount take
            // effect.
            window.setDimAmount(0.5f);
            window.setWindowAnimations(R.style.Buttom_Popwindow);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        // The selector reports the picked address through this listener.
        mSelector.setOnAddressSelectedListener(listener);
    }

    /**
     * The selector calls this listener when it asks to close.
     */
    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        mSelector.setOnDialogCloseListener(listener);
    }

    public void setSelectorAreaPositionListener(AddressSelector.onSelectorAreaPositionListener listener) {
        mSelector.setOnSelectorAreaPositionListener(listener);
    }

    public void setTextSize(float textSize) {
        mSelector.setTextSize(textSize);
    }

    /**
     * The value is passed through unchanged. The dialog does not resolve it as a resource.
     */
    public void setIndicatorBackgroundColor(int colorRes) {
        mSelector.setIndicatorBackgroundColor(colorRes);
    }

    public void setTextSelectedColor(int colorRes) {
        mSelector.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        mSelector.setTextUnSelectedColor(colorRes);
    }
}

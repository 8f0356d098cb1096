// Stand-in for FlycoDialog's listener.OnBtnClickL (com.flyco.dialog), written from its callers.
package com.flyco.dialog.listener;

/** A NormalDialog button was clicked. */
public interface OnBtnClickL {
    void onBtnClick();
}

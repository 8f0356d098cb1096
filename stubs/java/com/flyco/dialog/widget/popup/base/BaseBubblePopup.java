// Stand-in for FlycoDialog's widget.popup.base.BaseBubblePopup (com.flyco.dialog), written from its callers.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.dialog.widget.base.BaseDialog;

/** A small undimmed popup whose content is the bubble view; it wraps its content's size. */
public abstract class BaseBubblePopup<T extends BaseBubblePopup<T>> extends BaseDialog<T> {

    public BaseBubblePopup(Context context) {
        super(context);
        dimEnabled(false);
    }

    public abstract View onCreateBubbleView();

    @Override
    public View onCreateView() {
        View bubble = onCreateBubbleView();
        bubble.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bubble;
    }

    @Override
    public void setUiBeforShow() {
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

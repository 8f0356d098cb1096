/*
 * PopupWindow version of the home add menu. It inflates popup_im_layout and reports a tap on any
 * of its six entries to the listener as an index from 0 to 5, in the same order as HomeAddPopup.
 * The constructor both builds the popup and dims the host activity's window, and only the dismiss
 * listener restores it. The popup should therefore be constructed only when it is about to be
 * shown.
 */
package com.seldanix.finger.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldanix.finger.R;

public class MessagePopup extends PopupWindow {

    private Activity mContext;
    /**
     * Read at tap time, so a listener set after construction still receives the clicks; taps do
     * not close the popup.
     */
    private OnPopupItemListener mOnPopupItemListener;
    private TextView addTextView;
    private TextView identityTextView;
    private TextView scanTextView;
    private TextView createGroupTextView;
    private TextView dynamicTextView;
    private TextView eventsTextView;

    public MessagePopup(final Activity context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup's size comes from the setWidth and setHeight calls
        // below.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.popup_im_layout, null);

        addTextView = view.findViewById(R.id.tv_friend);
        identityTextView = view.findViewById(R.id.tv_identity);
        scanTextView = view.findViewById(R.id.tv_scan);
        createGroupTextView = view.findViewById(R.id.tv_create_group);
        dynamicTextView = view.findViewById(R.id.tv_dynamic);
        eventsTextView = view.findViewById(R.id.tv_events);

        addTextView.setOnClickListener(v -> {
            if (mOnPopupItemListener != null) {
                mOnPopupItemListener.onPopupItemClick(0);
            }
        });

        identityTextView.setOnClickListener(v -> {
            if (mOnPopupItemListener != null) {
                mOnPopupItemListener.onPopupItemClick(1);
            }
        });

        scanTextView.setOnClickListener(v -> {
            if (mOnPopupItemListener != null) {
                mOnPopupItemListener.onPopupItemClick(2);
            }
        });

        dynamicTextView.setOnClickListener(v -> {
            if (mOnPopupItemListener != null) {
                mOnPopupItemListener.onPopupItemClick(3);
            }
        });

        createGroupTextView.setOnClickListener(v -> {
            if (mOnPopupItemListener != null) {
                mOnPopupItemListener.onPopupItemClick(4);
            }
        });

        eventsTextView.setOnClickListener(v -> {
            if (mOnPopupItemListener != null) {
                mOnPopupItemListener.onPopupItemClick(5);
            }
        });

        //设置弹出窗口的View
        this.setContentView(view);
        //设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗口可点击
        this.setFocusable(true);
        // Focusable plus outside-touchable, together with the background set below, lets a tap
        // outside or the back key close the popup.
        this.setOutsideTouchable(true);
        //设置弹出窗口动画
        this.setAnimationStyle(R.style.Buttom_Popwindow);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗口的背景
        this.setBackgroundDrawable(dw);
        //背景变暗
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // At 0.7 the whole activity window becomes 70% opaque; this is set at construction, not
        // when the popup is shown.
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);
        //Popup退出后恢复背景
        this.setOnDismissListener(() -> {
            WindowManager.LayoutParams params1 = context.getWindow().getAttributes();
            // Restores full opacity; this is the only place the dimming is undone.
            params1.alpha = 1.0f;
            context.getWindow().setAttributes(params1);
        });
    }

    public interface OnPopupItemListener {
        void onPopupItemClick(int state);
    }

    public void setOnPopupItemListener(OnPopupItemListener onPopupItemListener) {
        mOnPopupItemListener = onPopupItemListener;
    }
}

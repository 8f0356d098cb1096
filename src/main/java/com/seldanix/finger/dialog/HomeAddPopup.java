/*
 * Bubble popup menu with six entries from popup_im_layout: add friend, switch identity, scan,
 * post, create group and post event. Each tap passes a fixed index to the listener set by
 * setOnPopupItemListener, and the popup itself does not close on a tap. MessagePopup builds the
 * same menu as a PopupWindow with the same indices.
 */
package com.seldanix.finger.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.popup.base.BaseBubblePopup;
import com.seldanix.finger.R;

public class HomeAddPopup extends BaseBubblePopup<HomeAddPopup> {

    /**
     * Read at tap time, so it can be set any time before the user taps.
     */
    private OnPopupItemListener mOnPopupItemListener;
    private TextView addTextView;
    private TextView identityTextView;
    private TextView scanTextView;
    private TextView createGroupTextView;
    private TextView dynamicTextView;
    private TextView eventsTextView;

    public HomeAddPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateBubbleView() {
        View v = View.inflate(mContext, R.layout.popup_im_layout, null);
        addTextView = v.findViewById(R.id.tv_friend);
        identityTextView = v.findViewById(R.id.tv_identity);
        scanTextView = v.findViewById(R.id.tv_scan);
        createGroupTextView = v.findViewById(R.id.tv_create_group);
        dynamicTextView = v.findViewById(R.id.tv_dynamic);
        eventsTextView = v.findViewById(R.id.tv_events);
        return v;
    }

    @Override
    public void setUiBeforShow() {
        // Runs the base class's setup first, then adds the dim and the click handlers.
        super.setUiBeforShow();
        // Dims the screen behind the bubble while it is shown.
        dimEnabled(true);
        // 添加好友
        addTextView.setOnClickListener(v -> {
            if (mOnPopupItemListener != null) {
                mOnPopupItemListener.onPopupItemClick(0);
            }
        });
        // 身份切换
        identityTextView.setOnClickListener(v -> {
            if (mOnPopupItemListener != null) {
                mOnPopupItemListener.onPopupItemClick(1);
            }
        });
        // 扫一扫
        scanTextView.setOnClickListener(v -> {
            if (mOnPopupItemListener != null) {
                mOnPopupItemListener.onPopupItemClick(2);
            }
        });
        // 发布动态
        dynamicTextView.setOnClickListener(v -> {
            if (mOnPopupItemListener != null) {
                mOnPopupItemListener.onPopupItemClick(3);
            }
        });
        // 创建群聊
        createGroupTextView.setOnClickListener(v -> {
            if (mOnPopupItemListener != null) {
                mOnPopupItemListener.onPopupItemClick(4);
            }
        });
        // 发布活动
        eventsTextView.setOnClickListener(v -> {
            if (mOnPopupItemListener != null) {
                mOnPopupItemListener.onPopupItemClick(5);
            }
        });
    }

    /**
     * Indices are 0 add friend, 1 identity, 2 scan, 3 post, 4 create group and 5 event; post is 3
     * and create group is 4, although the views are looked up in the other order.
     */
    public interface OnPopupItemListener {
        void onPopupItemClick(int state);
    }

    public void setOnPopupItemListener(OnPopupItemListener onPopupItemListener) {
        mOnPopupItemListener = onPopupItemListener;
    }
}

/*
 * Bottom sheet offering delete and cancel for a post. Cancel closes the sheet. Delete reports
 * state 0 to the listener set through setOnDynamicOperateListener and leaves the sheet open, so
 * the caller decides when to dismiss it.
 */
package com.seldanix.finger.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.seldanix.finger.R;

/**
 * 动态操作
 */
public class DynamicOperateDialog extends BottomBaseDialog<DynamicOperateDialog> {

    private TextView mTvDetele;
    private TextView mTvCancel;
    public DynamicOperateDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View v = View.inflate(mContext, R.layout.dialog_dynamic_operate, null);
        mTvDetele = v.findViewById(R.id.tv_delete);
        mTvCancel = v.findViewById(R.id.tv_cancel);
        return v;
    }

    @Override
    public void setUiBeforShow() {
        // Taps outside do not close the sheet; only cancel or the caller's own dismiss does.
        setCanceledOnTouchOutside(false);

        mTvCancel.setOnClickListener(v -> dismiss());

        mTvDetele.setOnClickListener(v -> {
            // With no listener set, delete does nothing.
            if (mOnDynamicOperateListener != null) {
                mOnDynamicOperateListener.onDynamicOperateClick(0);
            }
        });
    }

    private OnDynamicOperateListener mOnDynamicOperateListener;
    public interface OnDynamicOperateListener {
        void onDynamicOperateClick(int state);
    }

    public void setOnDynamicOperateListener(OnDynamicOperateListener onDynamicOperateListener) {
        mOnDynamicOperateListener = onDynamicOperateListener;
    }
}

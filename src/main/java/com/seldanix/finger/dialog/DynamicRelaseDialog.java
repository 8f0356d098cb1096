/*
 * Bottom sheet that, before a post, lets the user choose between recording and picking from the
 * gallery, plus cancel. The listener comes in through the constructor. Each of the two choices
 * calls its own listener method and then closes the sheet, and cancel just closes it.
 */
package com.seldanix.finger.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.seldanix.finger.R;

/**
 * 动态发布选择
 */
public class DynamicRelaseDialog extends BottomBaseDialog<DynamicRelaseDialog> {

    private LinearLayout mLayoutRecord;
    private LinearLayout mLayoutPic;
    private TextView mTvCancel;
    private OnDynamicRelaseChooseListener mOnDynamicRelaseChooseListener;

    public DynamicRelaseDialog(Context context, OnDynamicRelaseChooseListener onDynamicRelaseChooseListener) {
        super(context);
        // May be null; the click handlers check it before each call.
        mOnDynamicRelaseChooseListener = onDynamicRelaseChooseListener;
    }

    @Override
    public View onCreateView() {
        View v = View.inflate(mContext, R.layout.dialog_relase_dynamic_choose, null);
        mLayoutRecord = v.findViewById(R.id.layout_record);
        mLayoutPic = v.findViewById(R.id.layout_pic);
        mTvCancel = v.findViewById(R.id.tv_cancel);
        return v;
    }

    @Override
    public void setUiBeforShow() {
        mTvCancel.setOnClickListener(v -> dismiss()); //取消
        mLayoutRecord.setOnClickListener(v -> { //拍摄
            if (mOnDynamicRelaseChooseListener != null) {
                mOnDynamicRelaseChooseListener.onRecordClick();
            }
            // Dismiss runs even when no listener was given, so the sheet always closes after a
            // choice.
            dismiss();
        });
        mLayoutPic.setOnClickListener(v -> { //图库
            if (mOnDynamicRelaseChooseListener != null) {
                mOnDynamicRelaseChooseListener.onTakeClick();
            }
            dismiss();
        });
    }

    /**
     * onRecordClick is bound to the record layout and onTakeClick to the picture layout.
     */
    public interface OnDynamicRelaseChooseListener {
        void onRecordClick();
        void onTakeClick();
    }
}

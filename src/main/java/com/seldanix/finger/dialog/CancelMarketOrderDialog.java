/*
 * Centered confirmation dialog for cancelling one market order. The order number given to the
 * constructor is held and handed back to an OnSureListener when the confirm button is tapped. The
 * cancel button only dismisses.
 */
package com.seldanix.finger.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.flyco.dialog.widget.base.BaseDialog;
import com.seldanix.finger.R;

//取消超市订单确认弹窗
public class CancelMarketOrderDialog extends BaseDialog<CancelMarketOrderDialog> {

    private Button mCancelBtn;
    private Button mSureBtn;

    private OnSureListener mOnSureListener;

    /**
     * Passed unchanged to onSureClick and read nowhere else in this class.
     */
    private String mOrderNo;
    public CancelMarketOrderDialog(Context context , String orderNo) {
        super(context);
        this.mOrderNo = orderNo;
    }

    @Override
    public View onCreateView() {
        // The width scale of 0.75 is applied before the content view is returned.
        widthScale(0.75f);
        View inflate = View.inflate(mContext, R.layout.dialog_cancel_market_order, null);
        mCancelBtn = (Button) inflate.findViewById(R.id.btn_cancel);
        mSureBtn = (Button) inflate.findViewById(R.id.btn_sure);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        mCancelBtn.setOnClickListener(v -> CancelMarketOrderDialog.this.dismiss());
        // The listener is read at tap time, so setOnSureListener may be called after the dialog is
        // shown; closing after confirmation is left to the listener.
        mSureBtn.setOnClickListener(v -> {
            if (mOnSureListener != null){
                mOnSureListener.onSureClick(mOrderNo);
            }
        });

    }

    public void setOnSureListener(OnSureListener onSureListener) {
        mOnSureListener = onSureListener;
    }

    public interface OnSureListener {
        public void onSureClick(String orderNo);
    }

}

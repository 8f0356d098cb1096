/*
 * Shows a centred dialog with a coupon's code as text and as a QR code image, plus a close icon
 * that dismisses it. The code passed to the constructor is used for both. The image is filled in
 * when CreateQRCodeTask reports the generated bitmap through its listener.
 */
package com.seldanix.finger.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.seldanix.commonlib.utils.CreateQRCodeTask;
import com.seldanix.finger.R;

public class CouponQRCodeDialog extends BaseDialog<CouponQRCodeDialog> {

    private String mCouponCode;//优惠券编号

    private TextView mCodeTextView;//券码
    private ImageView mCloseImageView;//关闭
    private ImageView mQRCodeImageView;//二维码

    public CouponQRCodeDialog(Context context, String code) {
        super(context);
        mCouponCode = code;
    }

    @Override
    public View onCreateView() {
        // The dialog is 80% of the screen width.
        widthScale(0.8f);
        View v = View.inflate(mContext, R.layout.dialog_coupon_qrcode, null);
        mCodeTextView = v.findViewById(R.id.tv_coupon_code);
        mCloseImageView = v.findViewById(R.id.iv_close);
        mQRCodeImageView = v.findViewById(R.id.iv_qrcode);
        return v;
    }

    @Override
    public void setUiBeforShow() {
        mCloseImageView.setOnClickListener(v -> dismiss());
        mCodeTextView.setText("券码：" + mCouponCode);
        CreateQRCodeTask task = new CreateQRCodeTask(mContext, null);
        task.execute(mCouponCode);
        // The listener is registered after execute is called, and it puts the bitmap straight into
        // the QR image view.
        task.setCodeListener(bitmap -> mQRCodeImageView.setImageBitmap(bitmap));
    }
}

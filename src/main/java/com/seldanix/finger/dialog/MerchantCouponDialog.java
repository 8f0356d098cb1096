/*
 * Bottom sheet that shows the merchant coupon layout, with no behaviour of its own beyond a height
 * limit.
 */
package com.seldanix.finger.dialog;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.utils.StatusBarUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.seldanix.finger.R;

/**
 * 商家优惠券
 */
public class MerchantCouponDialog extends BottomBaseDialog<MerchantCouponDialog> {

    public MerchantCouponDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Caps the height at the screen height minus the status bar minus 300 px; on a 1920 px
        // screen with a 60 px bar, the cap is 1560 px.
        mMaxHeight = mDisplayMetrics.heightPixels - StatusBarUtils.getHeight(mContext) - 300;
        View v = View.inflate(mContext, R.layout.dialog_merchant_coupon, null);
        return v;
    }

    @Override
    public void setUiBeforShow() {

    }
}

/*
 * Screen that reuses the coupon layout, shows a fixed no-coupon message, and adds a right-hand
 * title text that opens UserInvalidCouponActivity.
 */
package com.seldanix.finger.activity.asset;

import android.view.View;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.finger.R;
import com.seldanix.finger.databinding.ActivityUserCouponBinding;

public class UserCouponActivity extends BaseDatabingActivity<ActivityUserCouponBinding> {
    @Override
    protected void init() {
        initTitleBar("优惠券",true);
        // No coupon data is fetched here, so the empty-state text is set directly when the screen
        // starts.
        mViewBinding.tvNoCoupon.setText("没有可用的优惠券");
    }

    @Override
    protected void setListeners() {
        addRightTextView("失效券", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(UserInvalidCouponActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_coupon;
    }
}

/*
 * Bare screen that reuses the coupon layout and binding, sets up only its title bar, and neither
 * loads data nor registers listeners.
 */
package com.seldanix.finger.activity.asset;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.finger.R;
import com.seldanix.finger.databinding.ActivityUserCouponBinding;

public class UserInvalidCouponActivity extends BaseDatabingActivity<ActivityUserCouponBinding> {
    @Override
    protected void init() {
        initTitleBar("失效券",true);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_coupon;
    }
}

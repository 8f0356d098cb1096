/*
 * Shows the open-shop screen and moves on to `AddStoreActivity`.
 */
package com.seldanix.finger.activity.platform;

import android.view.View;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.finger.R;

public class OpenShopActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_shop;
    }

    @Override
    protected void init() {
        initTitleBar("我要开店",true);
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Opens `AddStoreActivity` and closes this screen, so going back skips it.
     */
    public void gotoShop(View v){
        jumpActivity(AddStoreActivity.class);
        finish();
    }
}

/*
 * Shows the dynamic layout with the base title bar hidden. It registers no listeners.
 */
package com.seldanix.finger.activity.discount;

import android.view.View;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.finger.R;

/**
 * 折扣界面
 */
public class DiscountActivtiy extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_layout;
    }

    @Override
    protected void init() {
        // Hides the title bar that BaseActivity provides, so only the layout's own content
        // appears.
        mTitleBarView.setVisibility(View.GONE);
    }


    @Override
    protected void setListeners() {

    }
}

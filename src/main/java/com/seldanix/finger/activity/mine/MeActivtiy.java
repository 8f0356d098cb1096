/*
 * Shows a static layout with the base title bar hidden; it loads no data and sets no listeners.
 */
package com.seldanix.finger.activity.mine;

import android.view.View;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.finger.R;

public class MeActivtiy extends BaseActivity {
    @Override
    protected void init() {
        mTitleBarView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_layout;
    }

    @Override
    protected void setListeners() {

    }
}

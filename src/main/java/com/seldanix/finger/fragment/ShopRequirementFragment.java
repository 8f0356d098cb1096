/*
 * Shows the fragment_shop_requirement layout as static content; its init and setListeners hooks
 * bind no views and set no listeners.
 */
package com.seldanix.finger.fragment;

import com.seldanix.commonlib.base.BaseFragment;
import com.seldanix.finger.R;

public class ShopRequirementFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_requirement;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {

    }
}

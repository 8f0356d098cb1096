/*
 * Inflates fragment_empty and does nothing more: it binds no views and sets no listeners.
 */
package com.seldanix.finger.fragment;

import com.seldanix.commonlib.base.BaseFragment;
import com.seldanix.finger.R;

public class EmptyFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {

    }

}

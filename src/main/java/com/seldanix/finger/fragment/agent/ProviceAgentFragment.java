/*
 * Fragment with no layout (id 0) whose init and setListeners hooks are left empty.
 */
package com.seldanix.finger.fragment.agent;

import com.seldanix.commonlib.base.BaseFragment;

/**
 * 省代理
 */
public class ProviceAgentFragment  extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {

    }


}

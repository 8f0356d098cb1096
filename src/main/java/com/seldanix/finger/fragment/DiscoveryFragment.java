/*
 * Placeholder screen bound from fragment_discovery: its state view shows the empty state with a
 * fixed message, and nothing is loaded.
 */
package com.seldanix.finger.fragment;

import com.seldanix.commonlib.base.BaseDatabingFragment;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.databinding.FragmentDiscoveryBinding;

public class DiscoveryFragment extends BaseDatabingFragment<FragmentDiscoveryBinding> {


    @Override
    protected void init() {
        mViewDataBinding.stateView.setState(StateView.STATE_EMPTY);
        mViewDataBinding.stateView.setMessage("暂未开通");
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_discovery;
    }
}

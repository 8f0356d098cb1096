/*
 * Shows the collection screen in a fixed empty state. It reuses the fans-list layout and gives the
 * state view a collection image and prompt. It loads nothing and sets no listeners.
 */
package com.seldanix.finger.activity.mine;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.databinding.ActivityMyFansBinding;

public class MyCollectionActivity extends BaseDatabingActivity<ActivityMyFansBinding> {

    @Override
    protected void init() {
        initTitleBar("收藏", true);
        mViewBinding.stateView.setState(StateView.STATE_EMPTY);
        mViewBinding.stateView.setNoDataImg(R.drawable.ic_my_collection_empty);
        mViewBinding.stateView.setMessage("您还没有收藏哦，赶快去收藏吧！");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void setListeners() {

    }
}

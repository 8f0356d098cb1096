/*
 * Shows one page of a guide, taking two image resources and two texts from a GuideBean. Build it
 * through getInstance: the bean travels in the arguments, onCreate reads it back, and the
 * inherited base class later calls init, which binds it.
 */
package com.seldanix.finger.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.seldanix.commonlib.base.BaseDatabingFragment;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.GuideBean;
import com.seldanix.finger.databinding.FragmentGuideLayoutBinding;

public class GuideFragment extends BaseDatabingFragment<FragmentGuideLayoutBinding> {

    private GuideBean mBean;

    /**
     * The bean is put in the arguments bundle rather than a field, so a recreated fragment still
     * has it.
     */
    public static GuideFragment getInstance(GuideBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mBean stays null when no arguments are set, and init then has nothing to bind.
            mBean = (GuideBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected void init() {
        mViewDataBinding.iv1.setImageResource(R.color.transparent);
        mViewDataBinding.iv2.setBackgroundResource(R.color.transparent);

        // logo2 becomes iv1's image and logo1 becomes iv2's background, replacing the transparent
        // values set just above.
        mViewDataBinding.iv1.setImageResource(mBean.getLogo2());
        mViewDataBinding.iv2.setBackgroundResource(mBean.getLogo1());
        mViewDataBinding.tv.setText(mBean.getText());
        mViewDataBinding.tv1.setText(mBean.getMsg());
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_guide_layout;
    }
}

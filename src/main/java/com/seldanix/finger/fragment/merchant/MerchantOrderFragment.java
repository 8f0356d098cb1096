/*
 * Hosts six order tabs in a ViewPager, each an OrderFragment built from the title in mList and the
 * status code at the same index in mStatus. OrderNumBus events rewrite one tab title to add a
 * count, and the EventBus subscription opened in init is closed in onDestroy.
 */
package com.seldanix.finger.fragment.merchant;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.adapter.HeadTabAdapter;
import com.seldanix.commonlib.base.BaseFragment;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.events.OrderNumBus;
import com.seldanix.finger.fragment.comm.OrderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MerchantOrderFragment extends BaseFragment {


    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Tab titles; index i pairs with mStatus[i] and is also the tab position that OrderNumBus
     * refers to.
     */
    private List<String> mList=Arrays.asList("全部","待付款","待使用","已使用","已过期","已评价");

    private List<Fragment> mFragments;

    private HeadTabAdapter mTabAdapter;

    /**
     * Status codes passed to OrderFragment.getInstance; it needs at least as many entries as
     * mList, since the loop indexes it by mList's size.
     */
    private int[] mStatus=new int[]{-1,1,2,4,6,9};


    @Override
    protected void init() {
        ImmersionBar.with(this)
                .titleBar(findView(R.id.otoolbar))
                .navigationBarColor(R.color.c4bc63c).init();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mTabLayout = findView(R.id.tabLayout);
        mViewPager = findView(R.id.viewPager);
        mTabLayout.setIndicatorColor(Color.parseColor("#4BC63C"));
        mFragments = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            // Each page gets its status code and its own tab index.
            mFragments.add(OrderFragment.getInstance(mStatus[i],i));
        }
        mTabAdapter = new HeadTabAdapter(getChildFragmentManager(),mFragments,mList);
        mViewPager.setAdapter(mTabAdapter);
        mTabLayout.setViewPager(mViewPager);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchant_order;
    }

    @Override
    protected void setListeners() {

    }

    @Subscribe
    public void onOrderNumBus(OrderNumBus numBus){
        // Builds the title afresh from the mList text, so repeated events replace the count
        // instead of stacking it. Example: position 2 with nun 3 shows the third title followed by
        // (3); position 0 keeps its bare title.
        StringBuffer buffer=new StringBuffer();
        buffer.append(mList.get(numBus.position));
        if(numBus.position>0){
            buffer.append("(");
            buffer.append(numBus.nun);
            buffer.append(")");
        }
        mTabLayout.getTitleView(numBus.position).setText(buffer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

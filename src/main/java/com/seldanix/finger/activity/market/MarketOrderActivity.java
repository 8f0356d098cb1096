/*
 * Order list screen with four tabs, each backed by its own MarketOrderFragment that is filtered by
 * one order status. init builds one fragment per title and hands the fragments and titles to
 * HeadTabAdapter. It then binds the ViewPager to the SlidingTabLayout and selects the tab the
 * caller asked for.
 */
package com.seldanix.finger.activity.market;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldanix.commonlib.adapter.HeadTabAdapter;
import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.finger.R;
import com.seldanix.finger.databinding.ActivityMarketOrderBinding;
import com.seldanix.finger.fragment.market.MarketOrderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单界面
 */
public class MarketOrderActivity extends BaseDatabingActivity<ActivityMarketOrderBinding> {

    private List<Fragment> mFragments;
    private HeadTabAdapter mTabAdapter;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * mTitles and mStatusList are matched by index, so both lists must keep the same length and
     * order: 待付款 (awaiting payment) pairs with 201 and 已完成 (completed) with 200.
     */
    private List<String> mTitles = Arrays.asList("待付款", "待发货", "待收货", "已完成");
    private List<Integer> mStatusList = Arrays.asList(201, 203, 204, 200);
    private int mPosition = 0;

    @Override
    protected void init() {

        initTitleBar("超市订单", "#FF258D", "", true);
        // "position" picks the starting tab (0 to 3) and defaults to the first tab when absent.
        mPosition = getIntent().getIntExtra("position", 0);
        mFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.size(); i++) {
            mFragments.add(MarketOrderFragment.getInstance(mStatusList.get(i)));
        }
        mTabAdapter = new HeadTabAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager = mViewBinding.viewPager;
        mTabLayout = mViewBinding.tabLayout;
        mViewPager.setAdapter(mTabAdapter);
        // The pager gets its adapter before it is attached to the tab layout, which reads the
        // adapter's pages to build the tabs.
        mTabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(this.mPosition);
        mTabLayout.setCurrentTab(this.mPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_order;
    }

    @Override
    protected void setListeners() {

    }
}

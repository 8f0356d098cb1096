/*
 * Presents two fragments in a ViewPager under a two-segment tab strip and keeps the two in step
 * both ways. Selecting a tab moves the pager, and swiping the pager moves the selected tab, so
 * mTitles and mFragments must list their entries in the same order. The ready handler opens the
 * shop-opening screen and finishes this one.
 */
package com.seldanix.finger.activity.platform;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.seldanix.commonlib.adapter.HeadTabAdapter;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.finger.fragment.ShopProcessFragment;
import com.seldanix.finger.fragment.ShopRequirementFragment;
import com.netease.nim.uikit.R;

import java.util.ArrayList;

public class ShopInInfoActivity extends BaseActivity {

    private ViewPager mViewPager;
    private SegmentTabLayout mTabLayout;

    /**
     * Entry i labels fragment i in mFragments. Adding a page means adding to both with equal
     * lengths.
     */
    private String[] mTitles = {"开店流程", "开店要求"};
    private ArrayList<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        return com.seldanix.finger.R.layout.activity_shop_info_layout;
    }

    @Override
    protected void init() {
        initTitleBar("店铺入驻",true);
        mTabLayout = (SegmentTabLayout) findView(R.id.tabLayout);
        mViewPager = (ViewPager) findView(com.seldanix.finger.R.id.viewPager);

        mFragments = new ArrayList<>();
        mFragments.add(new ShopProcessFragment());
        mFragments.add(new ShopRequirementFragment());
        // The third argument is an empty list whose initial capacity is the title count. The
        // labels the user sees are set on mTabLayout from mTitles.
        HeadTabAdapter headTabAdapter = new HeadTabAdapter(getSupportFragmentManager(), mFragments, new ArrayList<>(mTitles.length));

        mTabLayout.setTabData(mTitles);
        mViewPager.setAdapter(headTabAdapter);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab selection drives the pager. Reselecting the current tab does nothing.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager swipes drive the tab strip, which completes the two-way sync started by
                // the tab listener.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void setListeners() {

    }

    /**
     * Public with a single View parameter, the signature used for layout onClick handlers.
     * finish() removes this screen, so Back from OpenShopActivity does not return here.
     */
    public void ready(View view) {
        jumpActivity(OpenShopActivity.class);
        finish();
    }

}

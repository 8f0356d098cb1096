/*
 * Shows the user's orders as six swipeable tabs, one OrderFragment per status code, and relabels a
 * tab with its count whenever an OrderNumBus event arrives through EventBus. init registers for
 * events, builds the fragments from the parallel label and status arrays, and opens the tab given
 * by the "position" extra. onDestroy unregisters.
 */
package com.seldanix.finger.activity.comm;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldanix.commonlib.adapter.HeadTabAdapter;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.finger.bean.events.OrderNumBus;
import com.seldanix.finger.fragment.comm.OrderFragment;
import com.netease.nim.uikit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户订单
 */
public class UserOrderActivity extends BaseActivity {

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragments;
    /**
     * Tab titles. Index i pairs with mStatus[i], so both arrays must keep the same length and
     * order.
     */
    private List<String> mList = Arrays.asList("全部", "待付款", "待使用", "已使用", "已过期", "已评价");
    /**
     * Status code handed to each tab's fragment. -1 goes with the "全部" tab.
     */
    private int mStatus[] = new int[]{-1, 1, 2, 4, 6, 9};
    private HeadTabAdapter mTabAdapter;

    @Override
    protected int getLayoutId() {
        return com.seldanix.finger.R.layout.head_tab_layout;
    }

    @Override
    protected void init() {
        initTitleBar("我的订单", "#4BC63C", "", true);
        // The check matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mTabLayout = (SlidingTabLayout) findView(R.id.tabLayout);
        mViewPager = (ViewPager) findView(R.id.viewPager);
        mTabLayout.setIndicatorColor(Color.parseColor("#4BC63C"));

        mFragments = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            // Fragment i receives both its status code and its own tab index.
            mFragments.add(OrderFragment.getInstance(mStatus[i], i));
        }

        mTabAdapter = new HeadTabAdapter(getSupportFragmentManager(), mFragments, mList);
        mViewPager.setAdapter(mTabAdapter);
        mTabLayout.setViewPager(mViewPager);
        // The pager and the tab strip both move to the "position" extra, which defaults to the
        // first tab.
        mViewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        mTabLayout.setCurrentTab(getIntent().getIntExtra("position", 0));

    }

    @Subscribe
    public void onOrderNumBus(OrderNumBus bus) {
        // The title is rebuilt from the base label so that repeated events don't stack counts. For
        // example, position 1 with nun 3 gives "待付款(3)", while position 0 keeps the plain label.
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append(mList.get(bus.position));
        if (bus.position > 0) {
            stringBuffer.append("(");
            stringBuffer.append(bus.nun);
            stringBuffer.append(")");
        }
        mTabLayout.getTitleView(bus.position).setText(stringBuffer);
    }


    @Override
    protected void setListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

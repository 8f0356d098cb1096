/*
 * Base screen that shows a title bar above a sliding tab strip bound to a ViewPager. Subclasses
 * supply the title, the back-button flag, the tab titles and the fragments through abstract hooks,
 * and they may override the indicator and bar colors. init reads these hooks, builds a
 * HeadTabAdapter from the fragments and a list copy of the titles, and links the pager to the tab
 * strip.
 */
package com.seldanix.commonlib.base;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldanix.commonlib.R;
import com.seldanix.commonlib.adapter.HeadTabAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tab的Activity基类
 *
 */

public abstract class BaseTabActivity extends BaseActivity {

    protected ViewPager mViewPager;
    protected SlidingTabLayout mTabLayout;

    private HeadTabAdapter mTabAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.head_tab_layout;
    }

    @Override
    protected void init() {

        initTitleBar(getCenterTitle(), getBarColor(), "", isBackBtn());

        mTabLayout = (SlidingTabLayout) findView(R.id.tabLayout);
        mViewPager = (ViewPager) findView(R.id.viewPager);

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so any
        // override of getIndicatorColor must return a form such as "#RRGGBB".
        mTabLayout.setIndicatorColor(Color.parseColor(getIndicatorColor()));
        for (int i = 0; i < getTitles().length; i++) {

        }

        mTabAdapter = new HeadTabAdapter(getSupportFragmentManager(), getFragments(), new ArrayList<>(Arrays.asList(getTitles())));

        // The adapter is set before setViewPager because the tab strip builds its tabs from the
        // pager's adapter and rejects a pager that has none.
        mViewPager.setAdapter(mTabAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void setListeners() {
    }

    /**
     * @return 指示器颜色
     */
    protected String getIndicatorColor() {
        return "#F4474D";
    }

    /**
     * @return 顶部条栏颜色
     */
    protected String getBarColor() {
        return "";
    }

    /**
     * @return 设置标题名称
     */
    protected abstract String getCenterTitle();

    /**
     * 设置是否显示返回按钮
     *
     * @return true 显示，false 不显示
     */
    protected abstract boolean isBackBtn();

    /**
     * @return title名称数组
     */
    protected abstract String[] getTitles();

    /**
     * @return fragment的集合
     */
    protected abstract List<Fragment> getFragments();

}

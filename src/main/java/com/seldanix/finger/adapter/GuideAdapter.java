/*
 * Feeds the pager from a list fixed at construction. As a state adapter, it may destroy fragments
 * that scroll away and rebuild them from saved state.
 */
package com.seldanix.finger.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 引导页、用户主页图片墙：一页一个 Fragment。
 * 页面每次刷新都会 new 一个新的 adapter 和新的 Fragment，换 adapter 时旧页面随之移除，显示的是新的 Fragment
 */
public class GuideAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    public GuideAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}

/*
 * Returns the fragment at each tab index from the list passed in. A null list gives zero tabs, and
 * getItem expects the position to fall within the list.
 */
package com.seldanix.finger.adapter.comm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页底部 tab 对应的页面，创建过的 Fragment 一直保留
 */
public class BottomTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public BottomTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}

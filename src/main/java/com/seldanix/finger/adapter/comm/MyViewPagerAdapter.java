/*
 * Pages fragments from one list and titles from a parallel list, both indexed by position and held
 * by reference, so the title list needs at least as many entries as the fragment list.
 */
package com.seldanix.finger.adapter.comm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import java.util.List;

public class MyViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList;
    private List<String> mTitle;

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> list,List<String>title) {
        super(fm);
        mList = list;
        mTitle = title;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returns the Integer tag on the fragment's root view; the fragment's view must exist and
        // carry an int tag, or getView or the unboxing throws. Under the PagerAdapter contract, a
        // tag equal to POSITION_UNCHANGED keeps the page, and one equal to POSITION_NONE makes the
        // pager drop and rebuild it.
        int tag = (int) ((Fragment)object).getView().getTag();
        return tag;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }
}

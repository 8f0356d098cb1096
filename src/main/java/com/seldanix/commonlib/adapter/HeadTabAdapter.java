package com.seldanix.commonlib.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragments supplied by the caller. Page titles are read by the same
 * position, so mTitles must have at least as many entries as mFragments.
 */
public class HeadTabAdapter extends FragmentStatePagerAdapter {

    private FragmentManager mManager;

    private List<Fragment> mFragments;

    private List<String> mTitles;
    private Fragment mCurFragment;

    public HeadTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> tabTitles) {
        super(fm);
        this.mManager = fm;
        this.mFragments = fragments;
        this.mTitles = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * 重置fragment
     *
     * @param fragments
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        // The old fragments are removed and the pending transactions run at once, before the list
        // is swapped. By the time notifyDataSetChanged asks for pages again, the manager no longer
        // holds the old instances.
        if (mFragments != null) {
            FragmentTransaction ft = mManager.beginTransaction();
            for (Fragment f : mFragments) {
                ft.remove(f);
            }
            ft.commit();
            mManager.executePendingTransactions();
        }
        mFragments = fragments;
        notifyDataSetChanged();
    }


    /**
     * super is only called for fragments no longer in the list, so the adapter never removes or
     * saves state for current pages that scroll off screen.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // fragments still in the list are kept, not destroyed
        if (!mFragments.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * every time the current fragment changed, this method will be invoked.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof Fragment) {
            this.mCurFragment = (Fragment) object;
        }
    }

    /**
     * get current fragment
     *
     * @return
     */
    public Fragment getCurFragment() {
        return mCurFragment;
    }

    /**
     * Every page is reported as changed, so notifyDataSetChanged rebuilds all pages. setFragments
     * depends on this to show the new list.
     */
    @Override
    public int getItemPosition(Object object) {
        // On data change
        return POSITION_NONE;
    }
}

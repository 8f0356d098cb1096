/*
 * Shows a two-tab header that puts either SuperDisFragment or DisOfflineFragment into lyFragment
 * and gives the selected tab the highlight color. Each tap passes a newly constructed fragment to
 * Utils.showFragment. switchFragment instead hides currentFragment and then adds or shows the
 * target.
 */
package com.seldanix.finger.fragment.merchant

import android.graphics.Color
import android.support.v4.app.Fragment
import android.widget.TextView
import com.seldanix.commonlib.base.BaseFragment
import com.seldanix.commonlib.utils.Utils
import com.seldanix.finger.R

class DiscountTabFragment : BaseFragment() {
    private lateinit var mTvOffline: TextView
    private lateinit var mTvSuper: TextView
    /**
     * The fragment that switchFragment hides; it must be non-null before switchFragment runs.
     */
    private var currentFragment: Fragment? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_nearby_dis_tab
    }

    override fun init() {
        mTvOffline = findView(R.id.tvOffline)
        mTvSuper = findView(R.id.tvSuper)
        currentFragment = SuperDisFragment()
        mTvSuper.setTextColor(Color.parseColor("#AA5AD8"))
        // The Super tab starts out selected.
        Utils.showFragment(SuperDisFragment(), R.id.lyFragment, childFragmentManager)
    }

    override fun setListeners() {
        // Every tap constructs a new DisOfflineFragment rather than reusing an earlier one.
        mTvOffline.setOnClickListener {
            mTvSuper.setTextColor(Color.parseColor("#999999"))
            mTvOffline.setTextColor(Color.parseColor("#AA5AD8"))
            Utils.showFragment(DisOfflineFragment(), R.id.lyFragment, childFragmentManager)
        }
        mTvSuper.setOnClickListener {
            mTvSuper.setTextColor(Color.parseColor("#AA5AD8"))
            mTvOffline.setTextColor(Color.parseColor("#999999"))
            Utils.showFragment(SuperDisFragment(), R.id.lyFragment, childFragmentManager)
        }
    }

    /**
     * The target is added on first use and shown afterwards, and it then becomes currentFragment
     * for the next switch.
     */
    private fun switchFragment(targetFragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        if (!targetFragment.isAdded) {
            transaction.hide(currentFragment!!).add(R.id.lyFragment, targetFragment).commit()
            println("还没添加呢")
        } else {
            transaction.hide(currentFragment!!).show(targetFragment).commit()
            println("添加了( ⊙o⊙ )哇")
        }
        currentFragment = targetFragment
    }
}

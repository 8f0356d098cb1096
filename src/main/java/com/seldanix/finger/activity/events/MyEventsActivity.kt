/*
 * Two-tab screen for the user's events: init builds the two fragments and their matching titles,
 * hands them to a HeadTabAdapter on the ViewPager, and links the SlidingTabLayout to that pager.
 * No listeners are registered.
 */
package com.seldanix.finger.activity.events

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.seldanix.commonlib.adapter.HeadTabAdapter
import com.seldanix.commonlib.base.BaseActivity
import com.seldanix.finger.R
import com.seldanix.finger.fragment.events.MyParticipateFragment
import com.seldanix.finger.fragment.events.MyPublishFragment

class MyEventsActivity : BaseActivity() {
    /*私有数据变量*/
    //Tab适配器
    private lateinit var mAdapter: HeadTabAdapter

    override fun setListeners() {
    }

    override fun init() {
        initTitleBar("我的活动", true)
        val fragments = mutableListOf<Fragment>()
        fragments.add(MyPublishFragment())
        fragments.add(MyParticipateFragment())
        // Titles pair with fragments by index, so both lists must keep the same order and length.
        val titles = mutableListOf<String>("我发起的", "我参与的")
        mAdapter = HeadTabAdapter(supportFragmentManager, fragments, titles)
        findViewById<ViewPager>(R.id.viewPager).adapter = mAdapter
        // Runs after the adapter is set so the tab strip can build its tabs from the pager's
        // pages.
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_events
    }
}

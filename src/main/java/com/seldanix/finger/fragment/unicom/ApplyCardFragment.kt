/*
 * Shows a fixed list of seven phone-card offers in a vertical list and opens the tapped offer's
 * web page in WebViewActivity. init finds the views, fills the adapter from getData and writes the
 * current city from the app-wide location helper into a label. setListeners then adds the item
 * click handler, which needs mAdapter to have been set by init. onResume asks the location helper
 * for a new fix only when it reports none yet, while the label keeps the city read during init.
 */
package com.seldanix.finger.fragment.unicom

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.seldanix.commonlib.base.BaseDataBingdingAdapter
import com.seldanix.commonlib.base.BaseFragment
import com.seldanix.finger.R
import com.seldanix.finger.ZjApp
import com.seldanix.finger.activity.webview.WebViewActivity
import com.seldanix.finger.bean.unicom.UnicomCardBean

class ApplyCardFragment : BaseFragment() {

    private var mTabLayout: SlidingTabLayout? = null
    private var mViewPager: ViewPager? = null
    private var mTipImageView: ImageView? = null
    private val mTitles: List<String> = mutableListOf("线上办理", "现场办理")
    private lateinit var mLocationTextView: TextView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: com.seldanix.commonlib.base.BaseDataBingdingAdapter<UnicomCardBean, ViewDataBinding>

    override fun getLayoutId(): Int {
        return R.layout.fragment_apply_card
    }

    override fun init() {
        // Applies ImmersionBar to this fragment with the unicom_tool view as its title bar and the
        // ceb3333 colour for the navigation bar; the builder's own init() is called last so the
        // settings take effect.
        ImmersionBar.with(this)
                .titleBar(findView(R.id.unicom_tool))
                .navigationBarColor(R.color.ceb3333)
                .init()
        mLocationTextView = findView(R.id.tv_location)
        mRecyclerView = findView(R.id.recyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = com.seldanix.commonlib.base.BaseDataBingdingAdapter(R.layout.item_unicom_card, 1)
        mRecyclerView.adapter = mAdapter
        // The list is fixed, because getData builds the same seven entries on each call, and this
        // is the only place items are loaded into the adapter.
        mAdapter.setNewData(getData())
        // The city is read only once, here. If cityName is null, Kotlin string concatenation shows
        // "(当前位置:null)". A location fetched later in onResume does not change this text.
        mLocationTextView.text = "(当前位置:" + ZjApp.getInstance().bdLocationHelper.cityName + ")"
    }

    override fun setListeners() {
        // This relies on init having assigned the lateinit mAdapter; if it runs first, it throws
        // UninitializedPropertyAccessException. The item at position i is cast to UnicomCardBean,
        // and its url and title go into the extras with a fixed colour string for WebViewActivity.
        mAdapter.setOnItemClickListener { adapter, view, i ->
            var bean = adapter.getItem(i) as UnicomCardBean

            val bundle = Bundle()
            bundle.putString("extras.url", bean.url)
            bundle.putString("extras.title", bean.title)
            bundle.putString("extras.color","#EB3333")
            jumpActivity(WebViewActivity::class.java, bundle)

        }
    }

    /**
     * Builds a new list on every call. Each entry holds a logo drawable, a title, a second line of
     * text and the page URL that the click handler passes on.
     */
    private fun getData(): List<UnicomCardBean> {
        val list = mutableListOf<UnicomCardBean>()
        list.add(UnicomCardBean(R.drawable.ic_dw_logo, "指甲腾讯王卡(免费上门办理）", "免流量FUN肆玩腾讯应用", "https://m.10010.com/scaffold-show/T-common?channel=9999&p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=03,02&sceneFlag=03"))
        list.add(UnicomCardBean(R.drawable.ic_ali_logo, "指甲阿里宝卡(免费上门办理）", "免流量 购畅爽", "https://m.10010.com/scaffold-show/Ali-card?channel=9999&p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=02,03&sceneFlag=03"))
        list.add(UnicomCardBean(R.drawable.ic_dd_logo, "指甲钉钉宝卡(免费上门办理）", "互打免费的手机卡，免费申…", "https://m.10010.com/scaffold-show/Ding-card?channel=9999&p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=03,02&sceneFlag=03"))
        list.add(UnicomCardBean(R.drawable.ic_tsk_logo, "指甲天神卡(免费上门办理）", "手机有第二卡槽的千万别错…", "https://m.10010.com/scaffold-show/infinite-card?p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=02,03&sceneFlag=03"))
        list.add(UnicomCardBean(R.drawable.ic_dw_logo, "指甲5G王卡(免费上门办理）", "极速5G选王卡！邀您立即…", "https://msgo.10010.com/newMsg/msgCard/kingCard5G/index.html?p=74&c=791&u=+Ow/fvVn2yqCXPnzadJufQ==&s=03&sceneFlag=03"))
        list.add(UnicomCardBean(R.drawable.ic_ddwk_logo, "指甲滴滴王卡(免费上门办理）", "免流量看腾讯视频，免费申…", "https://m.10010.com/scaffold-show/didicard?channel=9999&p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=03&sceneFlag=03"))
        list.add(UnicomCardBean(R.drawable.ic_zt_logo, "指甲中铁王卡(免费上门办理）", "中铁王卡，温暖同行", "https://m.10010.com/scaffold-show/12306ecardNew?p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=02,03&sceneFlag=03"))
        return list
    }

    override fun onResume() {
        super.onResume()
        // A request is made only when the helper reports no location update yet, so coming back to
        // the fragment does not start a new request each time.
        if (!ZjApp.getInstance().bdLocationHelper.isLocationUpdate()) {
            ZjApp.getInstance().bdLocationHelper.requestLocation()
        }
    }

    override fun onStop() {
        super.onStop()
    }
}

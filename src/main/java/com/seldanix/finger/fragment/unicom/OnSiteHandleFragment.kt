/*
 * Lists five phone-card offers in a vertical list and opens the tapped offer's page in the in-app
 * web view. getData builds the items in code, and init shows them through a data-binding adapter
 * using item_unicom_card. setListeners reads the tapped item back from the adapter to fill the web
 * view extras. mAdapter is created in init, so the click listener works only after init has run.
 */
package com.seldanix.finger.fragment.unicom

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.seldanix.commonlib.base.BaseDataBingdingAdapter
import com.seldanix.commonlib.base.BaseFragment
import com.seldanix.finger.activity.webview.WebViewActivity
import com.seldanix.finger.bean.unicom.UnicomCardBean
import com.yuyh.library.imgsel.R

import java.util.ArrayList

/**
 * 办卡
 */
class OnSiteHandleFragment : BaseFragment() {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: BaseDataBingdingAdapter<UnicomCardBean, ViewDataBinding>

    override fun getLayoutId(): Int {
        // Reuses the fragment_apply_online layout, which has to contain the recyclerView view
        // looked up in init.
        return com.seldanix.finger.R.layout.fragment_apply_online
    }

    override fun init() {
        // This id resolves through the imported library R class, while the layouts and drawables
        // use com.seldanix.finger.R.
        mRecyclerView = findView(R.id.recyclerView) as RecyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        // 1 is the binding variable id for the card item
        mAdapter = BaseDataBingdingAdapter<UnicomCardBean, ViewDataBinding>(com.seldanix.finger.R.layout.item_unicom_card, 1)
        mRecyclerView.adapter = mAdapter
        mAdapter.setNewData(getData())
    }

    override fun setListeners() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val unicomCardBean = adapter.getItem(position) as UnicomCardBean
            val bundle = Bundle()
            bundle.putString("extras.url", unicomCardBean.url)
            bundle.putString("extras.title", unicomCardBean.title)
            // The same red as the recharge screen's web view and feedback extras.
            bundle.putString("extras.color", "#EB3333")
            jumpActivity(WebViewActivity::class.java, bundle)
        }
    }

    /**
     * The offers appear in this order. Each entry has a logo drawable, a title, a subtitle and a
     * page URL, and only url and title are read when an entry is tapped.
     */
    private fun getData(): List<UnicomCardBean> {
        val array = ArrayList<UnicomCardBean>()
        array.add(UnicomCardBean(com.seldanix.finger.R.drawable.ic_dw_logo, "指甲腾讯王卡(现场当面办理）", "免流量FUN肆玩腾讯应用",
                "https://m.10010.com/scaffold-show/T-common?channel=9999&p=74&c=791&u=UNICOM_USER_ID&s=03,02&sceneFlag=02"))
        array.add(UnicomCardBean(com.seldanix.finger.R.drawable.ic_ali_logo, "指甲阿里宝卡(现场当面办理）","免流量 购畅爽",
                "https://m.10010.com/scaffold-show/Ali-card?channel=9999&p=74&c=791&u=UNICOM_USER_ID&s=02,03&sceneFlag=02"))
        array.add(UnicomCardBean(com.seldanix.finger.R.drawable.ic_dd_logo, "指甲钉钉宝卡(现场当面办理）", "互打免费的手机卡，免费申…",
                "https://m.10010.com/scaffold-show/Ding-card?channel=9999&p=74&c=791&u=UNICOM_USER_ID&s=03,02&sceneFlag=02"))
        array.add(UnicomCardBean(com.seldanix.finger.R.drawable.ic_tsk_logo, "指甲天神卡(现场当面办理）", "手机有第二卡槽的千万别错…",
                "https://m.10010.com/scaffold-show/infinite-card?p=74&c=791&u=UNICOM_USER_ID&s=02,03&sceneFlag=02"))
        array.add(UnicomCardBean(com.seldanix.finger.R.drawable.ic_zt_logo, "指甲中铁王卡(现场当面办理）", "中铁王卡，温暖同行",
                "https://m.10010.com/scaffold-show/12306ecardNew?p=74&c=791&u=UNICOM_USER_ID&s=02,03&sceneFlag=02"))
        return array
    }

}

/*
 * Shows a paged list of nearby discounts that is loaded only after a location fix. Setup,
 * pull-to-refresh and retry all go through startLocation, which restarts LocationService with
 * mListener attached. A usable fix stores the coordinates and calls getNearbyDiscount, whose
 * success path hands the rows to setData. setData decides whether mPage advances and whether
 * load-more stays open. Load-more calls getNearbyDiscount directly, reusing the stored coordinates
 * and the current mPage, so mPage, mTotal and the coordinates are state shared by all of these
 * paths.
 */
package com.seldanix.finger.fragment.merchant

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.seldanix.finger.utils.BdLocationHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seldanix.commonlib.base.BaseFragment
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.widget.StateView
import com.seldanix.finger.activity.merchant.MerchantInfoActivity
import com.seldanix.finger.activity.webview.MarketWebViewActivity
import com.seldanix.finger.adapter.merchant.NearbyDiscountAdapter
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.merchant.NearbyDiscountBean
import com.seldanix.finger.service.LocationService
import com.seldanix.finger.utils.ZjUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.yuyh.library.imgsel.R
import java.util.HashMap

class DisOfflineFragment : BaseFragment() {
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: NearbyDiscountAdapter
    private lateinit var mStateView: StateView
    /**
     * Row count from the response's data.total, compared in setData with the rows shown.
     */
    private var mTotal = 0
    private var locationService: LocationService? = null
    /**
     * Kept as strings and empty until the first fix; load-more requests reuse the last values.
     */
    private var mLatitude = ""
    private var mLongitude = ""
    /**
     * Sent as pageNo, starting at 1. Only setData advances it, and only pull-to-refresh resets it.
     */
    private var mPage = 1

    override fun getLayoutId(): Int {
        return com.seldanix.finger.R.layout.fragment_nearby_discount
    }

    override fun init() {
        mRefreshLayout = findView(com.seldanix.finger.R.id.refreshLayout)
        mRecyclerView = findView(R.id.recyclerView)
        mStateView = findView(com.seldanix.finger.R.id.stateView)
        mRecyclerView.layoutManager = LinearLayoutManager(activity!!)
        mAdapter = NearbyDiscountAdapter()
        mRecyclerView.adapter = mAdapter
        // No request is made here; the first page is fetched from mListener once a fix arrives.
        startLocation()
    }

    override fun setListeners() {
        // The page is reset before relocating so the response is handled as a first page and
        // replaces the list.
        mRefreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            mPage = 1
            startLocation()
        }
        // Load-more does not relocate; it requests mPage with the coordinates already stored.
        mRefreshLayout.setOnLoadMoreListener { getNearbyDiscount() }
        mStateView.setOnRetryListener { startLocation() }
        mAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<out Any, BaseViewHolder>, view: View, position: Int ->
            when (view.id) {
                com.seldanix.finger.R.id.tv_shop_name -> {
                    val bean = adapter.getItem(position) as NearbyDiscountBean
                    val bundle = Bundle()
                    bundle.putString("extras.id", "" + bean.id)
                    jumpActivity(MerchantInfoActivity::class.java, bundle)

                }
                else -> {
                }
            }
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as NearbyDiscountBean
            val bundle2 = Bundle()
            // The web page URL is built from the item's id by ZjUtils.getPackageDetail.
            bundle2.putString("extras.url", ZjUtils.getPackageDetail(bean.id.toString()))
            jumpActivity(MarketWebViewActivity::class.java, bundle2)

        }
    }

    /**
     * The previous service is unregistered and stopped before a new one is made, so a refresh or
     * retry does not leave the earlier client delivering fixes to mListener alongside the new one.
     */
    private fun startLocation() {
        locationService?.unregisterListener(mListener)
        locationService?.stop()
        locationService = LocationService(activity)
        //注册监听
        locationService?.registerListener(mListener)
        locationService?.setLocationOption(locationService?.defaultLocationClientOption)
        locationService?.start()
    }

    override fun onDestroy() {
        locationService?.unregisterListener(mListener)
        locationService?.stop()
        super.onDestroy()
    }

    private fun getNearbyDiscount() {
        val map: MutableMap<String, Any> = HashMap()
        map["longitude"] = mLongitude
        map["latitude"] = mLatitude
        map["pageNo"] = mPage
        // The page size is fixed at 15; setData's exhaustion check depends only on mTotal and not
        // on this value.
        map["pageSize"] = 15
        RetrofitManager.getInstance().createService(ApiService::class.java)
                .getNearbyDiscount(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String?>() {
                    override fun onSuccess(json: JSONObject) {
                        val list = ZjUtils.getListData(json, NearbyDiscountBean::class.java)
                        // fastjson's getIntValue yields 0 when total is absent, which makes
                        // setData close load-more.
                        mTotal = json.getJSONObject("data").getIntValue("total")
                        mStateView.setState(StateView.STATE_CONTENT)
                        // A first page turns load-more back on and clears any no-more-data state
                        // left from an earlier exhausted list before the rows are replaced.
                        if (mPage == 1) {
                            mRefreshLayout.setEnableLoadMore(true)
                            mRefreshLayout.resetNoMoreData()
                            mRefreshLayout.finishRefresh()
                            setData(true, list)
                        } else {
                            setData(false, list)
                        }
                    }

                    override fun onError(e: ApiException?) {
                        // The error screen only replaces a first page; a failed later page keeps
                        // the rows shown and just ends the spinners.
                        if (mPage == 1) {
                            mStateView.setMessage(e?.msg)
                            mStateView.setState(StateView.STATE_ERROR)
                        }
                        mRefreshLayout.finishLoadMore()
                        mRefreshLayout.finishRefresh()
                    }
                })
    }

    private fun setData(isRefresh: Boolean, data: List<NearbyDiscountBean>?) {
        val size = data?.size ?: 0

        // mPage advances only while the rows shown once this page is in are fewer than total.
        // Otherwise load-more is shown as exhausted.
        if ((if (isRefresh) 0 else mAdapter.data.size) + size < mTotal) {
            mPage++
            mRefreshLayout.finishLoadMore()
        } else {
            // Example: with mTotal 40, a first page of 15 gives 0+15 < 40, so mPage becomes 2;
            // with 30 rows shown, a page of 10 gives 40, which is not below 40, so mPage stays and
            // load-more ends.
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        if (isRefresh) {
            // An empty first page shows the empty state with its message and image instead of
            // calling setNewData.
            if (size > 0) {
                mAdapter.setNewData(data)
            } else {
                mStateView.setState(StateView.STATE_EMPTY)
                mStateView.setMessage("暂无数据")
                mStateView.setNoDataImg(com.seldanix.finger.R.drawable.ic_merchant_empty)
            }
        } else {
            // Later pages are appended after the rows already in the adapter.
            mAdapter.addData(data!!)
        }
    }

    /**
     * A usable fix starts the request and then detaches this listener and stops the service, so
     * only the first usable fix after each startLocation loads data.
     */
    private val mListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // A null location or a failed type is treated as a failed fix.
            if (null != location && BdLocationHelper.isLocated(location)) {
                mLatitude = location.latitude.toString()
                mLongitude = location.longitude.toString()
                mRefreshLayout.setEnableLoadMore(true)
                getNearbyDiscount()
                locationService?.unregisterListener(this)
                locationService?.stop()
            } else {
                // The service is not stopped on failure, so a later usable fix in the same session
                // still loads the list.
                mStateView.setState(StateView.STATE_ERROR)
                mStateView.setMessage("定位失败，请重试")
                mRefreshLayout.finishRefresh()
            }
        }
    }
}

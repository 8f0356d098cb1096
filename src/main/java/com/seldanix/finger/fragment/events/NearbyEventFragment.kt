/*
 * Shows a paged list of events near the device. It first gets a location fix, then requests pages
 * of 15 events for those coordinates and adds them to the list. The location listener stores
 * latitude and longitude as strings and makes the first request. Pull-to-refresh, load-more,
 * resume and the update event all reuse those stored coordinates. mPage, mTotal and the coordinate
 * strings are shared by the request callbacks and the lifecycle methods, and mPage is only
 * advanced in setData, after a page has been merged into the adapter. Tapping an item opens the
 * detail screen with that item's id.
 */
package com.seldanix.finger.fragment.events

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.seldanix.finger.utils.BdLocationHelper
import com.seldanix.commonlib.base.BaseFragment
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.Utils
import com.seldanix.commonlib.widget.StateView
import com.seldanix.finger.activity.events.EventsDetailActivity
import com.seldanix.finger.adapter.events.NearbyEventsAdapter
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.events.NearbyEventsBean
import com.seldanix.finger.bean.events.UpdateActivityBus
import com.seldanix.finger.service.LocationService
import com.seldanix.finger.utils.ZjUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yuyh.library.imgsel.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 附近活动
 */
class NearbyEventFragment : BaseFragment() {
    /**
     * 刷新布局
     */
    private lateinit var mRefreshLayout: SmartRefreshLayout

    /**
     * 列表
     */
    private lateinit var mRecyclerView: RecyclerView

    /**
     * 适配器
     */
    private lateinit var mAdapter: NearbyEventsAdapter

    /**
     * 状态视图
     */
    private lateinit var mStatView: StateView

    /**
     * 定位相关
     */
    private var locationService: LocationService? = null

    /**
     * 总条数
     */
    private var mTotal = 0

    /**
     * 定位成功下来的经纬度
     */
    private var mLatitude = ""
    private var mLongitude = ""

    /**
     * 页数
     */
    private var mPage = 1

    override fun getLayoutId() = com.seldanix.finger.R.layout.fragment_nearby_events

    override fun init() {
        // The guard keeps a repeated init from registering this fragment twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

        mRefreshLayout = findView(com.seldanix.finger.R.id.refreshLayout)
        // This R is the one imported from the image selector library, while the other two ids use
        // the app's own R.
        mRecyclerView = findView(R.id.recyclerView)
        mStatView = findView(com.seldanix.finger.R.id.stateView)

        mAdapter = NearbyEventsAdapter()
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = mAdapter

        // No request is made here, because the query needs coordinates that only the location
        // listener supplies.
        startLocation()
    }

    //定位监听，定位成功后加载数据并停止定位，失败时展示错误视图
    private val mListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // A null result or a failed type counts as a failure; a GPS, network, offline or cached
            // fix is accepted.
            if (location != null && BdLocationHelper.isLocated(location)){
                mLatitude = location.latitude.toString()
                mLongitude = location.longitude.toString()
                mRefreshLayout.setEnableLoadMore(true)
                getNearbyEvents()

                // Listening stops after the first accepted fix, so later fixes do not start more
                // first-page requests; a new fix is only sought through startLocation.
                locationService?.unregisterListener(this)
                locationService?.stop()
            } else {
                // On failure the listener stays registered, and the state view's retry listener
                // calls startLocation.
                mStatView.state = StateView.STATE_ERROR
                mStatView.message = "定位失败，请重试"
            }
        }
    }

    /**
     * 定位
     */
    private fun startLocation() {
        // Any earlier service is unregistered and stopped before a new one is made, so a retry or
        // resume does not leave two clients delivering to the same listener.
        locationService?.unregisterListener(mListener)
        locationService?.stop()
        locationService = LocationService(activity)
        locationService?.registerListener(mListener)
        locationService?.setLocationOption(locationService!!.defaultLocationClientOption)
        locationService?.start()
    }

    override fun setListeners() {
        mRefreshLayout.setOnRefreshListener {
            // Refresh asks for page 1; the list is replaced in onSuccess because the captured page
            // is 1.
            mPage = 1
            getNearbyEvents()
        }

        // Load-more sends mPage as it stands, which setData has already moved past the last loaded
        // page.
        mRefreshLayout.setOnLoadMoreListener { getNearbyEvents() }

        mStatView.setOnRetryListener { startLocation() }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as NearbyEventsBean
            val bundle = Bundle()
            bundle.putString("extras.id", bean.id.toString())
            jumpActivity(EventsDetailActivity::class.java, bundle)
        }
    }

    /**
     * 获取附近活动
     */
    private fun getNearbyEvents(){
        val map = HashMap<String, Any>()
        map["longitude"] = mLongitude
        map["latitude"] = mLatitude
        map["pageNo"] = mPage
        map["pageSize"] = 15
        // The requested page is captured before the async call, so onSuccess chooses between
        // replacing and appending by the page actually sent, even if mPage changes meanwhile.
        val page = mPage

        RetrofitManager.getInstance().createService(ApiService::class.java)
                .getNearbyEvents(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>(){
                    override fun onSuccess(json: JSONObject) {
                        val data = ZjUtils.getListData(json, NearbyEventsBean::class.java)
                        // total is the server's full count, which setData compares with the rows
                        // held to decide whether more pages exist.
                        mTotal = json.getJSONObject("data").getIntValue("total")
                        mStatView.state = StateView.STATE_CONTENT
                        if (page == 1){
                            mPage = 1
                            mRefreshLayout.setEnableLoadMore(true)
                            mRefreshLayout.resetNoMoreData()
                            mRefreshLayout.finishRefresh()

                            setData(true, data)
                        } else {
                            setData(false, data)
                        }

                    }

                    override fun onError(e: ApiException) {
                        //第一页的时候在主页面展示错误视图
                        if (mPage == 1){
                            mStatView.message = e.msg
                            mStatView.state = StateView.STATE_ERROR
                        }
                        // Both finish calls are made because the failed request may have come from
                        // either a refresh or a load-more.
                        mRefreshLayout.finishLoadMore()
                        mRefreshLayout.finishRefresh()
                    }

                })
    }

    /**
     * 设置数据
     */
    private fun setData(isRefresh: Boolean, data: List<NearbyEventsBean>?){
        // A null list counts as zero items.
        val size = data?.size ?: 0
        if (isRefresh){
            if (size > 0){
                mAdapter.setNewData(data)
            } else {
                // When the first page is empty, the adapter keeps its previous rows and the empty
                // state is shown over them.
                mStatView.state = StateView.STATE_EMPTY
                mStatView.message = "暂无数据"
            }
        } else {
            mAdapter.addData(data!!)
        }
        // Example: with mTotal 40, after the first page 15 < 40, so mPage becomes 2. After the
        // third page the adapter holds 40 rows, 40 < 40 fails, and load-more is closed.
        if (mAdapter.data.size < mTotal){
            mPage++
            mRefreshLayout.finishLoadMore()
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 上次停止时应用是否处于前台
     */
    private var isRunningForeground = true

    /**
     * 刷新事件
     */
    override fun onResume() {
        super.onResume()
        mPage = 1
        // 上次停止时应用处于后台则重新定位，否则直接刷新数据
        if (!isRunningForeground) {
            // After a stop in the background, location runs again and fetches page 1 with the new
            // fix; otherwise page 1 is reloaded only if a fix is already stored.
            startLocation()
        } else if (mLatitude.isNotEmpty()) {
            getNearbyEvents()
        }
    }

    override fun onStop() {
        // The foreground state read here at stop decides in onResume whether location is sought
        // again.
        super.onStop()
        //true前台，false后台
        isRunningForeground = Utils.isRunningForeground(activity)
    }

    /**
     * EventBus响应事件
     */
    @Subscribe
    fun onUpdateActivity(bus: UpdateActivityBus){
        // An update event reloads the first page using the stored coordinates.
        mPage = 1
        getNearbyEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The location client is released together with the EventBus subscription that init made.
        locationService?.unregisterListener(mListener)
        locationService?.stop()
        EventBus.getDefault().unregister(this)
    }
}

/*
 * Locates the device with the Baidu location SDK, turns the reported province, city and district
 * names into codes through three chained requests, then pages a coupon list for those codes into a
 * RecyclerView. Control runs from startLocation to mListener, then getProvinceCode, getCityCode,
 * getAreaCode, getSuperDiscount and finally setData, each step starting the next only on success.
 * The resolved codes are kept in mPCode, mCCode and mACode, so load-more requests call
 * getSuperDiscount directly without locating again. Any failed step ends in the StateView error
 * state and stops the refresh spinner.
 */
package com.seldanix.finger.fragment.merchant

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
import com.seldanix.commonlib.utils.JSONUtils
import com.seldanix.commonlib.utils.Utils
import com.seldanix.commonlib.widget.StateView
import com.seldanix.finger.activity.merchant.PackageItemActivity
import com.seldanix.finger.adapter.merchant.SuperDiscountAdapter
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.comm.AreaBean
import com.seldanix.finger.bean.comm.CityBean
import com.seldanix.finger.bean.comm.ProvinceBean
import com.seldanix.finger.bean.merchant.CouponBean
import com.seldanix.finger.service.LocationService
import com.seldanix.finger.utils.ZjUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yuyh.library.imgsel.R

/**
 * 生活特权
 */
class SuperDisFragment : BaseFragment() {
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mStateView: StateView
    private lateinit var mAdapter: SuperDiscountAdapter
    /**
     * Total item count reported by the server, refreshed on every page response and compared in
     * setData to decide whether another page exists.
     */
    private var mTotal = 0

    /**
     * Replaced by a new instance on every startLocation call.
     */
    private var locationService: LocationService? = null
    private var mLatitude = ""
    private var mLongitude = ""
    /**
     * Page number sent as pageNo; pull-to-refresh sets it to 1, and setData advances it only while
     * more items remain.
     */
    private var mPage = 1
    /**
     * Codes resolved by the lookup chain, empty until the first chain succeeds, and reused by
     * every later load-more request.
     */
    private var mPCode = ""
    private var mCCode = ""
    private var mACode = ""

    override fun getLayoutId(): Int = com.seldanix.finger.R.layout.fragment_nearby_discount

    override fun init() {
        mRefreshLayout = findView(com.seldanix.finger.R.id.refreshLayout)
        mRecyclerView = findView(R.id.recyclerView)
        mStateView = findView(com.seldanix.finger.R.id.stateView)

        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = SuperDiscountAdapter()
        mRecyclerView.adapter = mAdapter
        // The first load begins with a location fix rather than a coupon request, because the
        // request needs the region codes.
        startLocation()
    }

    override fun setListeners() {
        mRefreshLayout.setOnRefreshListener {
            // Resetting to page 1 before locating again makes the coupon response replace the
            // adapter data instead of appending to it.
            mPage = 1
            startLocation()
        }
        // Load-more skips location and code lookup and requests the current mPage with the stored
        // codes.
        mRefreshLayout.setOnLoadMoreListener { getSuperDiscount() }
        mStateView.setOnRetryListener { startLocation() }
        // The tapped CouponBean is passed to PackageItemActivity as the Serializable extra "bean".
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as CouponBean
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            jumpActivity(PackageItemActivity::class.java, bundle)
        }
    }

    private fun startLocation() {
        // Each attempt builds a fresh service and registers mListener; the listener unregisters
        // and stops it after its first callback, whether the fix succeeded or not.
        locationService = LocationService(activity)
        locationService?.registerListener(mListener)
        locationService?.setLocationOption(locationService?.defaultLocationClientOption)
        locationService?.start()
    }

    /**
     * 获取省份code,根据code再获取城市code，根据code再获取区code
     */
    private fun getProvinceCode(name: String, city: String, area: String) {
        // Only the first matching province is used; its code then scopes the city lookup.
        val map = HashMap<String, String>()
        map["province"] = name
        RetrofitManager.getInstance().createService(ApiService::class.java)
                .getProvinceData(map)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject) {
                        val list = ZjUtils.getListOfData(json, ProvinceBean::class.java)
                        if (Utils.notEmpty(list)) {
                            // Concatenating with an empty string stores the code as a String
                            // whatever type the bean gives it.
                            mPCode = "" + list[0].code
                            getCityCode(city, area)
                        } else {
                            // The state is set to empty and then to error, so the screen ends in
                            // the error state with this message.
                            mStateView.setState(StateView.STATE_EMPTY)
                            mStateView.setMessage("暂无数据")
                            mStateView.setState(StateView.STATE_ERROR)
                            mRefreshLayout.finishRefresh()
                        }
                    }

                    override fun onError(e: ApiException) {
                        mStateView.setState(StateView.STATE_EMPTY)
                        mStateView.setMessage(e.msg)
                        mStateView.setState(StateView.STATE_ERROR)
                        mRefreshLayout.finishRefresh()
                    }
                })
    }

    /**
     * 获取城市code
     */
    private fun getCityCode(city: String, area: String) {
        val map = HashMap<String, String>()
        map["pcode"] = mPCode
        map["city"] = city
        RetrofitManager.getInstance().createService(ApiService::class.java)
                .getCityData(map)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject) {
                        // The "data" array is parsed directly here; a null or empty result is
                        // handled as no data.
                        val cities = JSONUtils.parseDataToList(json.getJSONArray("data").toJSONString(), CityBean::class.java)
                        if (cities != null && cities.size > 0) {
                            // The first city's code is kept for the district lookup and the coupon
                            // request.
                            mCCode = cities[0].code
                            getAreaCode(area)
                        } else {
                            mRefreshLayout.finishRefresh()
                            mStateView.setState(StateView.STATE_EMPTY)
                            mStateView.setMessage("暂无数据")
                            mStateView.setState(StateView.STATE_ERROR)
                            mStateView.setNoDataImg(com.seldanix.finger.R.drawable.ic_merchant_empty)
                        }
                    }

                    override fun onError(e: ApiException) {
                        mStateView.setState(StateView.STATE_EMPTY)
                        mStateView.setMessage(e.msg)
                        mStateView.setState(StateView.STATE_ERROR)
                        mStateView.setNoDataImg(com.seldanix.finger.R.drawable.ic_merchant_empty)
                        mRefreshLayout.finishRefresh()
                    }
                })
    }

    /**
     * 获取区code
     */
    private fun getAreaCode(area: String) {
        val map = HashMap<String, String>()
        map["ccode"] = mCCode
        map["area"] = area
        RetrofitManager.getInstance().createService(ApiService::class.java)
                .getAreaData(map)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject) {
                        val list = ZjUtils.getListOfData(json, AreaBean::class.java)
                        if (Utils.notEmpty(list)) {
                            // The district code is sent as dcode in the coupon request.
                            mACode = list[0].code
                            getSuperDiscount()
                        } else {
                            mRefreshLayout.finishRefresh()
                            mStateView.setState(StateView.STATE_EMPTY)
                            mStateView.setMessage("暂无数据")
                            mStateView.setState(StateView.STATE_ERROR)
                            mStateView.setNoDataImg(com.seldanix.finger.R.drawable.ic_merchant_empty)
                        }
                    }

                    override fun onError(e: ApiException) {
                        mStateView.setState(StateView.STATE_EMPTY)
                        mStateView.setMessage(e.msg)
                        mStateView.setState(StateView.STATE_ERROR)
                        mStateView.setNoDataImg(com.seldanix.finger.R.drawable.ic_merchant_empty)
                        mRefreshLayout.finishRefresh()
                    }
                })
    }

    /**
     * 高端特权
     */
    private fun getSuperDiscount() {
        val map = HashMap<String, String>()
        map["pageNo"] = mPage.toString()
        // Page size is fixed at 15, which the page count in setData relies on together with
        // mTotal.
        map["pageSize"] = 15.toString()
        map["pcode"] = mPCode
        map["ccode"] = mCCode
        map["dcode"] = mACode

        RetrofitManager.getInstance().createService(ApiService::class.java)
                .getCouponList(map)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject) {
                        val list = ZjUtils.getListData(json, CouponBean::class.java)
                        mTotal = ZjUtils.getTotal(json)
                        mStateView.setState(StateView.STATE_CONTENT)
                        // On page 1, load-more is enabled again and the no-more-data flag left by
                        // a previous list end is cleared before the list is replaced; later pages
                        // append instead.
                        if (mPage == 1) {
                            mRefreshLayout.setEnableLoadMore(true)
                            mRefreshLayout.resetNoMoreData()
                            mRefreshLayout.finishRefresh()
                            setData(true, list)
                        } else {
                            setData(false, list)
                        }
                    }

                    override fun onError(e: ApiException) {
                        // Only a failed first page replaces the screen with the error view; a
                        // failed later page keeps the shown items, and because mPage was not
                        // advanced, the next load-more asks for the same page again.
                        if (mPage == 1) {
                            mStateView.setMessage(e.msg)
                            mStateView.setState(StateView.STATE_ERROR)
                            mStateView.setNoDataImg(com.seldanix.finger.R.drawable.ic_merchant_empty)
                        }
                        mRefreshLayout.finishLoadMore()
                        mRefreshLayout.finishRefresh()
                    }
                })
    }

    private fun setData(refresh: Boolean, list: List<CouponBean>?) {
        val size = list?.size ?: 0
        // This compares the adapter's count after this page's items are added. With mTotal 20:
        // the first page sees 15 and moves mPage to 2, and the second page sees 20 and ends
        // loading with no more data.
        if ((if (refresh) size else mAdapter.data.size + size) < mTotal) {
            mPage++
            mRefreshLayout.finishLoadMore()
        } else
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        // An empty first page does not call setNewData, so the adapter keeps its old items while
        // the empty state view is shown.
        if (refresh) {
            if (size > 0)
                mAdapter.setNewData(list)
            else {
                mStateView.setState(StateView.STATE_EMPTY)
                mStateView.setMessage("暂无数据")
                mStateView.setNoDataImg(com.seldanix.finger.R.drawable.ic_merchant_empty)
            }
        } else
            mAdapter.addData(list!!)
    }


    /**定位监听*/
    private val mListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // A null location or a locType other than a GPS, network, offline or cached fix counts
            // as a failed fix, and nothing is requested; only the retry view or a pull-to-refresh
            // starts another attempt.
            if (location != null && BdLocationHelper.isLocated(location)) {
                // Coordinates are stored as strings; the code lookup below uses only the province,
                // city and district names.
                mLatitude = location.latitude.toString()
                mLongitude = location.longitude.toString()
                // Load-more is turned on here so a list can be paged once the lookup chain
                // succeeds.
                mRefreshLayout.setEnableLoadMore(true)
                // The district name is passed as the area, so the three lookups run as province,
                // then city, then district.
                getProvinceCode(location.province, location.city, location.district)
                // Unregistering after the first good fix keeps later location callbacks from
                // starting a second lookup chain.
                locationService?.unregisterListener(this)
                locationService?.stop()
            } else {
                locationService?.unregisterListener(this)
                locationService?.stop()
                // The message is set after the error state, so the retry view shows the location
                // failure text.
                mStateView.setState(StateView.STATE_ERROR)
                mStateView.setMessage("定位失败，请重试")
                mRefreshLayout.finishRefresh()
            }
        }
    }

    override fun onDestroy() {
        // Stops the most recently created service in case its callback never arrived, so it does
        // not keep running after the fragment is gone.
        locationService?.unregisterListener(mListener)
        locationService?.stop()
        super.onDestroy()
    }
}

/*
 * Shows a paged list of nearby users and opens a user's home page when a row is tapped. Loading
 * always follows one chain: startLocation gets a location fix, mListener stores it, updateLocation
 * posts it to the server, getPeopleNearbyData fetches a page with the stored coordinates, and
 * setData applies it. The chain shares mPage, mTotal and the coordinate fields. Pull-to-refresh,
 * retry and returning from the background restart the whole chain. Load-more only fetches the next
 * page with the coordinates already stored.
 */
package com.seldanix.finger.fragment.dynamic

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
import com.seldanix.commonlib.utils.Utils
import com.seldanix.commonlib.widget.StateView
import com.seldanix.finger.activity.comm.UserHomePageActivity
import com.seldanix.finger.adapter.dynamic.PeopleNearbyAdapter
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.dynamic.PeopleNearbyBean
import com.seldanix.finger.service.LocationService
import com.seldanix.finger.utils.ZjUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yuyh.library.imgsel.R

import java.util.HashMap

class PeopleNearbyFragment : BaseFragment() {

    private lateinit var mAdapter:PeopleNearbyAdapter

    /**
     * Total from the last response's data.total; setData compares the adapter's item count against
     * it to decide whether more pages exist.
     */
    private var mTotal = 0
    private var mStateView: StateView? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    /**
     * Both coordinates stay empty until the first successful fix, and are sent unchanged in both
     * requests.
     */
    private var mLatitude = "" //纬度
    private var mLongitude = "" //经度
    private var locationService: LocationService? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Page to request next. A value of 1 makes the response handlers take the refresh path. Only
     * setData moves it forward.
     */
    private var mPage = 1

    override fun getLayoutId(): Int {
        return com.seldanix.finger.R.layout.fragment_people_nearby
    }

    override fun init() {
        mRefreshLayout = findView(com.seldanix.finger.R.id.refreshLayout)
        mRecyclerView = findView(R.id.recyclerView)
        mStateView = findView(com.seldanix.finger.R.id.stateView)
        mAdapter = PeopleNearbyAdapter()
        mRecyclerView?.layoutManager = LinearLayoutManager(activity)
        mRecyclerView?.adapter = mAdapter

        // No request is made until a fix arrives, so the list first loads from the location
        // callback.
        startLocation() //开启定位
    }

    override fun setListeners() {
        mRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Resetting to page 1 makes the response replace the list and clear the
                // no-more-data state instead of appending.
                mPage = 1
                startLocation()
            }

        })
        mRefreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Reuses the stored coordinates and the page number that setData already advanced;
                // no new fix is taken.
                getPeopleNearbyData()
            }

        })
        mStateView?.setOnRetryListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                startLocation()
            }
        })
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // The tapped user's nailNo is passed under the key "extras.nialNo", together with
                // from = 2.
                val bean : PeopleNearbyBean? = adapter!!.getItem(i) as PeopleNearbyBean
                if(bean != null){
                    val extras = Bundle()
                    extras.putString("extras.nialNo",bean.nailNo)
                    extras.putInt("extras.from",2)
                    jumpActivity(UserHomePageActivity::class.java,extras)
                }
            }

        })
    }

    private fun startLocation() {
        // Each call builds a new service and registers mListener. The listener unregisters and
        // stops the service after its first callback, whether it succeeds or fails, so each call
        // yields one fix.
        locationService = LocationService(activity)
        locationService?.registerListener(mListener)
        locationService?.setLocationOption(locationService?.defaultLocationClientOption)
        locationService?.start()
    }

    private val mListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // A fix counts only when BdLocationHelper.isLocated accepts it; otherwise the error
            // state is shown and the refresh spinner stops.
            if (null != location && BdLocationHelper.isLocated(location)) {
                //定位成功
                mLatitude = location.latitude.toString() //纬度
                mLongitude = location.longitude.toString() //经度
                mRefreshLayout?.setEnableLoadMore(true)
                updateLocation()//第一步 先将定位更新到服务
                // Unregistering after the first fix keeps later callbacks from posting the
                // location and reloading the list again.
                locationService?.unregisterListener(this)
                locationService?.stop()
            } else {
                mStateView?.setState(StateView.STATE_ERROR)
                mStateView?.setMessage("定位失败，请重试")
                mRefreshLayout?.finishRefresh()
                locationService?.unregisterListener(this)
                locationService?.stop()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag starts true, so the first resume does not repeat the load started in init. It
        // turns false only when onStop saw the app leave the foreground, and then the list reloads
        // from page 1 with a fresh fix.
        if (!isRunningForeground) {
            mPage = 1
            startLocation()
        }
    }

    private var isRunningForeground = true

    override fun onStop() {
        super.onStop()
        // Stopping because another screen in the app covered this one leaves the flag true, so
        // coming back does not reload.
        isRunningForeground = Utils.isRunningForeground(activity)
    }

    private fun getPeopleNearbyData() {
        val map = HashMap<String, String?>()
        map["pageNo"] = "$mPage"
        map["pageSize"] = "15"
        map["longitude"] = mLongitude
        map["latitude"] = mLatitude
        RetrofitManager.getInstance()
            .createService(ApiService::class.java)
            .getPeopleNearBy(ZjUtils.getToken(), map)
            .compose(RxHelper.observabelToMain())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(json: JSONObject) {
                    // getIntValue yields 0 when total is absent, and setData then marks the list
                    // as having no more data.
                    val list = ZjUtils.getListData(json, PeopleNearbyBean::class.java)
                    val data = json.getJSONObject("data")
                    mTotal = data.getIntValue("total")
                    mStateView?.setState(StateView.STATE_CONTENT)
                    if (mPage == 1) {
                        //下拉刷新
                        mRefreshLayout?.setEnableLoadMore(true)
                        mRefreshLayout?.resetNoMoreData()
                        mRefreshLayout?.finishRefresh()
                        setData(true, list)
                    } else {
                        //上拉加载
                        setData(false, list)
                    }
                }

                override fun onError(e: ApiException) {
                    // Only a failed first page replaces the screen with the error state; a failed
                    // load-more keeps the current items and just ends the spinner.
                    if (mPage == 1) {
                        //点击刷新
                        mStateView?.setMessage(e.msg)
                        mStateView?.setState(StateView.STATE_ERROR)
                    }
                    mRefreshLayout?.finishLoadMore()
                    mRefreshLayout?.finishRefresh()
                }

            })
    }

    /**
     * Sends the new fix to the server first; the nearby list is fetched only when this call
     * succeeds, and an error here leaves the list unloaded and shows the error state.
     */
    private fun updateLocation() {
        val map = HashMap<String,String?>()
        map["longitude"] = mLongitude
        map["latitude"] = mLatitude
        RetrofitManager.getInstance()
            .createService(ApiService::class.java)
            .updateUserLocation(ZjUtils.getToken(), map)
            .compose(RxHelper.observabelToMain())
            .subscribe(object : BaseObserver<String>(){
                override fun onSuccess(json: JSONObject?) {
                    getPeopleNearbyData()
                }

                override fun onError(e: ApiException?) {
                    mStateView?.setMessage(e?.msg)
                    mStateView?.setState(StateView.STATE_ERROR)
                    mRefreshLayout?.finishRefresh()
                }
            })
    }

    private fun setData(isRefresh: Boolean, data: List<PeopleNearbyBean>?){
        val size = data?.size ?: 0
        // Items already shown, read before this page is applied, so an append can be counted
        // against the total.
        val mData : MutableList<PeopleNearbyBean>? = mAdapter?.getData()
        // Compares the item count once this page is applied with the server total; below the total, mPage
        // moves on so the next load-more asks for the following page.
        if ((if (isRefresh) size else mData?.size!! + size) < mTotal) {
            // Example with a total of 40: a refresh of 15 gives 15 < 40, so mPage becomes 2. A
            // load-more of 15 gives 30, so mPage becomes 3. The next 10 give 40, which is not
            // below 40, so no more data is signalled.
            mPage++
            mRefreshLayout?.finishLoadMore()
        } else {
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
        if (isRefresh) {
            if (size > 0) {
                // The DynamicFragment flag is set false when a refresh returns items and true when
                // it returns none.
                DynamicFragment.setFirst(false)
                mAdapter?.setNewData(data)
            }else{
                DynamicFragment.setFirst(true)
                mStateView?.setState(StateView.STATE_EMPTY)
                mStateView?.setMessage("暂无数据")
            }
        } else {
            // A load-more page is appended after the items already shown.
            mAdapter?.addData(data!!)
        }
    }

}

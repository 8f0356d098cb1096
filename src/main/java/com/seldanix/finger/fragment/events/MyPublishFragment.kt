/*
 * Shows the events the signed-in user has published as a list fetched 15 items per page, reloaded
 * from page 1 on pull-to-refresh or when an UpdateActivityBus event arrives. After init binds the
 * views and adapter, it requests page 1. The callback feeds setData, which fills the adapter and
 * decides from mTotal whether to advance mPage or close load-more. Refresh and the bus event reset
 * mPage before requesting, while load-more and retry send whatever page mPage already holds.
 */
package com.seldanix.finger.fragment.events

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.seldanix.commonlib.base.BaseFragment
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.widget.StateView
import com.seldanix.finger.R
import com.seldanix.finger.activity.events.EventsDetailActivity
import com.seldanix.finger.adapter.events.NearbyEventsAdapter
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.events.NearbyEventsBean
import com.seldanix.finger.bean.events.UpdateActivityBus
import com.seldanix.finger.utils.ZjUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Description：我发布的活动
 */
class MyPublishFragment : BaseFragment() {
    private lateinit var mAdapter: NearbyEventsAdapter
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mStatView: StateView
    private lateinit var mRecyclerView: RecyclerView
    //请求参数
    private var mPage = 1
    private var mTotal = 0
    override fun getLayoutId() = R.layout.fragment_nearby_events

    override fun init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mRefreshLayout = findView(R.id.refreshLayout)
        mRecyclerView = findView(R.id.recyclerView)
        mStatView = findView(R.id.stateView)
        mAdapter = NearbyEventsAdapter()
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = mAdapter

        getMyPublishActivity()
    }

    override fun setListeners() {
        mRefreshLayout.setOnRefreshListener {
            mPage = 1
            getMyPublishActivity()
        }
        mRefreshLayout.setOnLoadMoreListener {
            getMyPublishActivity()
        }
        // A failed request never changes mPage, so retry asks for the same page again.
        mStatView.setOnRetryListener {
            getMyPublishActivity()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as NearbyEventsBean
            val bundle = Bundle()
            // The detail screen receives the event id as a string under the key "extras.id".
            bundle.putString("extras.id", bean.id.toString())
            jumpActivity(EventsDetailActivity::class.java, bundle)
        }
    }

    private fun getMyPublishActivity() {
        val body = HashMap<String, Any>()
        body["pageNo"] = mPage
        body["pageSize"] = 15
        RetrofitManager.getInstance().createService(ApiService::class.java).getMyPublishActivity(ZjUtils.getToken(), body)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject) {
                        val list = ZjUtils.getListData(json, NearbyEventsBean::class.java)
                        // total is read on every page, so a changed server count takes effect at
                        // the next setData check.
                        mTotal = json.getJSONObject("data").getIntValue("total")
                        mStatView.setState(StateView.STATE_CONTENT)
                        if (mPage == 1) {
                            mRefreshLayout.setEnableLoadMore(true)
                            mRefreshLayout.resetNoMoreData()
                            mRefreshLayout.finishRefresh()
                            setData(true, list)
                        } else {
                            setData(false, list)
                        }
                    }

                    // The error view appears only when page 1 fails. A failed later page keeps the
                    // loaded items. Both indicators are finished because the request may have
                    // started from either gesture.
                    override fun onError(e: ApiException) {
                        if (mPage == 1) {
                            mStatView.setMessage(e.msg)
                            mStatView.setState(StateView.STATE_ERROR)
                        }
                        mRefreshLayout.finishLoadMore()
                        mRefreshLayout.finishRefresh()
                    }
                })
    }

    private fun setData(isRefresh: Boolean, data: List<NearbyEventsBean>?) {
        // A null list counts as size 0 here, so a first page with no items shows the empty state.
        val size = data?.size ?: 0
        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(data!!)
            } else {
                // On an empty first page the adapter is left as it was and only the state view
                // changes.
                mStatView.setState(StateView.STATE_EMPTY)
                mStatView.setMessage("暂无数据")
            }
        } else {
            mAdapter.addData(data!!)
        }
        // Example with total 20: page 1 leaves 15 items, so mPage becomes 2; page 2 adds 5, giving
        // 20, so no more data is shown.
        if (mAdapter.data.size < mTotal) {
            ++mPage
            mRefreshLayout.finishLoadMore()
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    @Subscribe
    fun onUpdateActivity(bus: UpdateActivityBus) {
        mPage = 1
        getMyPublishActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in init so the bus stops calling onUpdateActivity after
        // the fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

}

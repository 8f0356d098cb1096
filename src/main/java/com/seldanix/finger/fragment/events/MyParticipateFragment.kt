/*
 * Shows the events the signed-in user has joined as a list fetched 15 items per page, reloaded
 * from page 1 on pull-to-refresh or when an UpdateActivityBus event arrives. init binds the views
 * and adapter, then requests the first page. The request's callback passes the items to setData,
 * which replaces or appends adapter items and moves mPage forward. mPage and mTotal are shared by
 * the request, its callback and every listener, and mPage only grows after a successful page that
 * still leaves the adapter short of the server's total.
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
 * Description：我参与的活动
 */
class MyParticipateFragment : BaseFragment() {
    private lateinit var mAdapter: NearbyEventsAdapter
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mStatView: StateView
    private lateinit var mRecyclerView: RecyclerView
    //请求参数
    private var mPage = 1
    /**
     * Server-reported item count from data.total, compared with the adapter's item count to decide
     * whether another page exists.
     */
    private var mTotal = 0
    override fun getLayoutId() = R.layout.fragment_nearby_events

    override fun init() {
        // The guard keeps a repeated init from registering twice; onDestroy holds the matching
        // unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mRefreshLayout = findView(R.id.refreshLayout)
        mRecyclerView = findView(R.id.recyclerView)
        mStatView = findView(R.id.stateView)
        mAdapter = NearbyEventsAdapter()
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = mAdapter

        getMyParticipateActivity()
    }

    override fun setListeners() {
        mRefreshLayout.setOnRefreshListener {
            mPage = 1
            getMyParticipateActivity()
        }
        // mPage is not changed here because setData already advanced it after the last successful
        // page.
        mRefreshLayout.setOnLoadMoreListener {
            getMyParticipateActivity()
        }
        mStatView.setOnRetryListener {
            getMyParticipateActivity()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as NearbyEventsBean
            val bundle = Bundle()
            bundle.putString("extras.id", bean.id.toString())
            jumpActivity(EventsDetailActivity::class.java, bundle)
        }
    }

    private fun getMyParticipateActivity() {
        val body = HashMap<String, Any>()
        body["pageNo"] = mPage
        body["pageSize"] = 15
        RetrofitManager.getInstance().createService(ApiService::class.java).getMyParticipateActivity(ZjUtils.getToken(), body)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject) {
                        val list = ZjUtils.getListData(json, NearbyEventsBean::class.java)
                        mTotal = json.getJSONObject("data").getIntValue("total")
                        mStatView.setState(StateView.STATE_CONTENT)
                        // Page 1 is a fresh load, so the no-more-data flag left by an earlier
                        // exhausted list is cleared and the refresh indicator stopped before the
                        // items replace the old ones.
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
        val size = data?.size ?: 0
        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(data!!)
            } else {
                mStatView.setState(StateView.STATE_EMPTY)
                mStatView.setMessage("暂无数据")
            }
        } else {
            mAdapter.addData(data!!)
        }
        // Example with total 32: page 1 leaves 15 items, so mPage becomes 2; page 2 leaves 30, so
        // mPage becomes 3; page 3 adds 2, giving 32, which is not below 32, so load-more is
        // closed.
        if (mAdapter.data.size < mTotal) {
            ++mPage
            mRefreshLayout.finishLoadMore()
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }



    @Subscribe
    fun onUpdateActivity(bus: UpdateActivityBus) {
        // Any posted UpdateActivityBus restarts the list from the first page, whichever page was
        // showing.
        mPage = 1
        getMyParticipateActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}

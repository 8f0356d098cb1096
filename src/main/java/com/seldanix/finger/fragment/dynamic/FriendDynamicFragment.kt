/*
 * Shows a paged list of DynamicBean entries with pull-to-refresh, load-more and retry, requesting
 * 15 items per page from getFriendDynamic. init builds the list and loads the first page, and
 * setListeners wires taps, refresh, load-more and retry. Every request goes through
 * getFriendDynamic, whose success handler passes the page to setData. setData either replaces or
 * appends the rows and advances mPage. mPage and mTotal are shared by all of these paths, and
 * refresh and ChangeIdentityBus events reset mPage to 1 before fetching.
 */
package com.seldanix.finger.fragment.dynamic

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.dueeeke.videoplayer.player.VideoViewManager
import com.seldanix.commonlib.base.BaseFragment
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.JSONUtils
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.commonlib.widget.StateView
import com.seldanix.finger.activity.comm.UserHomePageActivity
import com.seldanix.finger.activity.dynamic.UserDynamicDetailActivity
import com.seldanix.finger.activity.map.ShowUserLocationActivity
import com.seldanix.finger.adapter.dynamic.DynamicAdapter
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.bus.ChangeIdentityBus
import com.seldanix.finger.bean.dynamic.DynamicBean
import com.seldanix.finger.bean.dynamic.LocationInfoBean
import com.seldanix.finger.utils.ZjUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yuyh.library.imgsel.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FriendDynamicFragment : BaseFragment() {
    private var mRecyclerView: RecyclerView? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var mStatView: StateView? = null
    private var mAdapter: DynamicAdapter? = null

    private lateinit var manager: LinearLayoutManager

    private  var playPosition = 0

    /**
     * Next page number to request. It starts at 1, is reset to 1 on refresh or identity change,
     * and is incremented only in setData while more items remain.
     */
    private var mPage = 1
    /**
     * Total item count the server reports in data.total, overwritten on every successful page.
     */
    private var mTotal = 0


    override fun init() {
        // The guard avoids a second registration if init runs again, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // The list id is taken from the imgsel library's R, while the other two views use the
        // app's R.
        mRecyclerView = findView(R.id.recyclerView) as RecyclerView?
        mRefreshLayout = findView(com.seldanix.finger.R.id.refreshLayout) as SmartRefreshLayout?
        mStatView = findView(com.seldanix.finger.R.id.statView) as StateView?


        manager = LinearLayoutManager(activity)
        mRecyclerView?.layoutManager = manager
        mAdapter = DynamicAdapter(false)
        mRecyclerView?.adapter = mAdapter

        // The first load runs with mPage at 1, so setData takes its replace path.
        getFriendDynamic()
    }

    override fun setListeners() {
        mAdapter?.setOnItemClickListener { adapter, _, i ->
            val item = adapter.getItem(i) as DynamicBean?
            if (null != item) {
                // Releases any video player tagged "list" before opening the detail screen for
                // this trendsId.
                VideoViewManager.instance().releaseByTag("list")
                val bundle = Bundle()
                bundle.putLong("extras.id", item.trendsId)
                jumpActivity(UserDynamicDetailActivity::class.java, bundle)
            }
        }

        mAdapter?.setOnItemChildClickListener { adapter, view, i ->
            VideoViewManager.instance().releaseByTag("list")
            if (view.id == com.seldanix.finger.R.id.tv_like) {
                val item = adapter.getItem(i) as DynamicBean?
                if (null != item) {
                    like(item, i)
                }
            } else if (com.seldanix.finger.R.id.iv_head == view.id) {
                val item = adapter.getItem(i) as DynamicBean?
                val bundle = Bundle()
                bundle.putString("extras.nialNo", item!!.nailNo)
                bundle.putInt("extras.from", 2)
                jumpActivity(UserHomePageActivity::class.java, bundle)
            } else if (view.id == com.seldanix.finger.R.id.tv_address) {
                val item = adapter.getItem(i) as DynamicBean?
                val bean = JSONUtils.parseDataToBean(item!!.address, LocationInfoBean::class.java)
                if (bean != null && bean.longitude != 0.0) {
                    val intent = Intent(activity, ShowUserLocationActivity::class.java)
                    intent.putExtra("latitude", bean.latitude)
                    intent.putExtra("longitude", bean.longitude)
                    intent.putExtra("address", bean.address)
                    intent.putExtra("isShowNavigation", true)
                    startActivity(intent)
                }

            }
        }

        mRefreshLayout?.setOnRefreshListener { it ->
            mPage = 1
            getFriendDynamic()
        }

        // Load-more reuses mPage, which the previous setData already advanced.
        mRefreshLayout?.setOnLoadMoreListener { it ->
            getFriendDynamic()
        }

        // Retry refetches the current mPage without resetting it.
        mStatView?.setOnRetryListener { v: View? -> getFriendDynamic() }
    }

    private fun getFriendDynamic() {
        val map = HashMap<String, String>()
        // mPage is read when the request is built, so the page number is fixed before the reply
        // arrives.
        map["pageNo"] = mPage.toString()
        map["pageSize"] = 15.toString()
        RetrofitManager.getInstance().createService(ApiService::class.java)
            .getFriendDynamic(ZjUtils.getToken(), map)
            .compose(RxHelper.observabelToMain())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(json: JSONObject) {

                    // The total is read before the items so that setData can compare the shown
                    // count against it.
                    mTotal = json.getJSONObject("data").getIntValue("total")
                    Log.e("DynamicFragment", "mTotal:$mTotal")
                    val listData =
                        ZjUtils.getListData(json, DynamicBean::class.java)
                    mStatView?.setState(StateView.STATE_CONTENT)
                    // A first page re-enables load-more and clears the no-more-data state a
                    // previous last page may have left.
                    if (mPage == 1) {
                        mRefreshLayout?.setEnableLoadMore(true)
                        mRefreshLayout?.resetNoMoreData()
                        mRefreshLayout?.finishRefresh()
                        setData(true, listData)
                    } else {
                        setData(false, listData)
                    }
                }

                override fun onError(e: ApiException) {
                    // Both finish calls run because either a refresh or a load-more may be
                    // pending. The error state then covers the list even if pages were already
                    // shown.
                    mRefreshLayout?.finishRefresh()
                    mRefreshLayout?.finishLoadMore()
                    mStatView?.setMessage(e.msg)
                    mStatView?.setState(StateView.STATE_ERROR)
                }
            })
    }

    private fun like(bean: DynamicBean, position: Int) {
        RetrofitManager.getInstance().createService(ApiService::class.java)
            .likeDynamic(ZjUtils.getToken(), bean.trendsId.toString())
            .compose(RxHelper.observabelToMain())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(json: JSONObject) {
                    // The same request toggles the like, and the local state flips only after
                    // success. For example, goodNum 4 with good 0 becomes 5 and 1, and goodNum 4
                    // with good 1 becomes 3 and 0, never going below 0.
                    if (bean.good == 0) {
                        bean.goodNum = bean.goodNum + 1
                        bean.good = 1
                    } else {
                        bean.goodNum = if (bean.goodNum > 0) bean.goodNum - 1 else 0
                        bean.good = 0
                    }
                    // The bean is looked up again, since the list may have been replaced before
                    // this reply arrives.
                    val index = mAdapter!!.data.indexOf(bean)
                    // If the bean is no longer in the list, the index is -1 and only the redraw
                    // runs.
                    if (index >= 0) mAdapter!!.data[index] = bean
                    mAdapter?.notifyDataSetChanged()
                }

                override fun onError(e: ApiException) {
                    dismissDialog()
                    ToastUtils.toastMessage(0, e.msg)
                }
            })
    }

    /**
     * 设置数据
     *
     * @param isRefresh 是刷新 还是加载
     * @param data      新数据
     */
    private fun setData(isRefresh: Boolean, data: List<DynamicBean>?) {
        // A null page counts as zero items.
        val size = data?.size ?: 0
        // The count checked here includes this page (only this page on a refresh, which replaces
        // the list), so mPage moves forward only while that count is under mTotal.
        val current = if (isRefresh) size else mAdapter!!.data.size + size
        // Example: mTotal 40, two pages of 15 shown and mPage 3. Page 3 returns 10, so current is
        // 40, which is not under 40. Load-more ends with no more data and mPage stays 3.
        if (current < mTotal) {
            mPage++
            mRefreshLayout?.finishLoadMore()
        } else {
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
        if (isRefresh) {
            if (size > 0) {
                // The static first flag on DynamicFragment is set to true only when a refresh
                // returns no items.
                DynamicFragment.setFirst(false)
                mAdapter?.setNewData(data)
            } else {
                DynamicFragment.setFirst(true)
                // An empty first page switches to the empty state but keeps whatever rows the
                // adapter already held.
                mStatView?.setState(StateView.STATE_EMPTY)
                mStatView?.setMessage("暂无数据")
            }
        } else {
            // Load-more appends the page after the existing rows.
            mAdapter?.addData(data!!)
        }
    }


    /**
     * An identity change reloads from page 1 through the same replace path as a pull-to-refresh.
     */
    @Subscribe
    fun changeIdentityBus(bus: ChangeIdentityBus) {
        mPage = 1
        getFriendDynamic()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in init so the bus stops delivering to this fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return com.seldanix.finger.R.layout.fragment_dynamic
    }
}

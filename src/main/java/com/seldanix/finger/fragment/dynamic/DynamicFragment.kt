/*
 * Lists everyone's posts fifteen per page, with pull-to-refresh, load-more and a retry on the
 * state view. getDynamicList fetches page mPage, and setData replaces or appends the rows. setData
 * advances mPage while fewer rows than the server total are loaded. A scroll listener picks the
 * row whose video should play and tells the adapter. Opening a detail or map screen first releases
 * the players tagged "list". Events for posting, deleting or switching identity reload from page
 * 1; registration happens in init and ends in onDestroy.
 */
package com.seldanix.finger.fragment.dynamic

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.dueeeke.videoplayer.player.VideoViewManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.seldanix.commonlib.base.BaseFragment
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.JSONUtils
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.commonlib.widget.StateView
import com.seldanix.finger.R
import com.seldanix.finger.activity.dynamic.UserDynamicDetailActivity
import com.seldanix.finger.activity.map.ShowUserLocationActivity
import com.seldanix.finger.adapter.dynamic.DynamicAdapter
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.bus.ChangeIdentityBus
import com.seldanix.finger.bean.bus.DeleteDynamicBus
import com.seldanix.finger.bean.bus.UpdateDynamicBus
import com.seldanix.finger.bean.dynamic.DynamicBean
import com.seldanix.finger.bean.dynamic.LocationInfoBean
import com.seldanix.finger.utils.ZjUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

//最新动态（广场）：所有人的动态，滑到的那条视频自动播放
class DynamicFragment : BaseFragment() {
    private var mRecyclerView: RecyclerView? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var mStatView: StateView? = null
    private lateinit var mAdapter: DynamicAdapter
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Adapter position of the row chosen for autoplay; reset to 0 on each refresh.
     */
    private var playPosition = 0
    /**
     * Next page to request, starting at 1; setData raises it only while more rows remain.
     */
    private var mPage = 1
    /**
     * Total row count from the latest response, compared with the loaded rows in setData.
     */
    private var mTotal = 0

    companion object {
        //列表为空时为 true，发布动态页据此先显示引导
        private var sFirst = false

        fun isFirst(): Boolean = sFirst

        fun setFirst(first: Boolean) {
            sFirst = first
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_dynamic

    override fun init() {
        // The check keeps a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        mRecyclerView = findView(R.id.recyclerView)
        mRefreshLayout = findView(R.id.refreshLayout)
        mStatView = findView(R.id.statView)

        mLayoutManager = LinearLayoutManager(activity)
        mRecyclerView?.layoutManager = mLayoutManager
        mAdapter = DynamicAdapter(true)
        mRecyclerView?.adapter = mAdapter

        getDynamicList()
    }

    override fun setListeners() {
        mAdapter.setOnItemClickListener { adapter, _, i ->
            val item = adapter.getItem(i) as DynamicBean?
            if (null != item) {
                // Releases the players under the tag list before opening the detail screen; the
                // map path below does the same.
                VideoViewManager.instance().releaseByTag("list")
                val bundle = Bundle()
                bundle.putLong("extras.id", item.trendsId)
                jumpActivity(UserDynamicDetailActivity::class.java, bundle)
            }
        }

        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            val item = adapter.getItem(i) as DynamicBean? ?: return@setOnItemChildClickListener
            if (view.id == R.id.tv_like) {
                like(item, i)
            } else if (view.id == R.id.tv_address) {
                // item.address holds location JSON; a null result opens nothing.
                val bean = JSONUtils.parseDataToBean(item.address, LocationInfoBean::class.java)
                // 经度为 0 视为没有位置
                if (bean != null && bean.longitude != 0.0) {
                    VideoViewManager.instance().releaseByTag("list")
                    val intent = Intent(activity, ShowUserLocationActivity::class.java)
                    intent.putExtra("latitude", bean.latitude)
                    intent.putExtra("longitude", bean.longitude)
                    intent.putExtra("address", bean.address)
                    intent.putExtra("isShowNavigation", true)
                    startActivity(intent)
                }
            }
        }

        mRefreshLayout?.setOnRefreshListener {
            // Refresh restarts at page 1; load-more reuses mPage, which setData advances after
            // each page that leaves rows to load.
            mPage = 1
            getDynamicList()
        }

        mRefreshLayout?.setOnLoadMoreListener {
            getDynamicList()
        }

        // Retry asks again for the current mPage, which is page 1 after a failed first load.
        mStatView?.setOnRetryListener { getDynamicList() }

        // 第一条可见的动态滑出三分之二（下滑）或露出三分之二（上滑）时，自动播放换到相邻那条
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val first = mLayoutManager.findFirstVisibleItemPosition()
                val itemView = mLayoutManager.findViewByPosition(first) ?: return
                // Zero-distance callbacks and lists with fewer than two children are skipped,
                // since there is no neighbour to switch to.
                if (dy == 0 || mLayoutManager.childCount < 2) return
                // shown is how many pixels of the first row remain on screen, since top turns
                // negative as it scrolls up. Example: height 300 and top -220 give shown 80, at
                // most 100, so scrolling down selects first + 1.
                val shown = itemView.height + itemView.top
                val select = if (dy > 0) {
                    if (shown <= itemView.height / 3) first + 1 else first
                } else {
                    // Scrolling up, the first row is chosen again once at least two thirds show:
                    // height 300 and top -90 give 210, at least 200.
                    if (shown >= itemView.height * 2 / 3) first else first + 1
                }
                if (select != playPosition) {
                    playPosition = select
                    mAdapter.setSelectItem(playPosition)
                }
            }
        })
    }

    private fun getDynamicList() {
        val map = HashMap<String, String>()
        map["pageNo"] = mPage.toString()
        map["pageSize"] = 15.toString()
        RetrofitManager.getInstance().createService(ApiService::class.java)
            .getDynamicList(ZjUtils.getToken(), map)
            .compose(RxHelper.observabelToMain())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(json: JSONObject) {
                    mTotal = ZjUtils.getTotal(json)
                    val listData = ZjUtils.getListData(json, DynamicBean::class.java)
                    mStatView?.setState(StateView.STATE_CONTENT)
                    // On page 1, load-more is re-enabled and the no-more flag cleared, undoing
                    // finishLoadMoreWithNoMoreData from an earlier end of list.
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
                    // Both finish calls run because the failed request may be a refresh or a
                    // load-more. mPage is left as it was, so retry asks for the same page.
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
                    // good 0 means not liked: a success toggles the like locally, and the count is
                    // kept at 0 or above.
                    if (bean.good == 0) {
                        bean.goodNum = bean.goodNum + 1
                        bean.good = 1
                    } else {
                        bean.goodNum = if (bean.goodNum > 0) bean.goodNum - 1 else 0
                        bean.good = 0
                    }
                    // Rebinds only the tapped row, by the index captured at tap time.
                    mAdapter.notifyItemChanged(position)
                }

                override fun onError(e: ApiException) {
                    ToastUtils.toastMessage(0, e.msg)
                }
            })
    }

    private fun setData(isRefresh: Boolean, data: List<DynamicBean>?) {
        val size = data?.size ?: 0
        // Example: total 40 with 30 rows shown and a page of 10 gives 40, not below 40, so
        // load-more ends. A page of 5 gives 35, so mPage advances.
        val loaded = if (isRefresh) size else mAdapter.data.size + size
        if (loaded < mTotal) {
            mPage++
            mRefreshLayout?.finishLoadMore()
        } else {
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
        if (isRefresh) {
            // A refresh makes the scroll listener compare against row 0 again.
            playPosition = 0
            if (size > 0) {
                setFirst(false)
                mAdapter.setNewData(data)
            } else {
                // An empty first page marks the list empty for isFirst and shows the empty state.
                setFirst(true)
                mAdapter.setNewData(null)
                mStatView?.setState(StateView.STATE_EMPTY)
                mStatView?.setMessage("暂无数据")
            }
        } else if (size > 0) {
            mAdapter.addData(data!!)
        }
    }

    //发布、删除动态或切换身份后从第一页重新加载
    @Subscribe
    fun onUpdateDynamic(bus: UpdateDynamicBus) {
        mPage = 1
        getDynamicList()
    }

    @Subscribe
    fun onDeleteDynamic(bus: DeleteDynamicBus) {
        mPage = 1
        getDynamicList()
    }

    @Subscribe
    fun changeIdentityBus(bus: ChangeIdentityBus) {
        mPage = 1
        getDynamicList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in init so events stop reaching this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}

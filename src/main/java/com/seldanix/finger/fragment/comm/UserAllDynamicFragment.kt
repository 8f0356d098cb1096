/*
 * Shows a paged list of one stranger's dynamics. getInstance packs a position and a StrangerBean
 * into arguments, onCreate unpacks them, and init builds the list and loads page 1. getDynamicList
 * requests mPage, and setData either replaces or appends rows and advances mPage only while rows
 * remain against the server total. Retry, refresh and load-more all go through getDynamicList;
 * refresh first resets mPage to 1. The like button calls like, which toggles the item's like flag
 * and count after the server answers.
 */
package com.seldanix.finger.fragment.comm

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.dueeeke.videoplayer.player.VideoViewManager
import com.seldanix.commonlib.base.BaseFragment
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.commonlib.widget.StateView
import com.seldanix.finger.R
import com.seldanix.finger.activity.dynamic.UserDynamicDetailActivity
import com.seldanix.finger.adapter.dynamic.UserDynamicAdapter
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.comm.StrangerBean
import com.seldanix.finger.bean.dynamic.DynamicBean
import com.seldanix.finger.utils.ZjUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

//陌生人主页的全部动态列表
class UserAllDynamicFragment : BaseFragment() {
    private lateinit var mStateView: StateView
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: UserDynamicAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Copied onto the root view's tag in init.
     */
    private var mPosition: Int = 0
    private var mStrangerBean: StrangerBean? = null
    /**
     * Row count the server reported in the latest response; setData compares the rows held against
     * it.
     */
    private var total: Int = 0
    /**
     * Page to request next: starts at 1, is reset to 1 by refresh, and setData moves it up only
     * when more rows remain.
     */
    private var mPage: Int = 1

    companion object {
        /**
         * Arguments go through a Bundle, so the position and bean are restored when the fragment
         * is recreated.
         */
        fun getInstance(position: Int, bean: StrangerBean): UserAllDynamicFragment {
            val fragment = UserAllDynamicFragment()
            val args = Bundle()
            args.putInt("position", position)
            args.putSerializable("bean", bean)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_dynamic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mPosition = it.getInt("position")
            // The non-null cast throws if "bean" is absent, so the fragment must be created
            // through getInstance.
            mStrangerBean = it.getSerializable("bean") as StrangerBean
        }
    }

    override fun init() {
        // Exposes this page's position on its root view.
        contentView.tag = mPosition
        mStateView = findView(R.id.state_view)
        mRefreshLayout = findView(R.id.refreshLayout)
        mRecyclerView = findView(R.id.recyclerView)

        mAdapter = UserDynamicAdapter()
        mLayoutManager = LinearLayoutManager(activity)
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.adapter = mAdapter

        // Pull-to-refresh is switched off. Load-more is enabled once page 1 succeeds.
        mRefreshLayout.setEnableRefresh(false)

        // The first request uses mPage 1, so onSuccess takes the replace branch.
        getDynamicList()
    }

    override fun setListeners() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val dynamicBean = adapter.getItem(position) as DynamicBean?
            dynamicBean?.let {
                val extras = Bundle()
                // Releases the player registered under "list" before leaving for the detail
                // screen.
                VideoViewManager.instance().releaseByTag("list")
                extras.putLong("extras.id", it.trendsId)
                jumpActivity(UserDynamicDetailActivity::class.java, extras)
            }
        }

        //重试
        mStateView.setOnRetryListener {
            // mPage does not advance on error, so retry asks for the same page again.
            getDynamicList()
        }

        //下拉刷新
        mRefreshLayout.setOnRefreshListener {
            mPage = 1
            getDynamicList()
        }

        mRefreshLayout.setOnLoadMoreListener {
            // Uses the mPage that setData has already advanced.
            getDynamicList()
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_like -> {
                    val item = adapter.getItem(position) as DynamicBean?
                    item?.let {
                        // The dialog is closed in both callbacks of like.
                        showLoadingDialog("操作中...")
                        like(item, position)
                    }
                }
            }
        }
    }

    private fun getDynamicList() {
        val params = HashMap<String, String>()
        params["work"] = 2.toString()
        params["pageNo"] = mPage.toString()
        params["userInfoId"] = mStrangerBean?.userInfoId.toString()
        // Each page asks for 15 rows.
        params["pageSize"] = 15.toString()

        RetrofitManager.getInstance().createService(ApiService::class.java)
                .getDynamicList(ZjUtils.getToken(), params)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject) {
                        // Read before setData, which depends on it.
                        total = ZjUtils.getTotal(json)
                        val data = ZjUtils.getListData(json, DynamicBean::class.java)

                        // Set before setData, which may switch to the empty state when page 1 has
                        // no rows.
                        mStateView.setState(StateView.STATE_CONTENT)
                        if (mPage == 1) {
                            mRefreshLayout.setEnableLoadMore(true)
                            // Clears a no-more-data flag left by an earlier load, so paging can
                            // start over.
                            mRefreshLayout.resetNoMoreData()
                            mRefreshLayout.finishRefresh()
                            setData(true, data)
                        } else {
                            setData(false, data)
                        }
                    }

                    override fun onError(e: ApiException) {
                        // Stops the load-more spinner, then shows the server message in the error
                        // state.
                        mRefreshLayout.finishLoadMore()
                        mStateView.setMessage(e.msg)
                        mStateView.setState(StateView.STATE_ERROR)
                    }
                })
    }

    private fun setData(isRefresh: Boolean, data: List<DynamicBean>?) {
        // Null data counts as zero rows.
        val size = data?.size ?: 0

        // Counts rows including this page. For example, page 2 arrives with total 20 and 15
        // rows shown, so all 20 are shown and load-more is closed.
        if ((if (isRefresh) size else mAdapter.data.size + size) < total) {
            mPage++
            mRefreshLayout.finishLoadMore()
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }

        if (isRefresh) {
            // An empty first page shows the empty state instead of replacing the rows.
            if (size > 0) {
                mAdapter.setNewData(data)
            } else {
                mStateView.setState(StateView.STATE_EMPTY)
                mStateView.setMessage("暂无数据")
            }
        } else {
            mAdapter.addData(data!!)
        }
    }

    private fun like(bean: DynamicBean, position: Int) {
        RetrofitManager.getInstance().createService(ApiService::class.java)
                .likeDynamic(ZjUtils.getToken(), bean.trendsId.toString())
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject) {
                        dismissDialog()
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功")

                        // good 0 means not liked. Example: goodNum 3 with good 1 becomes goodNum 2
                        // with good 0. The count never drops below 0.
                        if (bean.good == 0) {
                            bean.goodNum += 1
                            bean.good = 1
                        } else {
                            val num = bean.goodNum
                            bean.goodNum = if (num > 0) num - 1 else 0
                            bean.good = 0
                        }

                        // Writes the edited bean back at its position and redraws the list so the
                        // new count shows.
                        mAdapter.data[position] = bean
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onError(e: ApiException) {
                        dismissDialog()
                        // Passes 0 as the icon for the error toast.
                        ToastUtils.toastMessage(0, e.msg)
                    }
                })
    }
}

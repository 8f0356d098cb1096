/*
 * Shows the user's favorited chat messages as a paged list, requesting 15 rows per call from
 * getUserCollect with type 3 and showing them through TextAdapter. getFavTextData fetches the page
 * held in mPage. Its success handler passes the rows to setData, which advances mPage while fewer
 * than mTotal rows are loaded and sets the refresh layout's no-more-data state. Pull-to-refresh
 * resets mPage to 1, while load-more and the StateView retry reuse the current mPage. A title-bar
 * action clears all favorites after confirmation, and a long press opens a popup to copy, forward
 * or delete one message.
 */
package com.seldanix.finger.activity.favorite

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seldanix.commonlib.base.BaseActivity
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.JSONUtils
import com.seldanix.commonlib.utils.TimeUtils
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.commonlib.widget.StateView
import com.seldanix.finger.R
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.PopupTipItem
import com.seldanix.finger.bean.favorite.FavContentBean
import com.seldanix.finger.bean.favorite.FavoriteBean
import com.seldanix.finger.dialog.NormalBtnDialog
import com.seldanix.finger.utils.ZjUtils
import com.seldanix.finger.widget.PopupView
import com.netease.nim.uikit.business.session.activity.ChooseSendActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.apache.commons.text.StringEscapeUtils

/**
 * 收藏中的聊天记录
 */
class FavChatMsgActivity : BaseActivity() {
    /**
     * Next page to request, starting at 1. Only setData advances it, and only when the server
     * total has not yet been reached, so load-more asks for the following page.
     */
    private var mPage: Int = 1
    /**
     * Total row count from the last successful response. setData compares it with the number of
     * loaded rows to decide whether another page exists.
     */
    private var mTotal: Int = 0

    /**
     * Layout must provide recyclerView, refreshLayout, stateView and rootLayout, because the code
     * below looks each one up by id.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_fav_text
    }

    /**
     * Creates the adapter, attaches it with a vertical layout manager, and starts loading page 1
     * at once.
     */
    override fun init() {
        initTitleBar("聊天", true)
        mAdapter = TextAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        getFavTextData()
    }

    /**
     * lateinit: any access before init assigns it throws, so setListeners and the load callbacks
     * depend on init having run first.
     */
    private lateinit var mAdapter: TextAdapter

    override fun setListeners() {
        addRightTextView("清空", object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no rows shown, there is nothing to clear, so only a failure toast appears
                // and no dialog or request is made.
                if (mAdapter.data.size>0){
                    NormalBtnDialog.showTwoBtnDialog(
                        this@FavChatMsgActivity,
                        "确定",
                        "您确定要全部清空吗，清空之后数据无法恢复哦。",
                        object : NormalBtnDialog.OnOperateListener {
                            override fun onOperateClick() {
                                showLoadingDialog("正在操作...")
                                // Passes 0 and 3 to ZjUtils.handlerFavorite. On success the list
                                // is emptied locally and the empty state shown, with no reload
                                // from the server.
                                ZjUtils.handlerFavorite(0, 3, object : ZjUtils.OnHandlerFavoriteSuccess {
                                    override fun onHandlerSuccess() {
                                        dismissDialog()
                                        findViewById<StateView>(R.id.stateView).setState(StateView.STATE_EMPTY)
                                        findViewById<StateView>(R.id.stateView).setNoDataImg(R.drawable.ic_my_collection_empty)
                                        findViewById<StateView>(R.id.stateView).setMessage("您还没有收藏哦，赶快去收藏吧！")
                                        mAdapter.data.clear()
                                        mAdapter.notifyDataSetChanged()
                                    }

                                    override fun onHandlerError(msg: String) {
                                        dismissDialog()
                                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, msg)
                                    }

                                })
                            }
                        })
                }else{
                    ToastUtils.toastMessage(R.drawable.ic_toast_failed,"您还没有收藏哦")
                }
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // Refresh always restarts from the first page, so setData replaces the list
                    // instead of appending to it.
                    mPage = 1
                    getFavTextData()
                }
            })
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    // mPage was already advanced by the previous setData, so this requests the
                    // next page.
                    getFavTextData()
                }
            })
        findViewById<StateView>(R.id.stateView).setOnRetryListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Retries whatever page mPage points to. After a first-page error that is still
                // page 1.
                getFavTextData()
            }
        })
        mAdapter.setOnItemLongClickListener(object : BaseQuickAdapter.OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                // The item's resources string is unescaped and parsed as JSON when the press
                // happens, and the captured result feeds the copy and forward actions.
                val bean = adapter.getItem(position) as FavoriteBean
                val favContentBean = JSONUtils.parseDataToBean(
                    StringEscapeUtils.unescapeJava(
                        bean.resources
                    ), FavContentBean::class.java
                )

                val location = IntArray(2)
                view.getLocationOnScreen(location)
                // Screen coordinates of the pressed row. The popup is anchored at the row's
                // horizontal centre and its top edge, e.g. x=100 and width=600 give an anchor x of
                // 400.
                val popY = location[1].toFloat()
                val popX = location[0].toFloat()
                PopupView.Builder(
                    this@FavChatMsgActivity,
                    findViewById<FrameLayout>(R.id.rootLayout),
                    (popX + (view.width / 2)).toInt(),
                    popY.toInt()
                )
                    .addItem(PopupTipItem("复制"))
                    .addItem(PopupTipItem("转发"))
                    .addItem(PopupTipItem("删除"))
                    .setOnItemClickListener(object : PopupView.OnItemClickListener {
                        override fun onItemClick(name: String?, childPosition: Int) {
                            // childPosition follows the addItem order above: 0 copy, 1 forward, 2
                            // delete.
                            when(childPosition){
                                0->{
                                    ToastUtils.toastMessage(0,"复制成功")
                                    val copy = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    // Puts the message text on the system clipboard. The success
                                    // toast is shown just before this line.
                                    copy.text = favContentBean.msg
                                }
                                1->{
                                    // Forwards the message as plain text: extras.path is left
                                    // empty and extras.text carries the message for
                                    // ChooseSendActivity.
                                    val params=Bundle()
                                    params.putString("extras.path","")
                                    params.putString("extras.text",favContentBean.msg)
                                    jumpActivity(ChooseSendActivity::class.java,params)
                                }
                                2->{
                                    showLoadingDialog("正在操作....")
                                    // On success the row is removed locally at the pressed
                                    // position and the list reloads from page 1, so later pages
                                    // stay aligned with the server. When the last row goes, the
                                    // empty state is shown.
                                    ZjUtils.handlerFavorite(bean.id, -1, object : ZjUtils.OnHandlerFavoriteSuccess{
                                        override fun onHandlerSuccess() {
                                            dismissDialog()
                                            ToastUtils.toastMessage(R.drawable.ic_toast_success,"操作成功！")
                                            // Uses the position captured at long-press time to
                                            // remove the row.
                                            mAdapter.data.removeAt(position)
                                            mAdapter.notifyDataSetChanged()
                                            mPage = 1
                                            getFavTextData()
                                            // getFavTextData returns before its response arrives,
                                            // so this check sees the list right after the local
                                            // removal.
                                            if (mAdapter.data.size<1){
                                                findViewById<StateView>(R.id.stateView).setState(StateView.STATE_EMPTY)
                                                findViewById<StateView>(R.id.stateView).setNoDataImg(R.drawable.ic_my_collection_empty)
                                                findViewById<StateView>(R.id.stateView).setMessage("您还没有收藏哦，赶快去收藏吧！")
                                            }
                                        }

                                        override fun onHandlerError(msg: String?) {
                                            dismissDialog()
                                            ToastUtils.toastMessage(R.drawable.ic_toast_failed,"操作失败！")
                                        }

                                    })
                                }
                            }
                        }

                        override fun dismiss() {
                        }

                    })
                    .create()
                // Returning true consumes the long press so no other click handling runs for it.
                return true
            }
        })

    }

    /**
     * Builds the query from mPage with a fixed page size of 15, and delivers the response on the
     * main thread through RxHelper before either callback touches views.
     */
    private fun getFavTextData() {
        val params = HashMap<String, Any>()
        params["type"] = 3
        params["pageNo"] = mPage
        params["pageSize"] = 15
        RetrofitManager.getInstance().createService(ApiService::class.java)
            .getUserCollect(ZjUtils.getToken(), params)
            .compose(RxHelper.observabelToMain())
            .subscribe(object : BaseObserver<String>() {
                override fun onError(e: ApiException?) {
                    // Only a first-page failure replaces the list with the error state. A failed
                    // load-more keeps the rows already shown and just stops the loading
                    // indicators.
                    if (mPage == 1) {
                        findViewById<StateView>(R.id.stateView).setState(StateView.STATE_ERROR)
                        findViewById<StateView>(R.id.stateView).setNoDataImg(R.drawable.ic_my_collection_empty)
                        findViewById<StateView>(R.id.stateView).setMessage("" + e?.msg)
                    }
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                }

                override fun onSuccess(response: JSONObject?) {
                    // The total is refreshed on every success, so setData always compares against
                    // the latest server count.
                    mTotal = ZjUtils.getTotal(response)
                    val data = ZjUtils.getListData(response, FavoriteBean::class.java)
                    findViewById<StateView>(R.id.stateView).setState(StateView.STATE_CONTENT)
                    if (mPage == 1) {
                        // Page 1 re-enables load-more and clears any earlier no-more-data flag,
                        // because a refresh may find new rows after the end was reached.
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(true)
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.resetNoMoreData()
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
                        setData(true, data)
                    } else {
                        setData(false, data)
                    }
                }
            })

    }

    /**
     * Worked example with mTotal=40: page 1 brings 15 rows (15<40, page becomes 2), page 2 brings
     * 15 rows (30<40, page becomes 3), page 3 brings 10 rows (40 is not below 40), so load-more is
     * marked finished with no more data.
     */
    private fun setData(isRefresh: Boolean, data: List<FavoriteBean>?) {
        var size = data?.size ?: 0
        val oldData = mAdapter.data
        // count of items shown once this page has been applied
        val loadedSize = if (isRefresh) size else oldData.size + size
        if (loadedSize < mTotal) {
            mPage++
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMoreWithNoMoreData()
        }
        // A refresh replaces the list. An empty first page clears the adapter and shows the empty
        // state rather than an empty list.
        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(data)
            } else {
                mAdapter.setNewData(null)
                findViewById<StateView>(R.id.stateView).setState(StateView.STATE_EMPTY)
                findViewById<StateView>(R.id.stateView).setNoDataImg(R.drawable.ic_my_collection_empty)
                findViewById<StateView>(R.id.stateView).setMessage("您还没有收藏哦，赶快去收藏吧！")
            }
        } else {
            // Load-more appends this page after the rows already shown.
            mAdapter.addData(data!!)
        }
    }

    /**
     * Nested rather than inner, so it holds no reference to the activity. Each bind parses the
     * item's resources again.
     */
    private class TextAdapter : BaseQuickAdapter<FavoriteBean, BaseViewHolder>(R.layout.item_fav_text) {
        override fun convert(helper: BaseViewHolder?, item: FavoriteBean?) {
            val favContentBean = JSONUtils.parseDataToBean(
                StringEscapeUtils.unescapeJava(
                    item?.resources
                ), FavContentBean::class.java
            )
            helper?.setText(R.id.tv_content, favContentBean.msg)
            helper?.setText(R.id.tv_nick, "来自" + favContentBean.nickname)
            // addTime is divided by 1000 before TimeUtils formats it as a yyyy-MM-dd date.
            helper?.setText(R.id.tv_time, TimeUtils.longToString(favContentBean.addTime / 1000, "yyyy-MM-dd"))
        }

    }
}

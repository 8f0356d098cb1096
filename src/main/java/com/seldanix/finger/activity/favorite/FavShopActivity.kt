/*
 * Shows the user's favorited shops as a paged list fetched from the server, with pull-to-refresh,
 * load-more, retry on error and a delete button on each row. getFavShopData requests page mPage
 * and hands the result to setData. setData either replaces or appends rows and decides whether
 * more pages remain. mPage and mTotal are shared by every callback, and setting mPage to 1 before
 * a fetch turns that fetch into a refresh. mAdapter is lateinit and assigned in init, so
 * setListeners depends on init having run first.
 */
package com.seldanix.finger.activity.favorite

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seldanix.commonlib.base.BaseActivity
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.ImageUtils
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.commonlib.widget.StateView
import com.seldanix.finger.R
import com.seldanix.finger.activity.merchant.MerchantInfoActivity
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.favorite.FavShopBean
import com.seldanix.finger.utils.ZjUtils
import kotlinx.android.synthetic.main.activity_fav_text.*

/**
 * <pre>
 * 店铺收藏
 * </pre>
 */

class FavShopActivity : BaseActivity() {

    // The next page to request; only setData advances it, and only when the server reports more
    // items than are loaded.
    private var mPage = 1
    // Total item count reported by the latest successful response, compared against the loaded
    // count to detect the last page.
    private var mTotal = 0

    private lateinit var mAdapter: ShopAdapter
    override fun getLayoutId(): Int = R.layout.activity_fav_text

    override fun init() {
        initTitleBar("店铺收藏", true)
        // recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = ShopAdapter()
        recyclerView.adapter = mAdapter
        getFavShopData()
    }

    override fun setListeners() {
    
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.deleteView -> {
                    recyclerView.findViewHolderForAdapterPosition(position)
                    val data = adapter.getItem(position) as FavShopBean
                    showLoadingDialog("正在操作....")
                    // deleteView is registered as a child-click view in ShopAdapter.convert, which
                    // is why the delete tap reaches this listener rather than the item click
                    // listener.
                    ZjUtils.handlerFavorite(data.id, -1, object : ZjUtils.OnHandlerFavoriteSuccess {
                        override fun onHandlerSuccess() {
                            dismissDialog()
                            ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功！")
                            // Removes locally after the server call succeeds, then reloads from
                            // the first page so later pages stay aligned with the server.
                            mAdapter.data.removeAt(position)
                            mAdapter.notifyDataSetChanged()
                            mPage = 1
                            getFavShopData()
                            if (mAdapter.data.size < 1) {
                                stateView.setState(StateView.STATE_EMPTY)
                                stateView.setNoDataImg(R.drawable.ic_my_collection_empty)
                                stateView.setMessage("您还没有收藏哦，赶快去收藏吧！")
                            }
                        }

                        override fun onHandlerError(e: String?) {
                            dismissDialog()
                            ToastUtils.toastMessage(R.drawable.ic_toast_failed, "操作失败！")
                        }
                    })
                }
            }
        }
        
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val shopBean = adapter.getItem(position) as FavShopBean
        }

        // 刷新
        refreshLayout.setOnRefreshListener {
            mPage = 1
            getFavShopData()
        }
        // 加载更多
        refreshLayout.setOnLoadMoreListener {
            // mPage is not reset here, so this fetches whatever page setData last advanced to.
            getFavShopData()
        }
        // 网络错误点击
        stateView.setOnRetryListener(View.OnClickListener {
            // Retries with the current mPage; after a first-page error that is still page 1.
            getFavShopData()
        })
    }

    private fun getFavShopData() {
        val map = HashMap<String, Any>()
        map["type"] = 4
        map["pageNo"] = mPage
        map["pageSize"] = 15
        RetrofitManager
            .getInstance()
            .createService(ApiService::class.java)
            .getUserCollect(ZjUtils.getToken(), map)
            .compose(RxHelper.observabelToMain())
            .subscribe(object : BaseObserver<String>() {
                // Success handling depends on mPage at response time: page 1 replaces the list,
                // any other page appends to it.
                override fun onSuccess(json: JSONObject?) {
                    mTotal = ZjUtils.getTotal(json)
                    val ls = ZjUtils.getListData(json, FavShopBean::class.java)
                    stateView.setState(StateView.STATE_CONTENT)
                    if (mPage == 1) {
                        // A previous finishLoadMoreWithNoMoreData blocks further load-more;
                        // re-enabling and resetting here lets a refreshed list page again.
                        refreshLayout.setEnableLoadMore(true)
                        refreshLayout.resetNoMoreData()
                        refreshLayout.finishRefresh()
                        setData(true, ls)
                    } else {
                        setData(false, ls)
                    }
                }

                override fun onError(e: ApiException?) {
                    // Only a first-page failure replaces the list with the error view; a failed
                    // later page just stops the spinners and leaves mPage unchanged, so the next
                    // load-more asks for the same page.
                    if (mPage == 1) {
                        stateView.setState(StateView.STATE_ERROR)
                        stateView.setNoDataImg(R.drawable.ic_my_collection_empty)
                        stateView.setMessage("${e?.msg}")
                    }
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }
            })
    }

    // isRefresh selects replace versus append. With mTotal 40 and 15 items per page, page 1 loads
    // 15 (15 < 40, so mPage becomes 2), page 2 brings 30 (mPage becomes 3), and page 3 returning
    // 10 gives 40, which is not below 40, so no more data is signalled.
    private fun setData(isRefresh: Boolean, data: List<FavShopBean>?) {
        val size = if (data != null) data.size else 0
        // number of items shown once this page is applied
        val loadedCount = if (isRefresh) size else mAdapter.data.size + size
        if (loadedCount < mTotal) {
            mPage++
            refreshLayout?.finishLoadMore()
        } else {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
        if (isRefresh) {
            if (size > 0) {
                mAdapter.setNewData(data)
            } else {
                // An empty first page shows the empty state instead of calling setNewData.
                stateView.setState(StateView.STATE_EMPTY)
                stateView.setNoDataImg(R.drawable.ic_my_collection_empty)
                stateView.setMessage("您还没有收藏哦，赶快去收藏吧！")
            }
        } else {
            // On a later page this needs a non-null list; a null one throws here.
            mAdapter.addData(data!!)
        }
    }

    // ---→ ShopAdapter
    private class ShopAdapter : BaseQuickAdapter<FavShopBean, BaseViewHolder>(R.layout.item_fav_shop) {
        /**
         * Binds the shop title and logo from the item's mch. A tap on root_layout opens
         * MerchantInfoActivity with the shop id under "extras.id". If mch or its id is null, the
         * extra becomes the string "null".
         */
        override fun convert(helper: BaseViewHolder?, item: FavShopBean?) {
            helper?.setText(R.id.tv_name, item?.mch?.title)
            ImageUtils.loadImage(helper?.getView<ImageView>(R.id.iv_shop), item?.mch?.logo, 0)
            helper?.addOnClickListener(R.id.deleteView)
            val rootView = helper?.getView<LinearLayout>(R.id.root_layout)
            rootView?.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("extras.id", item?.mch?.id.toString())
                val intent = Intent(mContext, MerchantInfoActivity::class.java)
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            }
        }
    }
}

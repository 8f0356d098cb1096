/*
 * Shows the user's favorited goods as a paged list with pull-to-refresh, load-more and a delete
 * button on each row. Refresh, load-more, retry and a successful delete all go through
 * getFavGoodsData, which requests page mPage. Its success callback stores the server total in
 * mTotal and hands the rows to setData, which either replaces or appends them and decides whether
 * to advance mPage. mPage and mTotal are the state shared by these calls. setListeners attaches a
 * listener to mAdapter, so it needs init to have run first.
 */
package com.seldanix.finger.activity.favorite

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seldanix.commonlib.base.BaseActivity
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.commonlib.utils.Utils
import com.seldanix.commonlib.widget.StateView
import com.seldanix.finger.R
import com.seldanix.finger.activity.merchant.MerchantInfoActivity
import com.seldanix.finger.activity.webview.MarketWebViewActivity
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.favorite.FavGoodsBean
import com.seldanix.finger.config.Constants
import com.seldanix.finger.utils.DatabindingAdapters
import com.seldanix.finger.utils.ZjUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_fav_text.*

import java.util.HashMap

class FavGoodsActivity : BaseActivity() {
    /**
     * Total item count from the last successful response; setData compares it with the rows held
     * to decide whether more pages exist.
     */
    private var mTotal = 0
    /**
     * Page number the next request will ask for, starting at 1. Refresh and delete reset it to 1,
     * and only setData increments it.
     */
    private var mPage = 1
    /**
     * Assigned in init; touching it earlier throws because it is lateinit.
     */
    private lateinit var mAdapter: FavGoodsAdapter

    override fun init() {
        initTitleBar("商品收藏", true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = FavGoodsAdapter()
        recyclerView.adapter = mAdapter
        // Initial load of page 1, shown through the page-1 branch of the success callback.
        getFavGoodsData()
    }

    override fun setListeners() {
        refreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes the response take the replace branch instead of appending.
            mPage = 1
            getFavGoodsData()
        }
        // Load-more requests whatever page setData last advanced mPage to.
        refreshLayout.setOnLoadMoreListener { getFavGoodsData() }
        // Retry resends the current mPage unchanged.
        stateView.setOnRetryListener { getFavGoodsData() }
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    // These clicks arrive only because convert registers deleteView through
                    // addOnClickListener.
                    R.id.deleteView -> {
                        recyclerView.findViewHolderForAdapterPosition(position)
                        val mGoodsBean = adapter.getItem(position) as FavGoodsBean
                        showLoadingDialog("正在操作....")
                        // The loading dialog opened above is dismissed in both the success and the
                        // error callback.
                        ZjUtils.handlerFavorite(mGoodsBean.id, -1, object : ZjUtils.OnHandlerFavoriteSuccess {
                            override fun onHandlerSuccess() {
                                dismissDialog()
                                ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功！")
                                // After a successful unfavorite the row is removed locally and
                                // the list reloads from page 1 so later pages stay aligned with
                                // the server; once the list is empty, the same empty state as an
                                // empty first page is shown.
                                mAdapter.data.removeAt(position)
                                mAdapter.notifyDataSetChanged()
                                mPage = 1
                                getFavGoodsData()
                                // This check runs right after the local removal, before the reload
                                // started above has answered.
                                if (mAdapter.data.size < 1) {
                                    stateView.state = StateView.STATE_EMPTY
                                    stateView.setNoDataImg(R.drawable.ic_my_collection_empty)
                                    stateView.setMessage("您还没有收藏哦，赶快去收藏吧！")
                                }
                            }

                            // On failure the row and mPage are left untouched.
                            override fun onHandlerError(e: String?) {
                                dismissDialog()
                                ToastUtils.toastMessage(R.drawable.ic_toast_failed, "操作失败！")
                            }
                        })
                    }
                }
            }
        })
    }

    private fun getFavGoodsData() {
        val param: MutableMap<String, Any> = HashMap()
        // Every request sends type 5, the current page and a fixed page size of 15, along with the
        // token from ZjUtils.getToken.
        param.put("type", 5)
        param.put("pageNo", mPage)
        param.put("pageSize", 15)
        val call = RetrofitManager.getInstance().createService(ApiService::class.java).getUserCollect(ZjUtils.getToken(), param)
        call.compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String?>() {
                    override fun onSuccess(json: JSONObject?) {
                        mTotal = ZjUtils.getTotal(json)
                        val mData = ZjUtils.getListData(json, FavGoodsBean::class.java)
                        stateView.state = StateView.STATE_CONTENT
                        // For a first-page response, load-more is re-enabled and any no-more-data
                        // footer from an earlier pass is cleared before the rows replace the list.
                        if (mPage == 1) {
                            refreshLayout.setEnableLoadMore(true)
                            refreshLayout.resetNoMoreData()
                            refreshLayout.finishRefresh()
                            setData(true, mData)
                        } else {
                            // Later pages are appended to the rows already held.
                            setData(false, mData)
                        }
                    }

                    // Only a failed first page replaces the content with the error state. A failed
                    // later page keeps the loaded rows and just stops the indicators. mPage was
                    // not advanced, so the next load-more asks for the same page again.
                    override fun onError(e: ApiException?) {
                        if (mPage == 1) {
                            stateView.state = StateView.STATE_ERROR
                            stateView.setNoDataImg(R.drawable.ic_my_collection_empty)
                            stateView.setMessage("" + e?.msg)
                        }
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                    }
                })
    }

    private fun setData(isRefresh: Boolean, mData: MutableList<FavGoodsBean>?) {
        // A null list counts as zero rows.
        val size = mData?.size ?: 0
        // The page number advances only while the adapter holds fewer items than the server total,
        // counted with this page's items included (a refresh replaces earlier pages); otherwise
        // load-more is closed with a no-more-data footer.
        if ((if (isRefresh) 0 else mAdapter.data.size) + size < mTotal) {
            // Example with mTotal 40: the refresh gives 0+15<40, so mPage becomes 2; page 2 gives
            // 15+15=30<40, so mPage becomes 3; page 3 with 10 rows gives 30+10=40, which is not
            // below 40, so the footer shows no more data.
            mPage++
            refreshLayout?.finishLoadMore()
        } else {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
        if (isRefresh) {
            // When a first page comes back empty, the empty state is shown and setNewData is not
            // called.
            if (size > 0) {
                mAdapter.setNewData(mData)
            } else {
                stateView.state = StateView.STATE_EMPTY
                stateView.setNoDataImg(R.drawable.ic_my_collection_empty)
                stateView.setMessage("您还没有收藏哦，赶快去收藏吧！")
            }
        } else mAdapter.addData(mData!!)
    }

    /**
     * Binds each FavGoodsBean into an item_fav_goods row; the row reads the image, name, count,
     * price and id from item.product.
     */
    class FavGoodsAdapter : BaseQuickAdapter<FavGoodsBean, BaseViewHolder>(R.layout.item_fav_goods) {
        override fun convert(helper: BaseViewHolder?, item: FavGoodsBean?) {
            DatabindingAdapters.loadImage(helper?.getView<ImageView>(R.id.iv_shop), item?.product!!.picUrl, 8)
            helper?.addOnClickListener(R.id.deleteView)
            helper?.setText(R.id.tv_goods_name, item?.product?.name)
            // The favorite count is shown followed by a fixed suffix.
            helper?.setText(R.id.tv_fav_num, item?.product?.count.toString() + "人收藏")
            helper?.setText(R.id.tv_goods_price, Utils.formatAmount(Utils.changeF2Y(item?.product?.minPrice!!, 2)))
            // A tap on the whole row navigates according to item.productType.
            helper?.getView<ConstraintLayout>(R.id.root_layout)?.setOnClickListener(View.OnClickListener {
                // type 1 opens the merchant page, type 4 the online goods page; other types do nothing
                when (item!!.productType) {
                    1 -> {
                        val bundle = Bundle()
                        // MerchantInfoActivity receives the product id as a string under the
                        // extras.id key.
                        bundle.putString("extras.id", item!!.product!!.id.toString())
                        val intent1 = Intent(mContext, MerchantInfoActivity::class.java)
                        intent1.putExtras(bundle)
                        mContext.startActivity(intent1)
                    }
                    4 -> {
                        val bundle = Bundle()
                        // The page URL is Constants.ONLINE_GOODS_DETAIL_URL followed by the
                        // product id as the smId parameter and a token parameter.
                        bundle.putString("extras.url", Constants.ONLINE_GOODS_DETAIL_URL + "smId=" + item!!.product!!.id + "&token=")
                        val intent = Intent(mContext, MarketWebViewActivity::class.java)
                        intent.putExtras(bundle)
                        intent.putExtras(bundle)
                        mContext.startActivity(intent)
                    }
                }
            })
        }
    }

    /**
     * The layout provides recyclerView, refreshLayout and stateView, which are reached through the
     * synthetic import.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_fav_text
    }
}

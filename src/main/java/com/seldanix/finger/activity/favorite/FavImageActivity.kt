/*
 * Shows the user's favourited images in a four-column grid and loads them from the collection
 * endpoint page by page. getFavImageData sends the request for mPage. Its success handler passes
 * the rows to setData, which compares the loaded count with mTotal to decide whether to advance
 * mPage or mark that no more data remains. Pull-to-refresh and a DeleteFavImgBus event both reset
 * to page 1, while load-more and retry request whatever mPage currently holds. The activity
 * registers with EventBus in init and unregisters in onDestroy.
 */
package com.seldanix.finger.activity.favorite

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.view.View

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
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.bus.DeleteFavImgBus
import com.seldanix.finger.bean.favorite.FavoriteBean
import com.seldanix.finger.dialog.NormalBtnDialog
import com.seldanix.finger.utils.ZjUtils

import kotlinx.android.synthetic.main.activity_fav_image.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * @Description: 收藏图片
 */
class FavImageActivity : BaseActivity() {

    /**
     * Created in init; the click listeners, the network callbacks and setData all treat its data
     * list as the items currently shown.
     */
    private lateinit var mAdapter : ImageAdapter
    /**
     * Total item count from the latest successful response, which setData compares against the
     * number of loaded items.
     */
    private var mTotal : Int = 0
    /**
     * Page to request next: starts at 1, is set back to 1 by refresh or a delete event, and is
     * incremented only in setData when more items remain.
     */
    private var mPage = 1

    override fun getLayoutId() = R.layout.activity_fav_image

    override fun init() {
        initTitleBar("图片",true)
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this activity is already registered.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        recyclerView.layoutManager = GridLayoutManager(this,4)
        mAdapter = ImageAdapter()
        recyclerView.adapter = mAdapter
        getFavImageData()
    }

    override fun setListeners() {
       addRightTextView("清空", View.OnClickListener {
           // Clearing is offered only when something is shown; an empty grid just gets a toast.
           if (mAdapter.data.size > 0){
               NormalBtnDialog.showTwoBtnDialog(this as Context , "确定" ,
                   "您确定要全部清空吗，清空之后数据无法恢复哦。" ,object : NormalBtnDialog.OnOperateListener{
                   override fun onOperateClick() {
                       showLoadingDialog("正在操作...")
                       // Once the server confirms, the grid is emptied locally and the empty view
                       // is shown without fetching again.
                       ZjUtils.handlerFavorite(0, 1, object : ZjUtils.OnHandlerFavoriteSuccess {
                           override fun onHandlerSuccess() {
                               dismissDialog()
                               stateView.state = StateView.STATE_EMPTY
                               stateView.setNoDataImg(R.drawable.ic_my_collection_empty)
                               stateView.message = "您还没有收藏哦，赶快去收藏吧！"
                               mAdapter.data.clear()
                               mAdapter.notifyDataSetChanged()
                           }
                           override fun onHandlerError(error: String) {
                               dismissDialog()
                               ToastUtils.toastMessage( R.drawable.ic_toast_failed , error)
                           }
                       })
                   }
               })
           } else{
               ToastUtils.toastMessage(R.drawable.ic_toast_failed , "您还没有收藏哦")
           }
       })
        // Resetting to page 1 makes the success handler treat the response as a replacement rather
        // than an append.
        refreshLayout.setOnRefreshListener {
            mPage = 1
            getFavImageData()
        }
        refreshLayout.setOnLoadMoreListener {
            getFavImageData()
        }
        stateView.setOnRetryListener {
            getFavImageData()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val resources = mutableListOf<String>()
            // The URL list follows adapter order, so the tapped position also indexes the tapped
            // image in the preview.
            for (i in 0 until mAdapter.data.size){
                resources.add(mAdapter.data[i].resources)
            }
            ZjUtils.imagePreview(this , position , resources , mAdapter.data[position].id)
        }
    }

    private class ImageAdapter : BaseQuickAdapter<FavoriteBean, BaseViewHolder>(R.layout.item_fav_img){
        override fun convert(helper: BaseViewHolder?, item: FavoriteBean?) {
            ImageUtils.loadImage(helper?.getView(R.id.ivImage), item!!.resources, 15)
        }
    }

    private fun getFavImageData() {
        val map = mutableMapOf<String, Any>()
        // Requests type 1 favourites, 15 per page, at the current mPage.
        map["type"] = 1
        map["pageNo"] = mPage
        map["pageSize"] = 15
        RetrofitManager.getInstance().createService(ApiService::class.java)
            .getUserCollect(ZjUtils.getToken(), map)
            .compose(RxHelper.observabelToMain())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(json: JSONObject?) {
                    mTotal = ZjUtils.getTotal(json)
                    val imgList = ZjUtils.getListData(json,
                        FavoriteBean::class.java)
                    stateView.state = StateView.STATE_CONTENT
                    // A first-page response re-enables load-more and clears any earlier
                    // no-more-data state before replacing the list.
                    if (mPage == 1) {
                        refreshLayout?.setEnableLoadMore(true)
                        refreshLayout?.resetNoMoreData()
                        refreshLayout?.finishRefresh()
                        setData(true, imgList)
                    } else {
                        setData(false, imgList)
                    }
                }

                override fun onError(e: ApiException?) {
                    // Only a failed first page swaps in the error view; a failed later page keeps
                    // the loaded items and leaves mPage unchanged, so the next load-more asks for
                    // the same page.
                    if (mPage == 1) {
                        stateView.state = StateView.STATE_ERROR
                        stateView.setNoDataImg(R.drawable.ic_my_collection_empty)
                        stateView.message = "${e?.msg}"
                    }
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }
            })
    }

    /**
     * With mTotal 40, a refresh returning 15 items gives loadedSize 15, which is below 40, so
     * mPage becomes 2; if 30 are loaded and a page adds 10, loadedSize is 40 and no more data is
     * signalled.
     */
    private fun setData(isRefresh: Boolean, data: List<FavoriteBean>?) {
        val size = data?.size ?: 0
        // number of items shown once this page has been applied
        val loadedSize = if (isRefresh) size else mAdapter.data.size + size
        if (loadedSize < mTotal) {
            mPage++
            refreshLayout?.finishLoadMore()
        } else {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
        if (isRefresh) {
            // An empty first page clears the adapter and shows the empty-state view.
            if (size > 0) {
                mAdapter.setNewData(data)
            } else {
                mAdapter.setNewData(null)
                stateView.state = StateView.STATE_EMPTY
                stateView.setNoDataImg(R.drawable.ic_my_collection_empty)
                stateView.message = "您还没有收藏哦，赶快去收藏吧！"
            }
        } else {
            mAdapter.addData(data!!)
        }
    }

    /**
     * A deletion made elsewhere reloads from page 1, so the grid and mTotal match the server
     * again.
     */
    @Subscribe
    fun updateImageBus(bus: DeleteFavImgBus){
        mPage = 1
        getFavImageData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in init, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }
}

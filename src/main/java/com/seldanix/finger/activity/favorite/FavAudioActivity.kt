/*
 * Shows a paged list of favorite entries and lets the user play each entry's audio, delete one
 * entry, or clear them all. init builds the adapter and calls getFavAudioData, which fetches a
 * page from getUserCollect. Its response goes to setData, which either replaces or appends the
 * rows and advances mPage when more rows remain. mPage and mTotal are shared by the refresh,
 * load-more, retry and delete paths, and each of these resets or reuses mPage before fetching.
 * Inside the adapter, one row at a time owns the playing state, and onDestroy releases the shared
 * MediaPlayerHelper.
 */
package com.seldanix.finger.activity.favorite

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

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
import com.seldanix.finger.utils.MediaPlayerHelper
import com.seldanix.finger.utils.ZjUtils
import com.seldanix.finger.widget.PopupView
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.HashMap

import org.apache.commons.text.StringEscapeUtils

class FavAudioActivity : BaseActivity() {

    /**
     * Total row count reported by the server for the last response; setData compares the rows
     * loaded so far against it.
     */
    private var mTotal = 0
    /**
     * Next page to request. It starts at 1, is advanced only by setData while rows remain, and is
     * reset to 1 by pull-to-refresh and after a single delete.
     */
    private var mPage = 1
    private lateinit var mAdapter: AudioAdapter

    override fun getLayoutId(): Int {
        // Reuses the text favorites layout, so every view id looked up in this class
        // (recyclerView, refreshLayout, stateView, rootLayout) must exist in it.
        return R.layout.activity_fav_text
    }

    override fun init() {
        initTitleBar("语音", true)

        mAdapter = AudioAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@FavAudioActivity)
            adapter = mAdapter
        }
        // The first load runs with mPage 1, so onSuccess takes the refresh branch and replaces the
        // list.
        getFavAudioData()
    }


    override fun setListeners() {
        addRightTextView("清空", View.OnClickListener {
            // The clear dialog is offered only while the adapter holds rows; an empty list only
            // gets a toast.
            if (mAdapter.data.size > 0) {
                NormalBtnDialog.showTwoBtnDialog(this, "确定", "您确定要全部清空吗，清空之后数据无法恢复哦。", object : NormalBtnDialog.OnOperateListener {
                    override fun onOperateClick() {
                        showLoadingDialog("正在操作...")
                        // On success the empty state is shown and the rows are cleared locally,
                        // with no new fetch from the server.
                        ZjUtils.handlerFavorite(0, 2, object : ZjUtils.OnHandlerFavoriteSuccess {
                            override fun onHandlerSuccess() {
                                dismissDialog()
                                findViewById<StateView>(R.id.stateView).setState(StateView.STATE_EMPTY)
                                findViewById<StateView>(R.id.stateView).setNoDataImg(R.drawable.ic_my_collection_empty)
                                findViewById<StateView>(R.id.stateView).setMessage("您还没有收藏哦，赶快去收藏吧！")
                                mAdapter.data.clear()
                                mAdapter.notifyDataSetChanged()
                            }

                            override fun onHandlerError(e: String) {
                                dismissDialog()
                                ToastUtils.toastMessage(R.drawable.ic_toast_failed, e)
                            }
                        })
                    }
                })
            } else {
                ToastUtils.toastMessage(R.drawable.ic_toast_failed, "您还没有收藏哦")
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                // Resetting to page 1 makes onSuccess treat the response as a replacement rather
                // than an append.
                mPage = 1
                getFavAudioData()
            }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener {
                // Load-more requests the current mPage, which setData already advanced after the
                // previous page. Once no pages remain, finishLoadMoreWithNoMoreData stops further
                // load-more calls until a page-1 response resets it.
                getFavAudioData()
            }

        findViewById<StateView>(R.id.stateView).setOnRetryListener {
            // Retry reuses whatever mPage holds, which is page 1 after a first-page error.
            getFavAudioData()
        }


        mAdapter.onItemLongClickListener = BaseQuickAdapter.OnItemLongClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as FavoriteBean
            StringEscapeUtils.unescapeJava(bean.resources)
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val y = location[1]
            // Anchors the popup at the row's horizontal centre and top edge on screen; a row at
            // (0, 300) that is 1080 wide gives x 540 and y 300.
            val x = location[0] + view.width / 2

            PopupView.Builder(this@FavAudioActivity, findViewById<FrameLayout>(R.id.rootLayout), x, y)
                .addItem(PopupTipItem("删除"))
                .addItem(PopupTipItem("取消"))
                .setOnItemClickListener(object : PopupView.OnItemClickListener {
                    override fun dismiss() {

                    }

                    override fun onItemClick(name: String?, childPosition: Int) {
                        // Only the first popup item acts; the second item and any other index
                        // close the popup with no action.
                        when (childPosition) {
                            0 -> {
                                showLoadingDialog("正在操作....")
                                // Passes this entry's id with -1 to the shared favorite handler;
                                // the visible list changes only after success.
                                ZjUtils.handlerFavorite(bean.id, -1, object : ZjUtils.OnHandlerFavoriteSuccess {
                                    override fun onHandlerSuccess() {
                                        dismissDialog()
                                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功！")
                                        // Removes the row at the position captured when the long
                                        // press happened, then reloads from page 1 so later pages
                                        // stay aligned with the server.
                                        mAdapter.data.removeAt(position)
                                        mAdapter.notifyDataSetChanged()
                                        mPage = 1
                                        getFavAudioData()
                                        // Shows the empty state if the local removal left no rows.
                                        if (mAdapter.data.size < 1) {
                                            findViewById<StateView>(R.id.stateView).setState(StateView.STATE_EMPTY)
                                            findViewById<StateView>(R.id.stateView).setNoDataImg(R.drawable.ic_my_collection_empty)
                                            findViewById<StateView>(R.id.stateView).setMessage("您还没有收藏哦，赶快去收藏吧！")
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

                }).create()

            true
        }
    }

    private fun getFavAudioData() {
        // Request parameters: a fixed type of 2, the current page, and a page size of 15 that
        // matches how setData counts loaded rows.
        val map: MutableMap<String, Any> = HashMap()
        map["type"] = 2
        map["pageNo"] = mPage
        map["pageSize"] = 15
        RetrofitManager.getInstance().createService(ApiService::class.java)
            .getUserCollect(ZjUtils.getToken(), map)
            .compose(RxHelper.observabelToMain())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(json: JSONObject?) {
                    // The total is read before the list so setData can decide whether another page
                    // remains.
                    mTotal = ZjUtils.getTotal(json)
                    val list = ZjUtils.getListData(json, FavoriteBean::class.java)
                    findViewById<StateView>(R.id.stateView).setState(StateView.STATE_CONTENT)
                    // Page 1 re-enables load-more and clears a no-more-data flag left by an
                    // earlier last page, then ends the refresh indicator before replacing the
                    // data.
                    if (mPage == 1) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(true)
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.resetNoMoreData()
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()

                        setData(true, list)
                    } else {
                        setData(false, list)
                    }

                }

                override fun onError(e: ApiException?) {
                    // Only a first-page failure replaces the list with the error view; a
                    // later-page failure keeps the shown rows. Both paths stop the refresh and
                    // load-more indicators.
                    if (mPage == 1) {
                        findViewById<StateView>(R.id.stateView).setState(StateView.STATE_ERROR)
                        findViewById<StateView>(R.id.stateView).setNoDataImg(R.drawable.ic_my_collection_empty)
                        // String templating turns a null exception into the text "null".
                        findViewById<StateView>(R.id.stateView).setMessage("${e?.msg}")
                    }
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                }
            })
    }

    /**
     * Sets mPage for the next load and tells the refresh layout whether more pages remain. The
     * check against mTotal uses the count once this page is applied. For example, with mTotal 20
     * and 15 items already shown, a page-2 response of 5 items gives 20, so no more pages remain.
     */
    private fun setData(isRefresh: Boolean, data: MutableList<FavoriteBean>?) {
        val size = data?.size ?: 0
        val mData = mAdapter.data
        // On refresh, only this page counts; on append, the rows already shown are added, for
        // example 15 shown plus 15 new gives 30.
        val loaded = if (isRefresh) size else mData.size + size

        if (loaded < mTotal) {
            mPage++
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()

        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMoreWithNoMoreData()
        }
        if (isRefresh) {
            // A refresh with rows replaces the adapter data. A refresh with no rows clears the
            // list and switches to the empty state.
            if (size > 0) {
                mAdapter.setNewData(data)
            } else {
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                findViewById<StateView>(R.id.stateView).setState(StateView.STATE_EMPTY)
                findViewById<StateView>(R.id.stateView).setNoDataImg(R.drawable.ic_my_collection_empty)
                findViewById<StateView>(R.id.stateView).setMessage("您还没有收藏哦，赶快去收藏吧！")

            }
        } else {
            // Appending expects a non-null list for pages after the first.
            mAdapter.addData(data!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player so any audio started from this list does not outlive the
        // screen.
        MediaPlayerHelper.release()
    }

    /**
     * Plays one entry's audio at a time and keeps the playing icon, its frame animation and the
     * playing entry in adapter-level fields that all rows share.
     */
    private class AudioAdapter : BaseQuickAdapter<FavoriteBean, BaseViewHolder>(R.layout.item_fav_audio) {

        /**
         * Icon of the row that is currently playing, or null when nothing plays; row clicks and
         * recycling compare against it.
         */
        private var currentAnimView: ImageView? = null
        private var animation: AnimationDrawable? = null
        /**
         * Entry that currentAnimView is playing, used to tell a recycled icon apart from the row
         * that really plays.
         */
        private var playingItem: FavoriteBean? = null
        override fun convert(helper: BaseViewHolder?, item: FavoriteBean?) {


            val iv: ImageView? = helper?.getView<ImageView>(R.id.iv_sound)
            // A recycled icon bound to a different item drops the playing state.
            if (iv != null && iv == currentAnimView && item !== playingItem) {
                animation?.stop()
                animation = null
                iv.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3)
                currentAnimView = null
            }

            // The resources field holds a Java-escaped JSON string, so it is unescaped before
            // parsing into the content bean that supplies the nickname, time, duration and audio
            // source.
            val bean: FavContentBean = JSONUtils.parseDataToBean(
                StringEscapeUtils.unescapeJava(item?.resources),
                FavContentBean::class.java
            )


            val layout: ConstraintLayout? = helper?.getView(R.id.root_layout)
            helper?.setText(R.id.tv_nick, "来自${bean.nickname}")
            // addTime is divided by 1000 before formatting to the year-month-day text.
            helper?.setText(R.id.tv_time, TimeUtils.longToString(bean.addTime / 1000, "yyyy-MM-dd"))

            // A duration of -1 leaves the label blank; any other value is shown as seconds
            // followed by the ′′ mark.
            val audioDuration = if (bean.duration == -1L) {
                ""
            } else {
                "${TimeUtil.getSecondsByMilliseconds(bean.duration)}′′"
            }
            helper?.setText(R.id.tv_audio_time, audioDuration)

            layout?.setOnClickListener {
                // Tapping the row that is already playing acts as a stop toggle: it releases the
                // player, resets the icon and clears the playing state.
                if (currentAnimView != null && currentAnimView == iv && MediaPlayerHelper.isPlaying()) {
                    MediaPlayerHelper.release()
                    currentAnimView?.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3)
                    currentAnimView = null
                    playingItem = null
                    return@setOnClickListener
                }

                // Before a new row starts, any running animation is stopped and the previous row's
                // icon goes back to the still frame.
                if (animation != null && animation!!.isRunning) {
                    animation!!.stop()
                    animation = null
                }

                if (currentAnimView != null) {
                    currentAnimView?.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3)
                    currentAnimView = null
                }
                currentAnimView = iv
                playingItem = item
                currentAnimView?.setBackgroundResource(R.drawable.nim_audio_animation_list_left)

                // Plays the entry's msg field as the audio source. On completion, the player is
                // released and whatever icon currentAnimView holds at that moment is reset.
                MediaPlayerHelper.play(
                    bean.msg,
                    MediaPlayer.OnCompletionListener {
                        MediaPlayerHelper.release()
                        currentAnimView?.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3)
                    })
                animation = currentAnimView?.background as AnimationDrawable
                animation?.start()
            }
        }

    }

}

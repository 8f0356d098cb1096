/*
 * Shows a merchant's comments in a paged list with four filter buttons (all, good, middle, bad)
 * whose captions carry counts from the server. The id passed through getInstance goes into the
 * fragment arguments, onCreate copies it into mId, and both requests send it as fromId. init binds
 * the views, starts the count request and the first page request, then wires load-more and the
 * filter buttons. Each filter click resets mPage to 1, empties the adapter, restyles the buttons
 * through setLabels and fetches again with a new score. getMerchantComment's success path hands
 * each page to setData, which either advances mPage or closes load-more.
 */
package com.seldanix.finger.fragment.merchant

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.seldanix.commonlib.base.BaseDatabingFragment
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.finger.R
import com.seldanix.finger.adapter.merchant.StoreEvaluationAdapter
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.merchant.CommentLabelBean
import com.seldanix.finger.bean.merchant.MerchantCommentBean
import com.seldanix.finger.config.Constants
import com.seldanix.finger.databinding.FrgmentStoreEvaluationBinding
import com.seldanix.finger.utils.ZjUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 商家评价
 */
class StoreEvaluationFragment :BaseDatabingFragment<FrgmentStoreEvaluationBinding>(){
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mLabelLayout: LinearLayout//标签父布局
    private lateinit var mAllTextView: TextView
    private lateinit var mGoodTextView: TextView
    private lateinit var mMidTextView: TextView
    private lateinit var mBadTextView: TextView
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mNoDataTextView: TextView
    private lateinit var mAdapter: StoreEvaluationAdapter

    /**
     * Score sent as a filter. 0 means no score field is sent, so all comments come back. The
     * filter buttons set 4, 3 or 2.
     */
    private var mScore=0
    /**
     * Total comment count from the latest list response, which setData compares against the rows
     * held.
     */
    private var mTotal=0
    private var mId:String =""
    /**
     * Next page to request. It starts at 1, is reset by filter clicks and is advanced only by
     * setData when more rows remain.
     */
    private var mPage = 1

    override fun setContentView(): Int = R.layout.frgment_store_evaluation

    override fun init() {
        mRecyclerView = findView<RecyclerView>(com.yuyh.library.imgsel.R.id.recyclerView)
        mLabelLayout = findView(R.id.layout_label)
        mAllTextView = findView(R.id.tv_all)
        mGoodTextView = findView(R.id.tv_good)
        mMidTextView = findView(R.id.tv_mid)
        mBadTextView = findView(R.id.tv_bad)
        mRefreshLayout = findView(R.id.refreshLayout)
        mNoDataTextView = findView(R.id.tv_no_data)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = StoreEvaluationAdapter()
        mRecyclerView.adapter=mAdapter

        // Both requests start at once with no ordering between them. The counts fill the button
        // captions while the list fills the adapter.
        getCommentLabel()
        getMerchantComment()

        // Pull-down refresh is off, so new rows arrive only through load-more, which requests page
        // mPage.
        mRefreshLayout.setEnableRefresh(false)
        mRefreshLayout.setOnLoadMoreListener {
            getMerchantComment()
        }
        mAllTextView.setOnClickListener{
            mScore = 0
            mPage = 1
            // The adapter must be cleared before the request because a first page replaces the
            // list only when it is non-empty. Without this, an empty filter result would leave the
            // previous filter's rows on screen.
            mAdapter.setNewData(ArrayList())
            setLabels(1)
            getMerchantComment()
        }
        mGoodTextView.setOnClickListener{
            mScore = 4
            mPage = 1
            setLabels(2)
            mAdapter.setNewData(ArrayList())
            getMerchantComment()
        }
        mMidTextView.setOnClickListener{
            mScore = 3
            mPage = 1
            setLabels(3)
            mAdapter.setNewData(ArrayList())
            getMerchantComment()
        }
        mBadTextView.setOnClickListener{
            mScore = 2
            mPage = 1
            setLabels(4)
            mAdapter.setNewData(ArrayList())
            getMerchantComment()
        }
    }

    /**
     * Marks the button for index 1 to 4 (all, good, middle, bad) as selected with white text and
     * the selected background, and resets the other three to grey text and the normal background.
     * Any other index changes nothing.
     */
    private fun setLabels(index: Int) {
        when(index){
            1 -> {//全部
                mAllTextView.setTextColor(Color.WHITE)
                mAllTextView.setBackgroundResource(R.drawable.comment_label_selected)
                mGoodTextView.setTextColor(Color.parseColor("#666666"))
                mGoodTextView.setBackgroundResource(R.drawable.comment_label_normal)
                mMidTextView.setTextColor(Color.parseColor("#666666"))
                mMidTextView.setBackgroundResource(R.drawable.comment_label_normal)
                mBadTextView.setTextColor(Color.parseColor("#666666"))
                mBadTextView.setBackgroundResource(R.drawable.comment_label_normal)
            }
            2 ->{//好评
                mGoodTextView.setTextColor(Color.WHITE)
                mGoodTextView.setBackgroundResource(R.drawable.comment_label_selected)
                mAllTextView.setTextColor(Color.parseColor("#666666"))
                mAllTextView.setBackgroundResource(R.drawable.comment_label_normal)
                mMidTextView.setTextColor(Color.parseColor("#666666"))
                mMidTextView.setBackgroundResource(R.drawable.comment_label_normal)
                mBadTextView.setTextColor(Color.parseColor("#666666"))
                mBadTextView.setBackgroundResource(R.drawable.comment_label_normal)
            }
            3 ->{//中评
                mMidTextView.setTextColor(Color.WHITE)
                mMidTextView.setBackgroundResource(R.drawable.comment_label_selected)
                mAllTextView.setTextColor(Color.parseColor("#666666"))
                mAllTextView.setBackgroundResource(R.drawable.comment_label_normal)
                mGoodTextView.setTextColor(Color.parseColor("#666666"))
                mGoodTextView.setBackgroundResource(R.drawable.comment_label_normal)
                mBadTextView.setTextColor(Color.parseColor("#666666"))
                mBadTextView.setBackgroundResource(R.drawable.comment_label_normal)

            }
            4 ->{//差评
                mBadTextView.setTextColor(Color.WHITE)
                mBadTextView.setBackgroundResource(R.drawable.comment_label_selected)
                mAllTextView.setTextColor(Color.parseColor("#666666"))
                mAllTextView.setBackgroundResource(R.drawable.comment_label_normal)
                mGoodTextView.setTextColor(Color.parseColor("#666666"))
                mGoodTextView.setBackgroundResource(R.drawable.comment_label_normal)
                mMidTextView.setTextColor(Color.parseColor("#666666"))
                mMidTextView.setBackgroundResource(R.drawable.comment_label_normal)
            }
        }
    }

    /**
     * 获取评论分类
     */
    private fun getCommentLabel() {
        // Asks for the per-category counts for this source id. The response fields all, good,
        // secon and inferior go into the four captions.
        val url = Constants.MARKET_ORDER_URL+"comment/listCountFromId"
        val jsonRoot = JSONObject()
        val jsonObject = JSONObject()
        jsonObject["type"] = "1004"// 评论类型
        jsonObject["fromId"] = mId//来源id
        jsonRoot["tbComment"] = jsonObject
        RetrofitManager.getInstance().createService(ApiService::class.java)
                .getCommentLabel(ZjUtils.getToken(), url, RetrofitManager.getInstance().getRequestBody(jsonRoot.toString()))
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject?) {
                        val dataBean = ZjUtils.getDataBean<CommentLabelBean>(json, CommentLabelBean::class.java)
                        // A missing data bean hides the whole filter row rather than showing
                        // buttons without counts.
                        if (dataBean != null){
                            mLabelLayout.visibility =View.VISIBLE
                            mAllTextView.text = "全部(" + dataBean.all + ")"
                            mGoodTextView.text = "好评(" + dataBean.good + ")"
                            mMidTextView.text ="中评(" + dataBean.secon + ")"  //中评
                            mBadTextView.text = "差评(" + dataBean.inferior + ")"  //差评
                        }else{
                            mLabelLayout.visibility=View.GONE
                        }
                    }
                    // Failures are ignored, so the filter row keeps whatever visibility and
                    // captions it already had.
                    override fun onError(e: ApiException?) {}
                })
    }

    /**
     * 获取商家评论
     */
    private fun getMerchantComment() {
        val jsonRoot = JSONObject()
        val jsonObject = JSONObject()
        jsonObject["type"] = 1004// 评论类型
        jsonObject["fromId"] = mId//来源id
        // Score is added only when a filter other than all is active, matching the field comment.
        if (mScore > 0) {
            jsonObject["score"] = mScore //分数（不传为查询所有）
        }
        // Pages hold 15 rows. pageNo is the current mPage, so a load-more after a successful page
        // asks for the following one.
        jsonRoot["pageNo"] = mPage//页码
        jsonRoot["type"]=2 // 类型
        jsonRoot["pageSize"]=15//页大小
        jsonRoot["tbComment"] = jsonObject
        val url = Constants.MARKET_ORDER_URL+"comment/list"
        RetrofitManager.getInstance().createService(ApiService::class.java)
                .getMerchantComment(ZjUtils.getToken(), url, RetrofitManager.getInstance().getRequestBody(jsonRoot.toString()))
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject?) {
                        val dataBean = ZjUtils.getDataBean<MerchantCommentBean>(json, MerchantCommentBean::class.java)
                        // mTotal is stored before setData runs, because setData reads it to decide
                        // whether more pages exist.
                        mTotal = dataBean.total
                        // On the first page of a filter, load-more is re-enabled and its
                        // no-more-data state is cleared, since a previous filter may have
                        // exhausted it.
                        if (mPage == 1) {
                            mRefreshLayout.setEnableLoadMore(true)
                            mRefreshLayout.resetNoMoreData()
                            mRefreshLayout.finishRefresh()
                            setData(true, dataBean.records)
                        } else {
                            setData(false, dataBean.records)
                        }
                    }
                    override fun onError(e: ApiException?) {
                        // Only a failed first page shows the no-data text. A failed later page
                        // keeps the rows already shown and leaves mPage unchanged, so the next
                        // load-more retries the same page.
                        if (mPage == 1) {
                            mNoDataTextView.visibility = View.VISIBLE
                        }
                        mRefreshLayout.finishLoadMore()
                        mRefreshLayout.finishRefresh()
                    }
                })
    }

    /**
     * Merges one page of rows into the adapter and updates the load-more state. isRefresh is true
     * for page 1.
     */
    private fun setData(isRefresh: Boolean, data: List<MerchantCommentBean.RecordsBean>?) {
        // A null list counts as zero rows in the total check.
        val size = if (data != null) data!!.size else 0
        // The next page is requested only while the rows held after this page are fewer than the
        // server's total. For example, with mTotal 40 and 30 rows held, mPage advances; with 40 held,
        // load-more is closed as having no more data.
        if ((if (isRefresh) size else mAdapter.getData().size + size) < mTotal) {
            // Example with pageSize 15 and mTotal 20: page 1 brings 15 rows, and 15 < 20, so mPage
            // becomes 2. Page 2 brings 5 rows, and 15 + 5 = 20 is not below 20, so load-more
            // closes.
            mPage++
            mRefreshLayout.finishLoadMore()
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        if (isRefresh) {
            // An empty first page shows the no-data text and leaves the adapter as it is, since
            // the filter clicks have already emptied it.
            if (size > 0) {
                mNoDataTextView.visibility = View.GONE
                mAdapter.setNewData(data)
            } else {
                mNoDataTextView.setVisibility(View.VISIBLE)
            }
        } else {
            // Later pages are appended after the rows already held.
            mAdapter.addData(data!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments!=null){
            // The id is the source id sent as fromId by both requests. Without arguments it stays
            // an empty string.
            mId=arguments!!.getString("id")
        }
    }

    companion object{
        /**
         * Creates the fragment with the merchant id stored under "id" in its arguments, where
         * onCreate reads it back.
         */
        fun getInstance(id:String):StoreEvaluationFragment{
            val fragment = StoreEvaluationFragment()
            val bundle = Bundle()
            bundle.putString("id",id)
            fragment.arguments = bundle
            return fragment
        }
    }

}

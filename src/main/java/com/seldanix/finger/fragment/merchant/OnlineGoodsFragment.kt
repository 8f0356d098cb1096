/*
 * Shows a merchant's online goods as a category list beside a paged goods list. The merchant id
 * comes in through the fragment arguments. init builds both lists and requests the categories, and
 * the first category returned is selected automatically and drives the first goods request.
 * Tapping a category restarts paging at page 1, while load-more fetches the next page for the same
 * category. getData and setData share mPage, mTotal and categoryId, and tapping a goods item opens
 * its detail page in a web view.
 */
package com.seldanix.finger.fragment.merchant

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.seldanix.commonlib.base.BaseDataBingdingAdapter
import com.seldanix.commonlib.base.BaseDatabingFragment
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.finger.activity.webview.MarketWebViewActivity
import com.seldanix.finger.adapter.merchant.MerchantGoodsCateAdapter
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.merchant.MerchantGoodsCateBean
import com.seldanix.finger.bean.merchant.OnlineGoodsBean
import com.seldanix.finger.config.Constants
import com.seldanix.finger.databinding.FragmentOnlineGoodsBinding
import com.seldanix.finger.utils.ZjUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yuyh.library.imgsel.R

import java.util.ArrayList
import java.util.HashMap

class OnlineGoodsFragment : BaseDatabingFragment<FragmentOnlineGoodsBinding>(){
    private lateinit var mNoDataTextView: TextView
    private lateinit var mRvCate: RecyclerView
    private lateinit var mCateAdapter: MerchantGoodsCateAdapter
    private lateinit var mTvCateName: TextView
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mAdapter: BaseDataBingdingAdapter<OnlineGoodsBean.RecordsBean, ViewDataBinding>
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Merchant id read from the "id" argument in onCreate and sent as mchId in both the category
     * and goods requests.
     */
    private var mId :String = ""
    /**
     * Page number to request next. It is reset to 1 on every category change and incremented by
     * setData only while items remain unloaded.
     */
    private var mPage : Int = 1
    /**
     * Total item count from the last successful goods response, compared with the adapter size to
     * decide whether more pages exist.
     */
    private var mTotal : Int = 0
    /**
     * Selected category sent as categoryId. It is set from the first category once categories
     * load, and again on each category tap.
     */
    private var categoryId = ""


    companion object {
        /**
         * Stores the merchant id under the "id" key, which onCreate reads back.
         */
        fun getInstance(id: String) : OnlineGoodsFragment{
            val fragment = OnlineGoodsFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setContentView(): Int {
        return com.seldanix.finger.R.layout.fragment_online_goods
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mId = it.getString("id")
        }
    }

    override fun setListeners() {
        super.setListeners()
        // Opens the detail page by appending the tapped item's id as the smId query parameter and
        // passing the URL under the "extras.url" key.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as OnlineGoodsBean.RecordsBean
            val bundle = Bundle()
            bundle.putString("extras.url", Constants.ONLINE_GOODS_DETAIL_URL + "smId=" + bean.id + "&token=")
            jumpActivity(MarketWebViewActivity::class.java, bundle)
        }

        // Switching category highlights the row, shows its name and reloads from page 1, so
        // setData replaces the list instead of appending to it.
        mCateAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as MerchantGoodsCateBean.RecordsBean
            mCateAdapter.setSelectItem(position)
            categoryId = bean.id.toString()
            mTvCateName.text = bean.name
            mPage = 1
            getData()
        }
    }

    override fun init() {
        mRecyclerView = findView(R.id.recyclerView)
        mRefreshLayout = findView(com.seldanix.finger.R.id.refreshLayout)
        mNoDataTextView = findView(com.seldanix.finger.R.id.tv_no_data)
        mTvCateName = findView(com.seldanix.finger.R.id.cate_name)
        mRvCate = findView(com.seldanix.finger.R.id.rv_cate)
        mRvCate.layoutManager = LinearLayoutManager(activity)
        mCateAdapter = MerchantGoodsCateAdapter()
        mRvCate.adapter = mCateAdapter

        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        // second argument is the data-binding variable id used by the item layout
        mAdapter = BaseDataBingdingAdapter(com.seldanix.finger.R.layout.item_online_goods_1, 1)
        mRecyclerView.adapter = mAdapter
        // Pull-to-refresh is off, so goods are requested only through category selection and
        // load-more.
        mRefreshLayout.setEnableRefresh(false)
        // Goods are not requested here, because getGoodsCate starts the first getData after the
        // categories arrive.
        getGoodsCate()
        mRefreshLayout.setOnLoadMoreListener {
            getData()
        }
    }

    /**
     * Requests page mPage with 15 items for the merchant and the selected category. With a total
     * of 40, pages 1 and 2 fill the adapter to 30 items, and page 3 adds 10 to reach 40, which
     * closes load-more.
     */
    private fun getData(){
        val params = HashMap<String, Any>()
        params["pageNo"] = mPage
        params["pageSize"] = 15
        params["mchId"] = mId
        params["categoryId"] = categoryId
        val url = Constants.MARKET_ORDER_URL + "product/queryProductList"
        RetrofitManager.getInstance().createService(ApiService::class.java)
                .getOnlineGoods(ZjUtils.getToken(), url, params)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>(){
                    override fun onSuccess(json: JSONObject) {
                        val onlineGoodsBean = ZjUtils.getDataBean(json, OnlineGoodsBean::class.java)
                        // When no data can be read, this shows the empty hint and clears the list
                        // only on the first page. It then ends the load-more spinner so the footer
                        // does not stay busy.
                        if (onlineGoodsBean == null){
                            mNoDataTextView.visibility = View.VISIBLE
                            if (mPage == 1) mAdapter.setNewData(ArrayList<OnlineGoodsBean.RecordsBean>())
                            mRefreshLayout.finishLoadMore()
                        }else {
                            mNoDataTextView.visibility = View.GONE
                            mTotal = onlineGoodsBean.total
                            // A first page clears any no-more-data footer state left by the
                            // previous category before replacing the list.
                            if (mPage == 1){
                                mRefreshLayout.setEnableLoadMore(true)
                                mRefreshLayout.resetNoMoreData()
                                mRefreshLayout.finishRefresh()
                                setData(true, onlineGoodsBean.records)
                            }else {
                                setData(false, onlineGoodsBean.records)
                            }
                        }
                    }

                    override fun onError(e: ApiException?) {
                        // A failure on a later page keeps the items already loaded and only stops
                        // the loading indicators.
                        if (mPage == 1)
                            mNoDataTextView.visibility = View.VISIBLE
                        mRefreshLayout.finishLoadMore()
                        mRefreshLayout.finishRefresh()
                    }

                })
    }

    /**
     * With isRefresh the list is replaced, otherwise the page is appended. In both cases the
     * next-page decision compares the adapter's full item count with mTotal.
     */
    private fun setData(isRefresh: Boolean, data: List<OnlineGoodsBean.RecordsBean>?) {
        val size = data?.size ?: 0
        if (isRefresh) {
            if (size > 0) {
                mTvCateName.visibility = View.VISIBLE
                mAdapter.setNewData(data)
            } else {
                mTvCateName.visibility = View.GONE
                mAdapter.setNewData(ArrayList<OnlineGoodsBean.RecordsBean>())
                mNoDataTextView.visibility = View.VISIBLE
            }
        } else {
            mAdapter.addData(data!!)
        }

        // With mTotal 20 and 15 items loaded, mPage becomes 2 and load-more stays active. Once 20
        // items are loaded, the footer switches to no more data.
        if (mAdapter.data.size < mTotal){
            mPage++
            mRefreshLayout.finishLoadMore()
        }else{
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Fetches up to 1000 categories with pid 0 in a single page, so categories are never paged.
     */
    private fun getGoodsCate(){
        val url = Constants.MARKET_ORDER_URL + "product/category/selectList"
        val params =  HashMap<String, Any>()
        params["pageNo"] = 1
        params["pageSize"] = 1000
        params["mchId"] = mId
        params["pid"] = 0
        RetrofitManager.getInstance().createService(ApiService::class.java)
                .getOnlineGoods(ZjUtils.getToken(), url, params)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>(){
                    override fun onSuccess(json: JSONObject?) {
                        val cateBean = ZjUtils.getDataBean(json, MerchantGoodsCateBean::class.java)
                        if (cateBean != null){
                            // When the category list is empty or missing, the goods list is never
                            // requested and only the no-data hint appears.
                            if (cateBean.records.isEmpty()) {
                                mNoDataTextView.visibility = View.VISIBLE
                            }else{
                                mCateAdapter.setNewData(cateBean.records)
                                // Selects the first category by default and loads its goods
                                // starting from page 1.
                                mCateAdapter.setSelectItem(0)
                                categoryId = cateBean.records[0].id.toString()
                                mTvCateName.text = cateBean.records[0].name
                                mPage = 1
                                getData()
                            }
                        }else mNoDataTextView.visibility = View.VISIBLE
                    }

                    override fun onError(e: ApiException?) {
                        mNoDataTextView.visibility = View.VISIBLE
                    }

                })
    }
}

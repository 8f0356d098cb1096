/*
 * Lists a merchant's offline package coupons. getInstance stores a whole MerchantDetailBean under
 * "bean" and onCreate restores it. init sets up a vertical list bound through the generic data
 * binding adapter, then either fills it with data.couponList or shows the no-data text.
 * setListeners opens GroupDetailActivity for a tapped coupon, and because it touches the lateinit
 * mAdapter it must run after init.
 */
package com.seldanix.finger.fragment.merchant

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.seldanix.commonlib.base.BaseDataBingdingAdapter
import com.seldanix.commonlib.base.BaseDatabingFragment
import com.seldanix.finger.activity.discount.GroupDetailActivity
import com.seldanix.finger.bean.merchant.MerchantDetailBean
import com.seldanix.finger.bean.merchant.MerchantDetailBean.DataBean
import com.seldanix.finger.databinding.FragmentOfflinePackageBinding
import com.yuyh.library.imgsel.R

class OfflinePackageFragment : BaseDatabingFragment<FragmentOfflinePackageBinding>() {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: BaseDataBingdingAdapter<DataBean.CouponListBean, ViewDataBinding>
    private lateinit var mNoDataTextView: TextView
    /**
     * Holds the whole detail bean, whereas MerchantInfoFragment receives only its DataBean.
     */
    private var mBean: MerchantDetailBean? = null

    companion object {
        fun getInstance(bean: MerchantDetailBean): OfflinePackageFragment {
            val fragment = OfflinePackageFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing entry or a value of another type throws here rather than leaving mBean
            // null.
            mBean = arguments!!.getSerializable("bean") as MerchantDetailBean
        }
    }
    override fun init() {
        // The imported R is com.yuyh.library.imgsel.R. This app's ids and layouts are therefore
        // written as com.seldanix.finger.R.
        mRecyclerView = findView(R.id.recyclerView) as RecyclerView
        mNoDataTextView = findView(com.seldanix.finger.R.id.tv_no_data) as TextView
        // 1 is the data binding variable id the item layout binds to
        mAdapter = BaseDataBingdingAdapter<DataBean.CouponListBean, ViewDataBinding>(com.seldanix.finger.R.layout.item_offline_package, 1)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = mAdapter
        // The !! throws when data or couponList is null. Only a present but empty list shows the
        // no-data text.
        if (mBean?.data?.couponList!!.isEmpty()) {
            mNoDataTextView.visibility = View.VISIBLE
        } else {
            mNoDataTextView.visibility = View.GONE
            // The adapter gets data only in this branch, so an empty list leaves it with no items.
            mAdapter.setNewData(mBean!!.data!!.couponList)
        }

    }

    override fun setListeners() {
        super.setListeners()
        // The tapped position is resolved to its coupon through the adapter. Its id is sent as a
        // String under "id", so an id of 42 arrives as "42".
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as DataBean.CouponListBean
            val bundle = Bundle()
            bundle.putString("id",""+bean.id)
            jumpActivity(GroupDetailActivity::class.java,bundle)

        }
    }

    override fun setContentView(): Int {

        return com.seldanix.finger.R.layout.fragment_offline_package

    }


}

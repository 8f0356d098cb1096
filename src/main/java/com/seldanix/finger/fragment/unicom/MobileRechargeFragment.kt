/*
 * Shows a phone-recharge screen: a three-column grid of five fixed amounts, the user's phone
 * number loaded from the server, and a button that passes the chosen amount and that number to
 * PayOrderActivity. mPosition links the grid and the button. Item clicks move it, and the button
 * reads the bean at that index. mobile is filled asynchronously by getUserInfo and blocks the
 * button until it is set. mAdapter is lateinit and created in init, so setListeners works only
 * after init has run.
 */
package com.seldanix.finger.fragment.unicom

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager

import com.alibaba.fastjson.JSONObject
import com.gyf.immersionbar.ImmersionBar
import com.seldanix.commonlib.base.BaseDatabingFragment
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.JSONUtils
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.finger.R
import com.seldanix.finger.activity.comm.PayOrderActivity
import com.seldanix.finger.activity.mine.FeedbackActivtiy
import com.seldanix.finger.activity.webview.WebViewActivity
import com.seldanix.finger.adapter.unicom.MobileRechargeAdapter
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.mine.UserInfoBean
import com.seldanix.finger.bean.unicom.MobileRechargeBean
import com.seldanix.finger.config.Constants
import com.seldanix.finger.databinding.FragmentMobileRechargeBinding
import com.seldanix.finger.utils.ZjUtils

import java.util.ArrayList
import java.util.HashMap

/**
 * 话费充值
 */
class MobileRechargeFragment : BaseDatabingFragment<FragmentMobileRechargeBinding>() {

    private lateinit var mAdapter: MobileRechargeAdapter
    /**
     * Index into the adapter's data, shared by the item-click listener and the recharge button. It
     * starts at 1, which selects the second entry of getPriceList (100). Only click positions from
     * the five-item list replace it.
     */
    private var mPosition = 1
    /**
     * Stays empty until the user-info request succeeds; the recharge button asks for it again
     * instead of passing an empty mobile on.
     */
    private var mobile = ""

    override fun setContentView(): Int {
        return R.layout.fragment_mobile_recharge
    }

    override fun init() {
        ImmersionBar.with(this).titleBar(findView(R.id.recharge_tool))
                .navigationBarColor(R.color.ceb3333).init()
        getUserInfo()

        // Three columns, so the five amounts lay out as a row of three and a row of two.
        mViewDataBinding.recyclerView.layoutManager = GridLayoutManager(activity, 3)
        mAdapter = MobileRechargeAdapter()
        mViewDataBinding.recyclerView.adapter = mAdapter
        mAdapter.setNewData(getPriceList())
        // Highlights the default entry. tvRechargeMoney is only written on the first item click,
        // in setListeners.
        mAdapter.setSelect(mPosition)
    }

    override fun setListeners() {
        super.setListeners()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mPosition = position
            // The label shows money, while the recharge button charges salePrice. In getPriceList
            // both hold the same amount.
            mViewDataBinding.tvRechargeMoney.text = "已选充值金额:" + (mAdapter.data[mPosition] as MobileRechargeBean).money
            mAdapter.setSelect(position)
        }

        mViewDataBinding.btnRecharge.setOnClickListener {
            if (mobile.isEmpty()) {
                ToastUtils.toastMessage(R.drawable.ic_toast_failed, "获取手机号失败,请重试")
                getUserInfo()
                return@setOnClickListener
            }
            // With the default mPosition of 1, salePrice is 100.00, so price is 100.0 and the
            // title becomes 充值话费100.0元, because a Double is formatted with its decimal part.
            val rechargeInfo = mAdapter.data[mPosition] as MobileRechargeBean
            val bundle = Bundle()
            // The order number is sent empty and the source as 5, next to the price, title and
            // phone.
            bundle.putString("extras.orderNo", "")
            bundle.putDouble("extras.price", rechargeInfo.salePrice)
            bundle.putInt("extras.from", 5)
            bundle.putString("extras.title", "充值话费${rechargeInfo.salePrice}元")
            bundle.putString("extras.mobile", mobile)
            jumpActivity(PayOrderActivity::class.java, bundle)
        }

        mViewDataBinding.tvCustomer.setOnClickListener {
            val bundle = Bundle()
            // Opens ABOUT_US_URL in the in-app web view, titled 联系我们, with the same red used by
            // the feedback screen below.
            bundle.putString("extras.url", Constants.ABOUT_US_URL)
            bundle.putString("extras.title", "联系我们")
            bundle.putString("extras.color", "#EB3333")
            jumpActivity(WebViewActivity::class.java, bundle)
        }

        mViewDataBinding.tvFeedback.setOnClickListener {
            val bundle = Bundle()
            // Unlike the web view extras, these keys have no "extras." prefix.
            bundle.putInt("type", 0)
            bundle.putString("color", "#EB3333")
            jumpActivity(FeedbackActivtiy::class.java, bundle)
        }
    }

    /**
     * Requests the current user with the stored token and, once the result is on the main thread,
     * writes the phone number both to tvMobile and to mobile. It runs once from init and again
     * each time the button is pressed while mobile is still empty.
     */
    private fun getUserInfo() {
        //获取用户信息
        val service = RetrofitManager.getInstance().createService(ApiService::class.java)
        service.getUserInfo(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject) {
                        // The user record sits under the response's data object, which is
                        // serialized back to a string and parsed into UserInfoBean.
                        val userInfo = JSONUtils.parseDataToBean(json.getJSONObject("data").toJSONString(), UserInfoBean::class.java)
                        mViewDataBinding.tvMobile.text = userInfo.phone
                        mobile = userInfo.phone
                    }

                    // On failure a message is shown and mobile stays empty.
                    override fun onError(e: ApiException) {
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "获取手机号失败,请重试")
                    }
                })
    }

    /**
     * The fixed list of amounts, in display order. mPosition indexes into it, so reordering it
     * changes which amount is selected by default. Each entry gives the same amount twice, once as
     * an Int and once as a Double.
     */
    private fun getPriceList(): List<MobileRechargeBean> {
        val priceList = ArrayList<MobileRechargeBean>()
        priceList.add(MobileRechargeBean(50, 50.00))
        priceList.add(MobileRechargeBean(100, 100.00))
        priceList.add(MobileRechargeBean(200, 200.00))
        priceList.add(MobileRechargeBean(300, 300.00))
        priceList.add(MobileRechargeBean(500, 500.00))
        return priceList
    }

    /**
     * Posts phone and money with the token to mobileRecharge. On either outcome it closes the
     * progress dialog before showing a success or failure toast.
     */
    private fun recharge(mobile: String, money: String) {
        val map = HashMap<String, Any>()
        map.put("phone", mobile)
        map.put("money", money)
        val service = RetrofitManager.getInstance().createService(ApiService::class.java)
        service.mobileRecharge(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(data: JSONObject?) {
                        dismissDialog()
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "提交成功")
                    }

                    override fun onError(e: ApiException?) {
                        dismissDialog()
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "提交失败,请重试")
                    }
                })
    }

}

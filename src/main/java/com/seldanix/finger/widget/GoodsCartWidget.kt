/*
 * Shows a merchant's cart bar and a slide-up list of cart items, and attaches itself over the
 * activity's content unless built with measure set to true. setData stores the merchant and starts
 * getCartList, which fills the shared mList and the adapter and then refreshes the totals through
 * calculatePrice and getTotalPrice. Item clicks call deleteCart or updateCartNum. A successful
 * delete reloads the whole list, while a successful count change edits the adapter row in place
 * and recomputes prices. calculatePrice reads mMerchantBean with !!, so setData must run before
 * any load or count change reaches it. The settle button opens a web page with the comma-joined
 * sku ids of the adapter's rows.
 */
package com.seldanix.finger.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.aries.ui.view.radius.RadiusRelativeLayout
import com.aries.ui.view.radius.RadiusTextView
import com.flyco.dialog.utils.StatusBarUtils
import com.seldanix.commonlib.dialog.LoadingDialog
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.finger.R
import com.seldanix.finger.activity.merchant.MerchantInfoActivity
import com.seldanix.finger.activity.webview.MarketWebViewActivity
import com.seldanix.finger.adapter.merchant.MerchantCartAdapter
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.merchant.MerchantCartBean
import com.seldanix.finger.bean.merchant.MerchantDetailBean
import com.seldanix.finger.config.Constants
import com.seldanix.finger.utils.DatabindingAdapters
import com.seldanix.finger.utils.ZjUtils

import kotlin.jvm.JvmOverloads

/**
 * When measure is true the widget is only inflated and is left unattached; otherwise init adds it
 * to the window's decor view.
 */
class GoodsCartWidget @JvmOverloads constructor(context: Context, measure: Boolean = false, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var mContext: Context? = null
    private var mTvCartNum: TextView? = null
    private var mDialogLayout: RelativeLayout? = null
    private var mTvPrice: TextView? = null
    private var mTvDisPrice: TextView? = null
    private var mTvBeginFee: TextView? = null
    private var mSettleTextView: RadiusTextView? = null
    private var mRlGoodsList: RelativeLayout? = null
    private var mCartImageView: ImageView? = null
    private var mTvCartInfo: TextView? = null
    private var mAdapter: MerchantCartAdapter? = null
    private var mCartLayout: ConstraintLayout? = null
    private var mEmptyCartLayout: ConstraintLayout? = null
    private var mDisplayMetrics: DisplayMetrics? = null
    /**
     * Screen height minus status bar height, in pixels. requestLayoutParams caps a long list at
     * 75% of this value.
     */
    private var mMaxHeight: Float = 0.toFloat()
    /**
     * Set by setData. When true, a successful non-empty load opens the list panel at once.
     */
    private var isShow: Boolean = false
    private var mTvEmptyBegin: TextView? = null
    private var mMerchantBean: MerchantDetailBean.DataBean? = null
    private var mDialogBg: View? = null
    private lateinit var mLoadingDialog: LoadingDialog
    /**
     * Merchant id from the last getCartList call, which deleteCart reuses to reload the list.
     */
    private var mId: String = ""
    /**
     * The last list returned by the server. getTotalPrice sums over this list, while getCartId and
     * getCartSkuIds read the adapter's data instead.
     */
    private var mList: List<MerchantCartBean> = ArrayList()

    init {
        initView(context)
        // A freshly constructed view has no parent yet, so in practice measure decides whether the
        // widget attaches itself.
        if (parent == null && !measure){
            addToDecorView()
        }
    }


    /**
     * Casts mContext to Activity, so the widget must be built with an Activity context for this
     * path.
     */
    private fun addToDecorView() {
        if (parent != null) return
        // -1 is MATCH_PARENT for both width and height, so the widget covers the whole decor view.
        val params = FrameLayout.LayoutParams(-1, -1)
        params.gravity = Gravity.CENTER
        if (MerchantInfoActivity.mHasNavigationBar) {
            // With a navigation bar, the bottom edge is lifted by the status bar height plus 50,
            // in pixels.
            params.bottomMargin = MerchantInfoActivity.mStatusBarHeight + 50
        }
        layoutParams = params
        val decorView = (mContext as Activity).window.decorView as FrameLayout
        decorView.addView(this)
    }


    private fun initView(context: Context) {
        mContext = context
        val resources = context.resources
        mDisplayMetrics = resources.displayMetrics
        // For example, a 1920 px tall screen with a 72 px status bar gives 1848.
        mMaxHeight = (if (mDisplayMetrics == null) 0 else mDisplayMetrics!!.heightPixels - StatusBarUtils.getHeight(mContext)).toFloat()
        // Passing this as the root attaches the inflated layout as a child of this FrameLayout,
        // and the call returns this.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_goods_cart, this)
        mDialogLayout = view.findViewById(R.id.dialog_goods_car_layout)
        mDialogBg = view.findViewById(R.id.dialogCartBg)
        mRlGoodsList = view.findViewById<RadiusRelativeLayout>(R.id.dialogCartRlGoodsList)
        mCartLayout = view.findViewById(R.id.layoutCart)
        mEmptyCartLayout = view.findViewById(R.id.layoutEmpty)
        mTvCartNum = view.findViewById(R.id.tvCartNum)
        mTvDisPrice = view.findViewById(R.id.tvDisPrice)
        mTvPrice = view.findViewById(R.id.tvPrice)
        mSettleTextView = view.findViewById(R.id.tvSettlement)
        mTvCartInfo = view.findViewById(R.id.tvCartInfo)
        mCartImageView = view.findViewById(R.id.iv_cart)
        mTvEmptyBegin = view.findViewById(R.id.tvEmptyBeginFee)
        val recycleView = view.findViewById<RecyclerView>(R.id.shoppingCartRecycle)
        recycleView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = MerchantCartAdapter()
        val recycleView2 = view.findViewById<RecyclerView>(R.id.shoppingCartRecycle)
        recycleView2.adapter = mAdapter
        mLoadingDialog = LoadingDialog(mContext)
        // The background's visibility serves as the open flag, so the cart icon toggles the panel
        // between open and closed.
        mCartImageView?.setOnClickListener {
            if (mDialogBg != null && mDialogBg!!.visibility == View.VISIBLE) {
                dismissDialog()
            } else {
                showDialog()
            }
        }
        mDialogBg?.setOnClickListener { dismissDialog() }

        // Count changes are sent to the server first; the local row changes only in the success
        // callback of updateCartNum.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val cartBean = adapter.getItem(position) as MerchantCartBean
            var count = cartBean.count
            when (view!!.id) {
                R.id.deleteView
                -> {
                    deleteCart(cartBean.id.toString())
                }
                R.id.iv_reduce //减
                -> {
                    // Reduce never goes below 1. A count of 3 becomes 2, while a count of 1 stays
                    // 1 and the request is still sent.
                    count = if (count > 1) {
                        count - 1
                    } else {
                        1
                    }
                    updateCartNum(cartBean, count, position)
                }
                R.id.iv_add //加
                -> {
                    // Add is capped at stock. With count 5 and stock 5, it shows the over-stock
                    // toast and sends 5 again.
                    if (count >= cartBean.stock) {
                        ToastUtils.toastMessage(0, "购买数量已超过库存")
                        count = cartBean.stock
                    } else {
                        count += 1
                    }
                    updateCartNum(cartBean, count, position)
                }
                else -> {
                }
            }
        }

        val textView = view.findViewById<TextView>(R.id.shoppingCartDelete)
        // Clear-all removes every adapter row in one request, passing their ids joined by commas.
        textView.setOnClickListener { deleteCart(getCartId()) }

        mSettleTextView?.setOnClickListener {
            // The query is appended directly to ONLINE_ORDER_URL, and the token parameter is left
            // with no value.
            val goodsUrl = "${Constants.ONLINE_ORDER_URL}skuId=${getCartSkuIds()}&relationId=''&token="

            val bundle = Bundle()
            bundle.putString("extras.url", goodsUrl)
            val intent = Intent()
            intent.putExtras(bundle)
            intent.setClass(mContext, MarketWebViewActivity::class.java)
            mContext!!.startActivity(intent)
        }
    }


    /**
     * Besides setting the minimum-order texts, this also starts a cart load for the merchant's id.
     */
    fun setData(bean: MerchantDetailBean.DataBean, isShow: Boolean) {
        this.mMerchantBean = bean
        this.isShow = isShow
        mTvBeginFee?.text = "满¥${bean.beginGiveFree}起送"
        mTvEmptyBegin?.text = "满¥" + bean.beginGiveFree + "起送"
        getCartList(mMerchantBean!!.id.toString())
    }

    /**
     * 数量修改
     */
    private fun cartNumChange(cartBean: MerchantCartBean, count: Int, position: Int) {
        // Writes the new count into the bean, puts the bean back at its slot, redraws the whole
        // list and recomputes prices.
        cartBean.count = count
        mAdapter!!.data[position] = cartBean
        mAdapter?.notifyDataSetChanged()
        calculatePrice()
    }

    /**
     * 购物车列表
     */
    @SuppressLint("SetTextI18n")
    fun getCartList(mId: String) {
        // Stored so that deleteCart can reload the same merchant after a removal.
        this.mId = mId
        val params = HashMap<String, Any>()
        val url = Constants.MARKET_ORDER_URL + "user/cart/queryCart"
        params["mchId"] = mId

        RetrofitManager.getInstance()
                .createService(ApiService::class.java)
                .merchatCart(ZjUtils.getToken(), url, params)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(data: JSONObject?) {
                        mList = ZjUtils.getListOfData(data, MerchantCartBean::class.java)
                        // For a non-empty list there are three paths: open the panel if asked,
                        // resize it if it is already open, or else just show the cart bar.
                        if (mList.size > 0) {
                            if (mAdapter != null) {
                                mAdapter!!.setNewData(mList)
                            }
                            if (isShow) { //传入参数
                                this@GoodsCartWidget.showDialog()
                            } else if (mDialogBg != null && mDialogBg!!.visibility == View.VISIBLE) { //dialog已显示
                                requestLayoutParams()
                            } else { //未显示刷新数据
                                mCartLayout?.visibility = View.VISIBLE
                                mEmptyCartLayout?.visibility = View.GONE
                            }

                            // This count of rows is overwritten by the total units that
                            // getTotalPrice writes. Two rows with counts 2 and 3 first show 2,
                            // then 5.
                            mTvCartNum?.text = mList.size.toString()
                            calculatePrice()
                        } else {
                            // An empty result hides the panel, its background and the cart bar,
                            // and shows the empty layout instead.
                            mDialogBg?.visibility = View.GONE
                            mCartLayout?.visibility = View.GONE
                            mRlGoodsList?.visibility = View.GONE
                            mEmptyCartLayout?.visibility = View.VISIBLE
                        }
                    }

                    // On a failed load the empty layout is shown in place of the cart bar.
                    override fun onError(e: ApiException?) {
                        mCartLayout?.visibility = View.GONE
                        mEmptyCartLayout?.visibility = View.VISIBLE
                    }
                })
    }

    /**
     * 删除商品
     */
    private fun deleteCart(cartIds: String) {
        val params1 = HashMap<String, Any>()
        params1["id"] = cartIds
        // The loading dialog is dismissed in both callbacks, so it closes whether the delete
        // succeeds or fails.
        mLoadingDialog.showDialog("正在操作...")
        val url1 = Constants.MARKET_ORDER_URL + "user/cart/remove.json"
        RetrofitManager.getInstance().createService(ApiService::class.java)
                .merchatCart(ZjUtils.getToken(), url1, params1)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(data: JSONObject?) {
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功")
                        mLoadingDialog.dismissDialog()
                        // Reloading refreshes the list, the counts and the prices from the
                        // server's current state.
                        getCartList(mId)
                    }

                    override fun onError(e: ApiException?) {
                        mLoadingDialog.dismissDialog()
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "操作失败")
                    }
                })
    }


    /**
     * 修改商品数量
     */
    private fun updateCartNum(cartBean: MerchantCartBean, count: Int, position: Int) {
        val params = HashMap<String, Any>()
        params["id"] = cartBean.id
        params["count"] = count
        val url = Constants.MARKET_ORDER_URL + "user/cart/updateCartCount"
        mLoadingDialog.showDialog("正在操作...")
        RetrofitManager.getInstance().createService(ApiService::class.java)
                .merchatCart(ZjUtils.getToken(), url, params)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(data: JSONObject?) {
                        mLoadingDialog.dismissDialog()
                        // On error nothing changes locally, so the displayed count keeps its old
                        // value.
                        cartNumChange(cartBean, count, position)
                    }

                    override fun onError(e: ApiException?) {
                        mLoadingDialog.dismissDialog()
                    }
                })
    }

    @SuppressLint("SetTextI18n")
    private fun calculatePrice() {
        val totalPrice = getTotalPrice()
        if (totalPrice < mMerchantBean!!.beginGiveFree) {
            mTvCartInfo?.text = "满¥${mMerchantBean!!.beginGiveFree}起送"
            mSettleTextView?.visibility = View.GONE
        } else {
            // getTotalPrice is called again here and in the next branch, and each call also
            // rewrites the price and count texts.
            if (getTotalPrice() >= mMerchantBean!!.noFree) {
                mTvCartInfo?.text = "免费配送"
                mSettleTextView?.visibility = View.VISIBLE
            } else {
                mTvCartInfo?.text = '差'.toString() + ZjUtils.formatNum(mMerchantBean!!.noFree - getTotalPrice(), 2) + "免配送费"
                mSettleTextView?.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getTotalPrice(): Double {
        // Returns the sum of price times count and writes three texts. The price sum goes to
        // mTvDisPrice, the marketPrice sum goes to mTvPrice, and the unit count goes to
        // mTvCartNum. For rows (price 10, market 12, count 2) and (5, 6, 1), the result is 25, the
        // market total is 30 and the unit count is 3. An empty list returns 0 and leaves the texts
        // untouched.
        var disPrice = 0.00
        if (mList.isEmpty()) {
            return disPrice
        } else {
            var price = 0.00
            var num = 0
            for (i in mList.indices) {
                price += mList[i].price * mList[i].count
                num += mList[i].count
            }
            for (i in mList.indices) {
                disPrice += mList[i].marketPrice * mList[i].count
            }
            mTvDisPrice?.text = "¥${ZjUtils.formatNum(price, 2)}"
            DatabindingAdapters.setTextPrefixOrSuffix(mTvPrice, "¥", ZjUtils.formatNum(disPrice, 2), "", true)
            mTvCartNum?.text = num.toString()
            return price
        }
    }

    /**
     * Joins the adapter rows' ids with commas and no trailing comma, so ids 7 and 9 give "7,9".
     */
    private fun getCartId(): String {
        val skuIds = StringBuffer()
        for (i in mAdapter!!.data.indices) {
            if (i == mAdapter!!.data.size - 1) {
                skuIds.append((mAdapter!!.data[i] as MerchantCartBean).id)
            } else {
                skuIds.append((mAdapter!!.data[i] as MerchantCartBean).id).append(",")
            }
        }
        return skuIds.toString()
    }

    /**
     * Same joining as getCartId but over skuId, used to build the settle URL.
     */
    private fun getCartSkuIds(): String {
        val skuIds = StringBuffer()
        for (i in mAdapter!!.data.indices) {
            if (i == mAdapter!!.data.size - 1) {
                skuIds.append((mAdapter!!.data[i] as MerchantCartBean).skuId)
            } else {
                skuIds.append((mAdapter!!.data[i] as MerchantCartBean).skuId).append(",")
            }
        }
        return skuIds.toString()
    }

    /**
     * 动态改变高度
     */
    private fun requestLayoutParams() {
        // More than 4 rows caps the height at 75% of mMaxHeight, so 1848 gives 1386 px; otherwise
        // the list wraps its content.
        if (mList.size > 4) {
            mRlGoodsList?.layoutParams?.height = (mMaxHeight * 0.75).toInt()
        } else {
            mRlGoodsList?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        mRlGoodsList?.requestLayout()
    }

    //显示对话框
    private fun showDialog() {
        // Does nothing for an empty list. Otherwise it resizes the panel, reloads the adapter from
        // mList, shows the background and list, and plays the enter animation.
        if (mList.isEmpty()) return
        requestLayoutParams()
        mAdapter?.setNewData(mList)
        mDialogBg?.visibility = View.VISIBLE
        mRlGoodsList?.visibility = View.VISIBLE
        // The cast requires the animation resource's root element to be a set.
        val animationSet = AnimationUtils.loadAnimation(mContext, R.anim.anim_enter_from_bottom) as AnimationSet
        mRlGoodsList?.startAnimation(animationSet)
    }

    //隐藏购物车列表弹出框
    fun dismissDialog() {
        // Returns early if the panel is already hidden.
        if (mDialogBg != null && mDialogBg!!.visibility == View.GONE) {
            return
        }
        // The background hides at once, but the list hides only when the exit animation ends, so
        // it stays visible while it slides out.
        mDialogBg?.visibility = View.GONE
        val animationSmall = AnimationUtils.loadAnimation(mContext, R.anim.anim_exit_from_bottom) as AnimationSet
        animationSmall.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                mRlGoodsList?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        mRlGoodsList?.startAnimation(animationSmall)
    }

}

/*
 * Shows one merchant's detail screen. It takes the merchant id from the "id" query parameter of
 * the launching data URI, or from the EXTRAS_ID extra, and requests the detail from the server. On
 * success it binds the data, fills the banner and phone list, starts a location fix for the
 * distance label, builds four tab fragments and asks whether the merchant is already a favorite.
 * mDetailBean is the shared state that most click handlers check first, so share, map, bill and
 * banner taps do nothing until the detail has loaded. The cart widget is shown on the first tab
 * and hidden on the others, and its data is pushed again on every resume.
 */
package com.seldanix.finger.activity.merchant

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.seldanix.finger.utils.BdLocationHelper
import com.flyco.dialog.widget.NormalListDialog
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.seldanix.commonlib.adapter.HeadTabAdapter
import com.seldanix.commonlib.base.BaseDatabingActivity
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.CommService
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.JSONUtils
import com.seldanix.commonlib.utils.StatusBarUtils
import com.seldanix.commonlib.utils.StringUtils
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.commonlib.utils.ZLoger
import com.seldanix.commonlib.widget.StateView
import com.seldanix.finger.R
import com.seldanix.finger.ZjApp
import com.seldanix.finger.activity.discount.StorePayActivity
import com.seldanix.finger.activity.main.MainActivity
import com.seldanix.finger.adapter.DetailBannerHolder
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.merchant.MerchantDetailBean
import com.seldanix.finger.databinding.ActivityMerchantInfoBinding
import com.seldanix.finger.fragment.merchant.MerchantInfoFragment
import com.seldanix.finger.fragment.merchant.OfflinePackageFragment
import com.seldanix.finger.fragment.merchant.OnlineGoodsFragment
import com.seldanix.finger.fragment.merchant.StoreEvaluationFragment
import com.seldanix.finger.service.LocationService
import com.seldanix.finger.utils.CalculateDistanceUtils
import com.seldanix.finger.utils.ZjUtils
import com.seldanix.finger.widget.GoodsCartWidget
import com.ms.banner.Banner
import com.ms.banner.listener.OnBannerClickListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import kotlin.math.abs

class MerchantInfoActivity : BaseDatabingActivity<ActivityMerchantInfoBinding>() {

    /**
     * Merchant id used for the detail request, favorite calls, share URL, bill screen and two of
     * the fragments; stays empty until init reads it.
     */
    private var mId = ""
    /**
     * 0 means not favorited; any other value is the collect id returned by addFav or getFavStatus,
     * which the favorite button later passes back to remove it.
     */
    var mFavId = 0
    /**
     * Filled by setValues with up to three numbers (tel_a, tel_b, tel_c) and read by the call
     * button to build its dialog.
     */
    val mTelList = ArrayList<String>()
    /**
     * Non-null only when the screen was opened through a data URI; back navigation then goes to
     * MainActivity instead of just finishing.
     */
    private var mUri: Uri? = null
    /**
     * Coordinates of the latest usable location fix, written by mListener and used for the
     * distance text.
     */
    private var mLongitude = 0.0
    private var mLatitude = 0.0
    /**
     * Null until a successful response parses into a bean; the handlers below return early while
     * it is null.
     */
    private var mDetailBean: MerchantDetailBean? = null
    /**
     * Created in init before the detail request, so onSuccess and onResume can hand it the
     * merchant data.
     */
    private var mCartDialog : GoodsCartWidget? = null
    /**
     * From EXTRAS_SHOW_LIST, defaulting to false, and passed to the cart widget with the data.
     */
    private var isShow = false
    /**
     * Titles must stay in the same order as the fragments added in getMerchantDetail, because
     * HeadTabAdapter pairs them by index.
     */
    private val mTitles = mutableListOf("线上商品", "线下套餐", "店铺评价", "商家信息")
    /**
     * Assigned only after a successful detail load; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTabAdapter: HeadTabAdapter

    companion object {
        const val EXTRAS_ID = "extras.id"
        const val EXTRAS_SHOW_LIST = "extras.isShowList"
        /**
         * Static values written by the window-insets listener in init and shared by every instance
         * of this activity.
         */
        var mHasNavigationBar = false
        /**
         * Despite its name, this holds the bottom system-window inset reported by the insets
         * listener.
         */
        var mStatusBarHeight = 0
    }

    /****************************** 定位相关  */
    private var locationService: LocationService? = null

    /**
     * Order matters: the id must be read before getMerchantDetail, and the cart widget must exist
     * before the response arrives.
     */
    override fun init() {
        mTitleBarView.visibility = View.GONE
        ImmersionBar.with(this)
                .titleBar(R.id.md_bar)
                .keyboardEnable(true)
                .init()
        mUri = intent.data
        isShow = intent.getBooleanExtra(EXTRAS_SHOW_LIST, false)
        // A URI whose query carries id=12 gives mId "12"; without a URI the id comes from the
        // intent extras.
        mId = if (mUri != null) {
            mUri!!.getQueryParameter("id")
        } else {
            intent.extras.getString(EXTRAS_ID)
        }
        val navigationBarHeight = StatusBarUtils.getNavigationHeight(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // Treats the navigation bar as present when the bottom inset equals the measured bar
            // height, for example 126 and 126 gives true. The insets are returned unchanged so
            // normal inset handling continues.
            window.decorView.setOnApplyWindowInsetsListener { _, insets ->
                if (null != insets) {
                    val bottomHeight = insets.systemWindowInsetBottom
                    mHasNavigationBar = bottomHeight == navigationBarHeight
                    mStatusBarHeight = bottomHeight
                }
                insets
            }
        }
        mCartDialog = GoodsCartWidget(this)
        getMerchantDetail()
    }

    /**
     * Unregisters and stops location before super.onStop, so no fix updates this screen while it
     * is not visible.
     */
    override fun onStop() {
        if (locationService != null) {
            locationService?.unregisterListener(mListener) //注销掉监听
            locationService?.stop() //停止定位服务
        }
        super.onStop()
    }

    override fun getLayoutId() = R.layout.activity_merchant_info

    override fun onResume() {
        super.onResume()
        // On the first resume the bean is still null and this is skipped; later resumes refresh
        // the cart with the loaded data.
        if (mCartDialog != null && mDetailBean != null && mCartDialog != null) {
            mCartDialog!!.setData(mDetailBean!!.data,isShow)
        }
    }

    override fun setListeners() {
        // Mirrors onKeyDown: opened from a URI goes to MainActivity, otherwise the activity
        // finishes.
        mViewBinding.ivBack.setOnClickListener {
            if (mUri != null) {
                jumpActivity(MainActivity::class.java)
            } else {
                finish()
            }
        }
        // An offset of 0 means fully expanded, giving a transparent toolbar with the spacer
        // hidden. Offsets reaching totalScrollRange mean fully collapsed, giving a solid toolbar;
        // for example, with a range of 400, an offset of -400 switches it. Offsets in between keep
        // whichever state was set last.
        findViewById<AppBarLayout>(R.id.appbar)
                .addOnOffsetChangedListener { _, verticalOffset ->
                    if (verticalOffset == 0) {
                        findViewById<Toolbar>(R.id.barSpace).visibility = View.GONE
                        findViewById<Toolbar>(R.id.md_bar)
                                .setBackgroundColor(Color.parseColor("#00000000"))
                    } else if (abs(verticalOffset) >= findViewById<AppBarLayout>(R.id.appbar).totalScrollRange) {
                        findViewById<Toolbar>(R.id.barSpace).visibility = View.VISIBLE
                        findViewById<Toolbar>(R.id.md_bar)
                                .setBackgroundColor(Color.parseColor("#4BC63C"))
                    }
                }
        mViewBinding.ivShare.setOnClickListener {
            // Nothing is shared until the detail has loaded. mDetailBean stays null until getMerchantDetail
            // succeeds or after a failed parse.
            if (mDetailBean == null) return@setOnClickListener
            ZjUtils.shareUrl(this as Activity, ZjUtils.getShareUrl(mId,1), mDetailBean!!.data.title, mDetailBean!!.data.msg,
                    SHARE_MEDIA.WEIXIN, mDetailBean!!.data.logo, mShareListener)
        }
        // Passes the merchant's latitude, longitude, address and title to MerchantMapActivity
        // under "extras." keys.
        findViewById<TextView>(R.id.tv_location)
                .setOnClickListener {
                    if (mDetailBean == null) return@setOnClickListener
                    val bundle =  Bundle()
                    bundle.putDouble("extras.lat",mDetailBean!!.data.latitude)
                    bundle.putDouble("extras.lon",mDetailBean!!.data.longitude)
                    bundle.putString("extras.address",mDetailBean!!.data.address)
                    bundle.putString("extras.name",mDetailBean!!.data.title)
                    jumpActivity(MerchantMapActivity::class.java,bundle)
                }
        findViewById<ImageView>(R.id.iv_call).setOnClickListener {
            // Copies the numbers into an array for the dialog's varargs; the clicked position
            // indexes back into the same array.
            val signs = arrayOfNulls<String>(mTelList.size)
            mTelList.indices.forEach { i -> signs[i] = mTelList[i] }
            // With no numbers collected, a toast is shown instead of the dialog.
            if (signs.isNotEmpty()) {
                val dialog = NormalListDialog(this@MerchantInfoActivity, *signs)
                dialog.title("拨打电话")
                        .titleBgColor(Color.parseColor("#ffffff"))
                        .titleTextColor(Color.parseColor("#666666"))
                        .dividerHeight(0f)
                        .layoutAnimation(null)
                dialog.setOnOperItemClickL { _, _, position, _ ->
                    signs[position]?.let {
                        callPhone(it)
                    }
                    dialog.dismiss()
                }
                dialog.show()
            } else {
                ToastUtils.toastMessage(0, "暂无商家电话")
            }
        }
        // Opens the store payment screen with the merchant id and title once the detail has
        // loaded.
        findViewById<TextView>(R.id.tv_bill).setOnClickListener {
            val bundle = Bundle()
            if (mDetailBean == null) return@setOnClickListener
            bundle.putString("extras.id",mId)
            bundle.putString("extras.title",mDetailBean!!.data.title)
            jumpActivity(StorePayActivity::class.java,bundle)
        }
        // Toggles the favorite. At 0 it adds one; otherwise it sends the stored collect id with
        // -1, and on success resets mFavId and the icon. Errors from the removal are ignored.
        findViewById<ImageView>(R.id.iv_fav).setOnClickListener {
            if (mFavId == 0) {
                addFav()
            } else {
                ZjUtils.handlerFavorite(mFavId,-1, object : ZjUtils.OnHandlerFavoriteSuccess {
                    override fun onHandlerError(message: String?) {}
                    override fun onHandlerSuccess() {
                        mFavId = 0
                        findViewById<ImageView>(R.id.iv_fav).setImageResource(R.drawable.ic_shop_fav_normal)
                    }
                })
            }
        }
        // Any banner page opens MerchantImageActivity with the whole serialized bean, whatever the
        // clicked position.
        findViewById<Banner>(R.id.banner).setOnBannerClickListener(OnBannerClickListener { data, position ->
            if (mDetailBean != null) {
                val bundle = Bundle()
                bundle.putSerializable("extras.images", mDetailBean!!)
                jumpActivity(MerchantImageActivity::class.java, bundle)
            }
        })
        // Tab taps and page swipes both set the cart visibility with the same rule, so the widget
        // matches the current page either way.
        findViewById<SlidingTabLayout>(R.id.tab_layout).setOnTabSelectListener(object :OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    if (mCartDialog != null) {
                        mCartDialog!!.visibility = View.VISIBLE
                    }
                } else {
                    if (mCartDialog != null) {
                        mCartDialog!!.visibility = View.GONE
                    }
                }
            }

            override fun onTabReselect(position: Int) {
            }

        })
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    if (mCartDialog != null) {
                        mCartDialog!!.visibility = View.VISIBLE
                    }
                } else {
                    if (mCartDialog != null) {
                        mCartDialog!!.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Detail request whose results are delivered on the main thread; success drives setup of the
     * whole screen, failure shows the error state.
     */
    private fun getMerchantDetail() {
        RetrofitManager.getInstance().createService(ApiService::class.java)
                .getMerchantDetail(mId)
                .compose(RxHelper.observabelToMain())
                .subscribe(object :BaseObserver<String>(){
                    // Network or API failure leaves mDetailBean null and shows the StateView error
                    // with the empty-merchant image.
                    override fun onError(e: ApiException?) {
                        ZLoger.i("getMerchantDetail  " + e!!.msg)
                        findViewById<StateView>(R.id.stateView).setState(StateView.STATE_ERROR)
                        findViewById<StateView>(R.id.stateView)
                                .setMessage("加载数据失败")
                        findViewById<StateView>(R.id.stateView)
                                .setNoDataImg(R.drawable.ic_merchant_empty)
                    }

                    override fun onSuccess(json: JSONObject?) {
                        ZLoger.i("getMerchantDetail  $json")
                        // A response that does not parse into the bean takes the same error path
                        // in the else branch.
                        mDetailBean = JSONUtils.parseDataToBean(json!!.toJSONString(),MerchantDetailBean::class.java)
                        if (mDetailBean != null) {
                            findViewById<StateView>(R.id.stateView).setState(StateView.STATE_CONTENT)
                            mViewBinding.bean = mDetailBean!!.data
                            setValues()
                            // Location starts only after mDetailBean is set, because mListener
                            // dereferences it when computing the distance.
                            startLocation()
                            // Fragment order matches mTitles: online goods, offline packages,
                            // evaluations, merchant info.
                            val fragment = ArrayList<Fragment>()
                            fragment.add(OnlineGoodsFragment.getInstance(mId))
                            fragment.add(OfflinePackageFragment.getInstance(mDetailBean!!))
                            fragment.add(StoreEvaluationFragment.getInstance(mId))
                            fragment.add(MerchantInfoFragment.getInstance(mDetailBean!!.data))
                            mTabAdapter = HeadTabAdapter(supportFragmentManager, fragment, mTitles)
                            findViewById<ViewPager>(R.id.viewPager).adapter = mTabAdapter
                            findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById(R.id.viewPager))
                            if (mCartDialog != null) {
                                mCartDialog!!.setData(mDetailBean!!.data,isShow)
                            }
                            // Favorite status is checked only after a successful detail load.
                            getFavStatus()
                        } else {
                            findViewById<StateView>(R.id.stateView).setState(StateView.STATE_ERROR)
                            findViewById<StateView>(R.id.stateView)
                                    .setMessage("加载数据失败")
                            findViewById<StateView>(R.id.stateView)
                                    .setNoDataImg(R.drawable.ic_merchant_empty)
                        }
                    }
                })
    }

    @SuppressLint("SetTextI18n")
    private fun setValues() {
        // Builds the banner from advertImg, then collects the phone numbers.
        val list = mDetailBean!!.data.advertImg
        initBanner(list)
        // Skips empty numbers and the literal text "null"; for example, a tel_b of "null" adds
        // nothing to mTelList.
        if (!StringUtils.isEmpty(mDetailBean!!.data.tel_a) && "null" != mDetailBean!!.data.tel_a) {
            mTelList.add(mDetailBean!!.data.tel_a)
        }
        if (!StringUtils.isEmpty(mDetailBean!!.data.tel_b) && "null" != mDetailBean!!.data.tel_b) {
            mTelList.add(mDetailBean!!.data.tel_b)
        }
        if (!StringUtils.isEmpty(mDetailBean!!.data.tel_c) && "null" != mDetailBean!!.data.tel_c) {
            mTelList.add(mDetailBean!!.data.tel_c)
        }
    }

    /**
     * Turns each advert image bean into its img value for the banner pages; the banner loops and
     * autoplays.
     */
    private fun initBanner(list: MutableList<MerchantDetailBean.DataBean.AdvertImgBean>) {
        val data = ArrayList<Any?>()
        list.indices.forEach { i ->
            data.add(list[i].img)
        }
        findViewById<Banner>(R.id.banner).setAutoPlay(true).setLoop(true)
                .setPages(data, DetailBannerHolder(1))
                .start()
    }

    /**
     * Requests the CALL_PHONE runtime permission. When it is granted, an ACTION_CALL intent with a
     * tel: URI is started, which dials instead of opening the dialer. A denial only shows a toast.
     */
    fun callPhone(phoneNum: String) {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CALL_PHONE")
                .onGranted(Action<List<String>> { _ ->
                    val intent = Intent(Intent.ACTION_CALL)
                    val data = Uri.parse("tel:$phoneNum")
                    intent.data = data
                    startActivity(intent)
                })
                .onDenied { _ -> ToastUtils.toastMessage(0, "获取电话权限失败") }
                .start()
    }

    /**
     * Share callbacks are received but nothing happens on cancel, result, error or start.
     */
    private val mShareListener = object : UMShareListener {
        override fun onCancel(p0: SHARE_MEDIA?) {}

        override fun onResult(p0: SHARE_MEDIA?) {}

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {}

        override fun onStart(p0: SHARE_MEDIA?) {
        }
    }

    /**
     * Posts a collect request with type 4 and this merchant id. The success toast appears even if
     * the response has no "data"; the icon and mFavId change only when "data" is present.
     */
    fun addFav() {
        val map = HashMap<String,Any>()
        map["type"] = 4
        map["pkId"] = mId
        RetrofitManager.instance.createService(CommService::class.java)
                .submitUserCollect(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject?) {
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "收藏成功")
                        if (json!!.containsKey("data")) {
                            findViewById<ImageView>(R.id.iv_fav).setImageResource(R.drawable.ic_shop_fav_select)
                            mFavId = json.getInteger("data")!!
                        }
                    }

                    // Shows the API error message in a failure toast.
                    override fun onError(e: ApiException?) {
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "" + e!!.msg)
                    }
                })
    }

    /**
     * Uses the same type and pkId as addFav. A "data" key in the response means the merchant is
     * already a favorite and carries its collect id. Errors are silent, leaving the unfavorited
     * icon.
     */
    private fun getFavStatus() {
        val map = HashMap<String,Any>()
        map["type"] = 4
        map["pkId"] = mId
        RetrofitManager.getInstance().createService(ApiService::class.java)
                .queryExistUserCollect(ZjUtils.getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(object :BaseObserver<String>() {
                    override fun onError(e: ApiException?) {}

                    override fun onSuccess(json: JSONObject?) {
                        if (json!!.containsKey("data")) {
                            mFavId = json.getInteger("data")!!
                            findViewById<ImageView>(R.id.iv_fav).setImageResource(R.drawable.ic_shop_fav_select)
                        }
                    }
                })
    }

    @SuppressLint("SetTextI18n")
    private val mListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            // Failed fixes are ignored. The service then keeps running and this listener stays
            // registered until a usable fix arrives or onStop runs.
            if (BdLocationHelper.isLocated(location)) {
                mLatitude = location.latitude
                mLongitude = location.longitude
                findViewById<TextView>(R.id.tv_distance).visibility = View.VISIBLE
                // Distance is divided by 1000 before the "km" suffix, for example 2345.6 becomes
                // 2.3456 before being formatted to two places. The user's longitude and latitude
                // are passed first, then the merchant's.
                findViewById<TextView>(R.id.tv_distance)
                        .text = "距您" + ZjUtils.formatNum(CalculateDistanceUtils.getDistance(mLongitude, mLatitude,mDetailBean!!.data.longitude, mDetailBean!!.data.latitude) / 1000,2) + "km"
                if (locationService != null) {
                    // After the first usable fix the listener unregisters and the service stops,
                    // so the distance is computed once per start.
                    locationService?.unregisterListener(this)
                }
                if (locationService != null) {
                    locationService?.stop()
                }
            }
        }
    }

    /**
     * Uses the application-wide location service, registers mListener, applies the default client
     * option and starts it; onStop or the first good fix undoes this.
     */
    private fun startLocation() {
        // -----------location config ------------
        locationService = (application as ZjApp).locationService
        //注册监听
        locationService?.registerListener(mListener)
        locationService?.setLocationOption(locationService?.defaultLocationClientOption)
        locationService?.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to UMShareAPI so the share SDK receives the outcome of its
        // share flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Key code 4 is KEYCODE_BACK; it takes the same route as the back icon, and
        // super.onKeyDown still runs afterwards.
        if (keyCode == 4) {
            if (mUri != null) {
                jumpActivity(MainActivity::class.java)
            } else {
                finish()
            }
        }

        return super.onKeyDown(keyCode, event)
    }

}

/*
 * Shows a five-page swipe area under a horizontal strip of user identities, and lets the user
 * switch the active identity. init connects the views, the identity adapter and a ViewPager of
 * five child fragments; onResume reloads the identities from the server each time the fragment
 * resumes. Tapping an identity logs out of the IM service, logs in with that identity's nailNo,
 * and then asks the server to change identity. Only when the server accepts does mSelectPosition
 * become mCurrentPosition. A failure at any step calls loginCurrent, which restores the IM session
 * for mCurrentPosition.
 */
package com.seldanix.finger.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.alibaba.fastjson.JSONObject
import com.dueeeke.videoplayer.player.VideoViewManager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.seldanix.commonlib.adapter.HeadTabAdapter
import com.seldanix.commonlib.base.BaseFragment
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.SharedPreUtils
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.finger.R
import com.seldanix.finger.activity.comm.AddFriendActivity
import com.seldanix.finger.activity.comm.QRCodeScanActivity
import com.seldanix.finger.activity.dynamic.ReleaseDynamicActivity
import com.seldanix.finger.activity.events.ReleaseEventsActivity
import com.seldanix.finger.activity.main.MainActivity
import com.seldanix.finger.activity.mine.AddIdentityActivity
import com.seldanix.finger.adapter.OnlineHeadAdapter
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.bus.ChangeIdentityBus
import com.seldanix.finger.bean.events.UpdateActivityBus
import com.seldanix.finger.bean.mine.IdentityBean
import com.seldanix.finger.dialog.MessagePopup
import com.seldanix.finger.fragment.dynamic.DynamicFragment
import com.seldanix.finger.fragment.dynamic.FriendDynamicFragment
import com.seldanix.finger.fragment.dynamic.PeopleNearbyFragment
import com.seldanix.finger.fragment.events.NearbyEventFragment
import com.seldanix.finger.fragment.merchant.DiscountTabFragment
import com.seldanix.finger.utils.IMUtils
import com.seldanix.finger.utils.ScanCodeUtils
import com.seldanix.finger.utils.ZjUtils
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.team.helper.TeamHelper

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList
import java.util.HashMap

class DynamicTabFragment : BaseFragment() {
    companion object {
        /**
         * Request code for the QR scan screen, checked again in onActivityResult to pick out scan
         * results.
         */
        const val REQUEST_CODE_SCAN = 2
    }

    private var mRvRole: RecyclerView? = null
    private var mAddImage: ImageView? = null
    private var mTabLayout: SlidingTabLayout? = null
    private var mViewPager: ViewPager? = null
    /**
     * HeadTabAdapter receives this list and the fragment list built in init, so both must keep the
     * same order and the same length of five.
     */
    private val mTitles = mutableListOf("最新动态", "好友动态", "附近的人", "附近活动", "附近优惠")
    private var mDynamicFragment: DynamicFragment? = null
    private lateinit var mNearbyEventFragment: NearbyEventFragment
    private var mTabAdapter: HeadTabAdapter? = null
    private var mHeadAdapter: OnlineHeadAdapter? = null
    /**
     * Tracks the visible page so that the tab listener and the pager listener release videos
     * tagged "list" once per real page change.
     */
    private var mCurrentTab: Int = 0//当前tab
    /**
     * Counts every identity the server returned, before filterShowItem removes any. Hidden
     * identities still count toward the two-identity limit in the popup.
     */
    private var mIndentityNum = 0 //身份个数统计
    /**
     * Position the user just tapped. It is promoted to mCurrentPosition only after changeIdentity
     * succeeds.
     */
    private var mSelectPosition = 0
    /**
     * Adapter position of the identity the server treats as active. loginCurrent uses it to
     * restore the IM login.
     */
    private var mCurrentPosition = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic_nav
    }

    override fun init() {
        ImmersionBar//
                .with(this)//
                .titleBar(findView(R.id.dtoolbar))//
                .navigationBarColor(R.color.purple)//
                .init()

        mRvRole = findView(R.id.rvRole)
        mAddImage = findView(R.id.ivAdd)
        mTabLayout = findView(R.id.tabLayout)
        mViewPager = findView(R.id.viewRelease)

        mHeadAdapter = OnlineHeadAdapter()
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mRvRole?.layoutManager = manager
        mRvRole?.adapter = mHeadAdapter

        // Both fragments are kept in fields. The other three are created inline because nothing
        // else refers to them.
        mDynamicFragment = DynamicFragment()
        mNearbyEventFragment = NearbyEventFragment()

        val list = ArrayList<Fragment>()
        list.add(mDynamicFragment!!)//最新动态
        list.add(FriendDynamicFragment())//好友动态
        list.add(PeopleNearbyFragment())//附近的人
        list.add(mNearbyEventFragment)//附近活动
        list.add(DiscountTabFragment())//附近优惠
        mTabAdapter = HeadTabAdapter(childFragmentManager, list, mTitles)
        mViewPager?.adapter = mTabAdapter
        mTabLayout?.setViewPager(mViewPager)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so identities added in AddIdentityActivity show up when the user
        // returns.
        getIdentityList()
    }

    override fun setListeners() {
        mAddImage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val popup = MessagePopup(activity)
                // measure(0, 0) uses unspecified size specs, so measuredWidth holds the popup's
                // natural width before it is shown.
                popup.contentView.measure(0, 0)
                // The x offset moves the popup left so that its right edge lands 40 px right of
                // the icon's center. For example, a popup 300 wide and an icon 60 wide give -(300
                // - 30 - 40) = -230, so the right edge sits at icon left + 70.
                popup.showAsDropDown(mAddImage, -(popup.contentView.measuredWidth - mAddImage!!.width / 2 - 40), 0)
                popup.setOnPopupItemListener(object : MessagePopup.OnPopupItemListener {
                    override fun onPopupItemClick(position: Int) {
                        when (position) {
                            0 -> {
                                // Each menu entry stops the videos tagged "list" before it leaves
                                // the screen.
                                VideoViewManager.instance().releaseByTag("list")
                                startActivity(Intent(activity, AddFriendActivity::class.java))
                            }
                            1 -> {
                                // Blocks a third identity. The check uses mIndentityNum from the
                                // last getIdentityList, so the limit is only as current as that
                                // response.
                                if (mIndentityNum >= 2) {
                                    ToastUtils.toastMessage(0, "身份超过限制，目前只支持两个")
                                } else {
                                    VideoViewManager.instance().releaseByTag("list")
                                    startActivity(Intent(activity, AddIdentityActivity::class.java))
                                }
                            }
                            2 -> {
                                VideoViewManager.instance().releaseByTag("list")
                                val it = Intent(activity, QRCodeScanActivity::class.java)
                                startActivityForResult(it, REQUEST_CODE_SCAN)
                            }
                            3 -> {
                                VideoViewManager.instance().releaseByTag("list")
                                val bundle = Bundle()
                                // Sends DynamicFragment.isFirst() to the release screen under the
                                // key "extras.first".
                                bundle.putBoolean("extras.first", DynamicFragment.isFirst())
                                jumpActivity(ReleaseDynamicActivity::class.java, bundle)
                            }
                            4 -> {
                                VideoViewManager.instance().releaseByTag("list")
                                val option = TeamHelper.getCreateContactSelectOption(null, 500)
                                NimUIKit.startContactSelector(activity, option, 3)
                            }
                            5 -> {
                                VideoViewManager.instance().releaseByTag("list")
                                jumpActivity(ReleaseEventsActivity::class.java)
                            }
                        }
                        // The popup is dismissed after any position, including positions outside
                        // 0..5 that match no branch.
                        popup.dismiss()
                    }
                })
            }
        })

        //身份切换
        mHeadAdapter?.setOnItemClickListener { _, _, position ->
            val datas = mHeadAdapter!!.data
            // With zero or one identity there is nothing to switch to.
            if (datas.size <= 1) return@setOnItemClickListener
            // Tapping the identity that is already active does nothing, so no logout or login
            // happens.
            if (mCurrentPosition == position) return@setOnItemClickListener

            mSelectPosition = position
            // Only the selected position changes here. mCurrentPosition keeps the previous
            // identity until the server accepts the switch, so loginCurrent restores that one.
            showLoadingDialog("正在切换...")
            val im = IMUtils(activity)
            // Ends the current IM session before loginYx signs in as the selected identity.
            im.exitLogin()
            loginYx(mHeadAdapter?.getItem(mSelectPosition)!!)
        }

        mTabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Both this listener and the pager listener update mCurrentTab, so whichever fires
                // second sees no change and does not release again.
                if (mCurrentTab != position) {
                    mCurrentTab = position
                    VideoViewManager.instance().releaseByTag("list")
                }
                //刷新活动数据
                if (position == 3) {
                    // Position 3 is NearbyEventFragment in the init list, so selecting that tab
                    // asks the events page to refresh.
                    EventBus.getDefault().post(UpdateActivityBus())
                }
            }

            override fun onTabReselect(position: Int) {}
        })

        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (mCurrentTab != position) {
                    mCurrentTab = position
                    VideoViewManager.instance().releaseByTag("list")
                }
            }
        })
    }

    //获取身份列表
    private fun getIdentityList() {
        RetrofitManager.getInstance()//
                .createService(ApiService::class.java)
                .getUserIdentityList(ZjUtils.getToken(), HashMap())
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject) {
                        val listOfData = ZjUtils.getListOfData(json, IdentityBean::class.java)
                        // Stores the count before filtering; the limit check in the popup depends
                        // on it.
                        mIndentityNum = if (listOfData == null) 0 else listOfData.size

                        val datas = filterShowItem(listOfData)
                        // If no identity passes the filter, the adapter keeps its old data and
                        // mCurrentPosition is left unchanged.
                        if (datas.isNotEmpty()) {
                            mHeadAdapter?.setNewData(filterShowItem(datas))
                            // Finds the identity the server marks active, with state == 1, and
                            // makes it both the current and the highlighted item.
                            mCurrentPosition = getCurrentShowPosition()
                            mHeadAdapter?.setSelectItem(mCurrentPosition)
                        }
                    }

                    override fun onError(e: ApiException) {
                    }
                })
    }

    //网易云信登录
    private fun loginYx(bean: IdentityBean) {
        val imUtils = IMUtils(activity)
        imUtils.loginYx(bean.nailNo, object : IMUtils.IYxOperateListener {
            override fun onOperateSuccess() {
                // Makes the server call and its UI updates run on the UI thread, whichever thread
                // delivers the IM callback.
                activity!!.runOnUiThread {
                    changeIdentity(bean.userInfoId, bean.nailNo)
                }
            }

            //网易云信登录失败，重新登录当前位置的账号
            override fun onOperateFailed(error: String) {
                activity!!.runOnUiThread {
                    dismissDialog()
                    // The IM session was closed before this login attempt, so loginCurrent signs
                    // back in as the identity at mCurrentPosition.
                    loginCurrent()
                    ToastUtils.toastMessage(0, error)
                }
            }
        })
    }

    //网易云信登录成功后，切换服务端的当前身份
    fun changeIdentity(id: Long, nailNo: String) {
        RetrofitManager.getInstance()//
                .createService(ApiService::class.java)
                .changeIdentity(ZjUtils.getToken(), id.toString())
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject) {
                        dismissDialog()

                        // Moves the highlight and mCurrentPosition to the new identity only now,
                        // after the server has confirmed the switch.
                        mHeadAdapter?.setSelectItem(mSelectPosition)
                        mCurrentPosition = mSelectPosition
                        // The cast assumes the host activity is MainActivity. Its recent-contacts
                        // list is refreshed for the new account.
                        val activityMain = activity as MainActivity
                        activityMain.refreshRecentContactsFragment()

                        // Saves the new nailNo under "sp_zjh" before ChangeIdentityBus is posted,
                        // so subscribers that read it see the new value.
                        SharedPreUtils.setSPValue(activity!!, "sp_zjh", nailNo)
                        EventBus.getDefault().post(ChangeIdentityBus())
                        ToastUtils.toastMessage(0, "切换成功")
                    }

                    override fun onError(e: ApiException) {
                        dismissDialog()
                        // The IM service is already logged in as the new identity, so it is logged
                        // out before loginCurrent restores the previous one.
                        IMUtils(activity).exitLogin()
                        loginCurrent()
                        ToastUtils.toastMessage(0, e.msg)
                    }
                })
    }

    //过滤需要显示的身份
    private fun filterShowItem(source: List<IdentityBean>?): List<IdentityBean> {
        val newDatas = ArrayList<IdentityBean>()
        if (source != null && source.isNotEmpty()) {
            for (item in source) {
                // Keeps only identities whose messsagePicState is 2. A null or empty source gives
                // an empty list.
                if (item.messsagePicState == 2) {
                    newDatas.add(item)
                }
            }
        }
        return newDatas
    }

    //获取当前显示的账户position
    private fun getCurrentShowPosition(): Int {
        // Returns the index of the first item with state == 1. For states [0, 1, 1] the result is
        // 1. If no item matches, the result is 0.
        val datas = mHeadAdapter!!.data
        for (i in datas.indices) {
            val item = datas[i]
            if (item.state == 1) {
                return i
            }
        }

        return 0
    }

    //重新登录mCurrentPosition对应的网易云信账号，失败时继续重试
    fun loginCurrent() {
        val imUtils = IMUtils(activity)
        // During a failed switch this still points at the previous identity, because
        // mCurrentPosition only changes after the server accepts a switch.
        val bean = mHeadAdapter!!.data[mCurrentPosition]
        imUtils.loginYx(bean.nailNo, object : IMUtils.IYxOperateListener {
            override fun onOperateSuccess() {
                activity?.runOnUiThread {

                }
            }

            override fun onOperateFailed(error: String) {
                activity!!.runOnUiThread {
                    dismissDialog()
                    // Retries 3 seconds later, as long as this fragment's view exists, with a
                    // toast for each failure, until a login succeeds.
                    view?.postDelayed({ loginCurrent() }, 3000)
                    ToastUtils.toastMessage(0, error)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 扫描二维码/条码回传
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Handles only a successful scan that returns data. The scanned text under
            // "resultScan" is handed to ScanCodeUtils.
            if (requestCode == REQUEST_CODE_SCAN) {
                val content = data.getStringExtra("resultScan")
                ScanCodeUtils.handlerResult(activity, content)
            }
        }
    }
}

/*
 * Loads one event by the id passed in the intent, shows its banner, publisher header, participant
 * list and sign-in rows, and picks the bottom buttons from the event state and the viewer's role.
 * getDetail is the only place mDetail is assigned, and its success calls setValues, which fills
 * every view and then showBottomButton. Anything that reads mDetail (click handlers, dialogs, API
 * calls) therefore relies on one load having finished first. Each user action confirms in a
 * NormalDialog, calls the API, then either reloads the detail, redraws the buttons from local
 * state, or closes the screen. Actions that change the event post UpdateActivityBus on EventBus.
 */
package com.seldanix.finger.activity.events

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.Gravity
import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.dialog.widget.NormalDialog
import com.seldanix.commonlib.base.BaseActivity
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.StringUtils
import com.seldanix.commonlib.utils.TimeUtils
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.commonlib.widget.StateView
import com.seldanix.finger.R
import com.seldanix.finger.activity.comm.UserHomePageActivity
import com.seldanix.finger.activity.map.ShowUserLocationActivity
import com.seldanix.finger.adapter.DetailBannerHolder
import com.seldanix.finger.adapter.events.EventsPersionInfoAdapter
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.events.EventsDetailBean
import com.seldanix.finger.bean.events.EventsDetailBean.ActivityBean.EnlistBean
import com.seldanix.finger.bean.events.UpdateActivityBus
import com.seldanix.finger.bean.mine.UserLabelBean
import com.seldanix.finger.config.Constants
import com.seldanix.finger.utils.DatabindingAdapters
import com.seldanix.finger.utils.ZjUtils
import com.netease.nim.uikit.common.ui.imageview.CircleImageView
import kotlinx.android.synthetic.main.activity_events_detail.*
import org.apache.commons.lang3.StringEscapeUtils
import org.greenrobot.eventbus.EventBus

class EventsDetailActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key for the event id; init reads it with !!, so starting this screen
         * without it throws.
         */
        const val EXTRAS_ID = "extras.id"
    }

    /**
     * Event id from the extras; getDetail sends it as "id".
     */
    private var mId = ""
    /**
     * Whether the viewer is enrolled. It is set from isIsEn on each load and flipped by
     * enterActivity and cancelEnter. showBottomButton reads it only in the non-publisher branch.
     */
    private var isEnter = false
    /**
     * setValues runs on every reload, so this flag makes the title-bar more icon get added only on
     * the first successful load.
     */
    private var isAddMoreView = false
    /**
     * Event state code, 1 to 5 as handled by showBottomButton. It is copied from the server on
     * each load, and updateStatus overwrites it on success so the buttons can redraw without
     * refetching.
     */
    private var mStaus = 0

    /**
     * Assigned only in getDetail's success callback; reading it before then throws because it is
     * lateinit.
     */
    lateinit var mDetail: EventsDetailBean

    private lateinit var mAdapter: EventsPersionInfoAdapter
    /**
     * Rebuilt in setValues on every load because the publisher flag is fixed when the adapter is
     * constructed.
     */
    private lateinit var mSignAdapter: SignAdapter
    /**
     * getChooseId joins the userInfoId of each entry in this list.
     */
    private val mSelectList = ArrayList<EnlistBean>()
    /**
     * Kept so showSignDialog can skip a second dialog while one is showing and handlerSign can
     * dismiss it after success.
     */
    private var mSignDialog: NormalDialog? = null
    /**
     * Same role as mSignDialog for the state-change and delete confirmations.
     */
    private var mUpdateDialog: NormalDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_events_detail
    }

    /**
     * The tag list under the publisher is horizontal and the sign-in list is vertical. rvSign gets
     * its adapter later in setValues, once the publisher flag is known, and the first fetch starts
     * here.
     */
    override fun init() {
        initTitleBar("活动详情", true)
        // Both !! throw if the extras bundle or the id string is missing.
        mId = intent.extras!!.getString(EXTRAS_ID)!!
        val linearLayoutManager = LinearLayoutManager(this)
        mAdapter = EventsPersionInfoAdapter(false)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        rvSign.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        getDetail()
    }

    /**
     * Retry on the state view and the refresh layout both re-run the full fetch. The avatar and
     * address handlers read mDetail, so they need a loaded detail.
     */
    override fun setListeners() {
        stateView.setOnRetryListener {
            getDetail()
        }

        ivUserAvatar.setOnClickListener {
            val bundle = Bundle()
            // Opens the publisher's home page with their nailNo and the from value 2, the same
            // extras the sign-in rows use for each participant.
            bundle.putString("extras.nialNo", mDetail.activity.nailNo)
            bundle.putInt("extras.from", 2)
            jumpActivity(UserHomePageActivity::class.java, bundle)
        }

        tvAddress.setOnClickListener {
            // Passes the event's coordinates and address with navigation turned on.
            val intent = Intent(this@EventsDetailActivity, ShowUserLocationActivity::class.java)
            intent.putExtra("latitude", mDetail.activity.latitude)
            intent.putExtra("longitude", mDetail.activity.longitude)
            intent.putExtra("address", mDetail.activity.address)
            intent.putExtra("isShowNavigation", true)
            startActivity(intent)
        }

        layoutRefresh.setOnClickListener {
            getDetail()
        }
    }

    /**
     * 获取详情
     */
    private fun getDetail() {
        // Sends the id with the user token. Success switches the state view to content, parses the
        // data into mDetail and redraws everything; failure shows the error state with the server
        // message.
        val params = HashMap<String, Any>()
        params["id"] = mId
        val retrofitManager = RetrofitManager.getInstance()
        retrofitManager.createService(ApiService::class.java)
            .activityDetail(ZjUtils.getToken(), params)
            .compose(RxHelper.observabelToMain())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(json: JSONObject?) {
                    stateView.setState(StateView.STATE_CONTENT)
                    mDetail = ZjUtils.getDataBean(json, EventsDetailBean::class.java)
                    setValues()
                }

                override fun onError(e: ApiException?) {
                    stateView.setState(StateView.STATE_ERROR)
                    stateView.setMessage(e?.msg)
                }
            })
    }


    /**
     * Returns early if a sign dialog is already up, so repeated taps do not stack dialogs. The
     * arrive code is passed through unchanged to handlerSign.
     */
    private fun showSignDialog(msg: String, userId: String, arrive: Int) {
        if (mSignDialog?.isShowing == true) return
        mSignDialog = NormalDialog(this)
        mSignDialog!!.isTitleShow(false)
                .content(msg)
                .contentGravity(Gravity.CENTER)
                .btnNum(2)
                .btnText("取消", "确定")
                .btnTextColor(Color.parseColor("#999999"), Color.parseColor("#ED495B"))
                .setOnBtnClickL({
                    mSignDialog?.dismiss()
                }, {
                    // Confirm does not dismiss the dialog itself; handlerSign dismisses it only on
                    // success, so after a failure it stays open for another try.
                    handlerSign(userId, arrive)
                })
        mSignDialog?.show()
    }

    @SuppressLint("SetTextI18n")
    private fun setValues() {
        // A new adapter is built on each load so the publisher flag and the item-child listener
        // set below always match the latest detail.
        mSignAdapter = SignAdapter(mDetail.isPublish)
        rvSign.adapter = mSignAdapter
        // img holds a JSON array of image strings, possibly with Java escapes. Unescaping first
        // turns [\"a.jpg\",\"b.jpg\"] into ["a.jpg","b.jpg"], which parses into a two-page banner.
        val images = JSONArray.parseArray(StringEscapeUtils.unescapeJava(mDetail.activity.img), String::class.java)
        activityBanner
                .setAutoPlay(true)
                .setLoop(true)
                .setBannerStyle(1)
                .setPages(images, DetailBannerHolder(1))
                .start()
        DatabindingAdapters.loadImage(ivUserAvatar, mDetail.activity.headPronImg, -1)
        tvNick.text = mDetail.activity.nickname
        tvTitle.text = mDetail.activity.name
        tvContent.text = mDetail.activity.msg
        tvSign.text = mDetail.activity.userExplain
        // Start and end times are both formatted as month-day hour:minute and joined by 至.
        tvTime.text = "${TimeUtils.longToString(mDetail.activity.beginTime, "MM-dd HH:mm")}至${TimeUtils.longToString(mDetail.activity.endTime, "MM-dd HH:mm")}"
        // Builds the participant-count line as HTML. With sexCheck 1, each gender part appears
        // only when its limit string is non-empty, so enManCount 3, sumMan "5" and an empty
        // sumWoman give 男 3/5. With sexCheck 2 the line is enlisted size over overallNum, for
        // example 4/10. Any other value leaves only the label.
        val buffer = StringBuffer()
        buffer.append("参与人数&nbsp;&nbsp;&nbsp;<font color='#333333'>")
        when (mDetail.activity.sexCheck) {
            1 -> {
                if (!StringUtils.isEmpty(mDetail.activity.sumMan))
                    buffer.append("男&nbsp;&nbsp;&nbsp;").append(mDetail.activity.enManCount).append("/")
                            .append(mDetail.activity.sumMan).append("&nbsp;&nbsp;&nbsp;")
                if (!StringUtils.isEmpty(mDetail.activity.sumWoman))
                    buffer.append("女&nbsp;&nbsp;&nbsp;").append(mDetail.activity.enWoManCount).append("/")
                            .append(mDetail.activity.sumWoman)
            }
            2 -> {
                buffer.append(mDetail.activity.enlist.size).append("/").append(mDetail.activity.overallNum)
            }
        }
        buffer.append("</font>")
        // Html.fromHtml is needed so the &nbsp; spacing and the font colour render rather than
        // showing as text.
        tvNum.text = Html.fromHtml(buffer.toString())
        tvAddress.text = mDetail.activity.address
        // type is 1-based: type 1 reads element 0 of Constants.mActivityType. A type of 0, or one
        // above the array size, throws an index error.
        tvCost.text = Html.fromHtml("费用&nbsp;&nbsp;&nbsp;<font color='#333333'>${Constants.mActivityType[mDetail.activity.type - 1]}</font>")
        mSignAdapter.setNewData(mDetail.activity.enlist)
        // Builds the publisher's tags. An age tag is added only when age is non-zero, followed by
        // a gender tag whose first argument is 1 for sex 1 and 2 for sex 2. For example, sex 2
        // with age 25 gives 25岁 then 女. Any other sex gives only the age tag, with kind 2.
        val list = ArrayList<UserLabelBean>()
        if (mDetail.activity.sex == 1) {
            if (mDetail.activity.age != 0) {
                list.add(UserLabelBean(1, "${mDetail.activity.age}岁"))
            }
            list.add(UserLabelBean(1, "男"))
        } else if (mDetail.activity.sex == 2) {
            if (mDetail.activity.age != 0) {
                list.add(UserLabelBean(2, "${mDetail.activity.age}岁"))
            }
            list.add(UserLabelBean(2, "女"))
        } else {
            if (mDetail.activity.age != 0) {
                list.add(UserLabelBean(2, "${mDetail.activity.age}岁"))
            }
        }
        mAdapter.setNewData(list)

        // Both values must be copied before showBottomButton, which reads these fields rather than
        // mDetail.
        mStaus = mDetail.activity.state
        isEnter = mDetail.isIsEn
        showBottomButton()
        // Later reloads skip this step, so only one more icon is ever added, and it holds the
        // activity given on the first load.
        if (!isAddMoreView) {
            isAddMoreView = true
            addRightImageView(R.drawable.ic_asset_more, EventsDetailValuesClickListener(this))
        }

        // Set on the fresh adapter each load. Tapping a row's sign button asks to confirm that
        // participant's sign-in with arrive 3; tapping a row's avatar opens that participant's
        // home page.
        mSignAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_sign -> {
                    val bean = adapter.getItem(position) as EnlistBean
                    showSignDialog("\n确定签到\n", bean.userInfoId.toString(), 3)
                }
                R.id.ivUserAvatar -> {
                    val bean = adapter.getItem(position) as EnlistBean
                    val bundle = Bundle()
                    bundle.putString("extras.nialNo", bean.nailNo)
                    bundle.putInt("extras.from", 2)
                    jumpActivity(UserHomePageActivity::class.java, bundle)
                }
            }
        }
    }

    /**
     * 显示操作按钮
     */
    private fun showBottomButton() {
        // The publisher always sees the two-button bar. Each state maps to actions, and the number
        // passed to showUpdateDialog is the target state sent to the server: 1 offers cancel (4)
        // or stop enrolment (5), 2 offers end (3), 3 and 4 offer delete (6), and 5 offers cancel
        // (4) or start (2). A state outside 1 to 5 changes nothing.
        if (mDetail.isPublish) { // 发布者
            bottomLayout.visibility = View.VISIBLE
            when (mStaus) {
                1 -> {
                    tvLeft.delegate.setBackgroundColor(Color.parseColor("#EEDEF7"))
                    tvLeft.text = "取消活动"
                    tvLeft.setTextColor(Color.parseColor("#333333"))
                    tvRight.delegate.setBackgroundColor(Color.parseColor("#AA5AD8"))
                    tvRight.text = "停止报名"
                    tvRight.setTextColor(Color.parseColor("#ffffff"))
                    tvLeft.setOnClickListener {
                        showUpdateDialog(4)
                    }
                    tvRight.setOnClickListener {
                        showUpdateDialog(5)
                    }
                }
                2 -> {
                    tvLeft.delegate.setBackgroundColor(Color.parseColor("#EAEAEA"))
                    tvLeft.text = "取消活动"
                    tvLeft.setTextColor(Color.parseColor("#C2C2C2"))
                    // Setting this listener replaces the cancel action that an earlier redraw may
                    // have attached to tvLeft.
                    tvLeft.setOnClickListener(EventsDetailEmptyClickListener)
                    tvRight.delegate.setBackgroundColor(Color.parseColor("#F39C12"))
                    tvRight.text = "结束活动"
                    tvRight.setTextColor(Color.parseColor("#ffffff"))
                    tvRight.setOnClickListener {
                        showUpdateDialog(3)
                    }
                }
                3 -> {
                    tvLeft.delegate.setBackgroundColor(Color.parseColor("#EAEAEA"))
                    tvLeft.text = "活动已结束"
                    tvLeft.setTextColor(Color.parseColor("#999999"))
                    tvLeft.setOnClickListener(EventsDetailEmptyClickListener)
                    tvRight.delegate.setBackgroundColor(Color.parseColor("#DD4B39"))
                    tvRight.text = "删除活动"
                    tvRight.setTextColor(Color.parseColor("#ffffff"))
                    tvRight.setOnClickListener {
                        showUpdateDialog(6)
                    }
                }
                4 -> {
                    tvLeft.delegate.setBackgroundColor(Color.parseColor("#EAEAEA"))
                    tvLeft.text = "已取消"
                    tvLeft.setTextColor(Color.parseColor("#999999"))
                    tvLeft.setOnClickListener(EventsDetailEmptyClickListener)
                    tvRight.delegate.setBackgroundColor(Color.parseColor("#DD4B39"))
                    tvRight.text = "删除活动"
                    tvRight.setTextColor(Color.parseColor("#ffffff"))
                    tvRight.setOnClickListener {
                        showUpdateDialog(6)
                    }
                }
                5 -> {
                    tvLeft.delegate.setBackgroundColor(Color.parseColor("#EEDEF7"))
                    tvLeft.text = "取消活动"
                    tvLeft.setTextColor(Color.parseColor("#333333"))
                    tvRight.delegate.setBackgroundColor(Color.parseColor("#AA5AD8"))
                    tvRight.text = "开始活动"
                    tvRight.setTextColor(Color.parseColor("#ffffff"))
                    tvLeft.setOnClickListener {
                        showUpdateDialog(4)
                    }
                    tvRight.setOnClickListener {
                        showUpdateDialog(2)
                    }
                }
            }
        } else {
            // Each case sets only the views it names; views it does not touch keep what the layout
            // or an earlier call gave them. In states 3 and 4 a participant gets the same ended or
            // cancelled bar as the publisher, with delete. Under showUpdateDialog, that delete
            // goes to the participant endpoint.
            when (mStaus) {
                1 -> {
                    tvEnter.visibility = View.VISIBLE
                    // An enrolled viewer sees 已报名 with a cancel-enrolment button. Otherwise
                    // tvEnter gets the enrol styling and a listener that receives this activity.
                    if (isEnter) {
                        tvCancelEnter.visibility = View.VISIBLE
                        tvCancelEnter.setOnClickListener {
                            cancelEnter()
                        }
                        tvEnter.text = "已报名"
                        tvEnter.setOnClickListener(EventsDetailEmptyClickListener)
                    } else {
                        tvEnter.text = "报名"
                        tvEnter.setBackgroundColor(Color.parseColor("#AA5AD8"))
                        tvEnter.setTextColor(Color.parseColor("#ffffff"))
                        tvEnter.setOnClickListener(EventsDetailDisclaimerClickListener(this))
                    }
                }
                2 -> {
                    bottomLayout.visibility = View.GONE
                    tvCancelEnter.visibility = View.GONE
                    tvEnter.visibility = View.VISIBLE
                    tvEnter.text = "活动进行中"
                    tvEnter.setBackgroundColor(Color.parseColor("#EAEAEA"))
                    tvEnter.setTextColor(Color.parseColor("#999999"))
                }
                3 -> {
                    tvEnter.visibility = View.GONE
                    tvCancelEnter.visibility = View.GONE
                    bottomLayout.visibility = View.VISIBLE
                    tvLeft.delegate.setBackgroundColor(Color.parseColor("#EAEAEA"))
                    tvLeft.text = "活动已结束"
                    tvLeft.setTextColor(Color.parseColor("#999999"))
                    tvLeft.setOnClickListener(EventsDetailEmptyClickListener)
                    tvRight.delegate.setBackgroundColor(Color.parseColor("#DD4B39"))
                    tvRight.text = "删除活动"
                    tvRight.setTextColor(Color.parseColor("#ffffff"))
                    tvRight.setOnClickListener {
                        showUpdateDialog(6)
                    }
                }
                4 -> {
                    tvEnter.visibility = View.GONE
                    tvCancelEnter.visibility = View.GONE
                    bottomLayout.visibility = View.VISIBLE
                    tvLeft.delegate.setBackgroundColor(Color.parseColor("#EAEAEA"))
                    tvLeft.text = "已取消"
                    tvLeft.setTextColor(Color.parseColor("#999999"))
                    tvLeft.setOnClickListener(EventsDetailEmptyClickListener)
                    tvRight.delegate.setBackgroundColor(Color.parseColor("#DD4B39"))
                    tvRight.text = "删除活动"
                    tvRight.setTextColor(Color.parseColor("#ffffff"))
                    tvRight.setOnClickListener {
                        showUpdateDialog(6)
                    }
                }
                5 -> {
                    tvEnter.visibility = View.VISIBLE
                    if (isEnter) {
                        // thisArrive is the viewer's own sign-in step. At 1 they can apply, which
                        // sends arrive 2 with their userInfoId. At 2 the request is pending, and
                        // at 3 they are signed in. Both 2 and 3 replace the apply listener.
                        when (mDetail.activity.thisArrive) {
                            1 -> {
                                tvEnter.text = "申请签到"
                                tvEnter.setOnClickListener {
                                    showSignDialog("\n是否申请签到？\n", mDetail.activity.userInfoId.toString(), 2)
                                }
                            }
                            2 -> {
                                tvEnter.text = "签到中"
                                tvEnter.setOnClickListener(EventsDetailEmptyClickListener)
                            }
                            3 -> {
                                tvEnter.setOnClickListener(EventsDetailEmptyClickListener)
                                tvEnter.text = "已签到"
                            }
                        }
                    } else {
                        // The text and colours change here, but the click listener is not reset in
                        // this case.
                        tvEnter.text = "报名已停止"
                        tvEnter.setBackgroundColor(Color.parseColor("#EAEAEA"))
                        tvEnter.setTextColor(Color.parseColor("#999999"))
                    }
                }
            }
        }
    }

    /**
     * 签到信息
     * userId 用户id
     * arrive 签到状态
     */
    private fun handlerSign(userId: String, arrive: Int) {
        // Sends the participant id, the event id and the arrive code: 2 when a participant
        // applies, 3 when the publisher confirms. On success the whole detail is reloaded, so both
        // the rows and the bottom button pick up the new step. On failure only the loading dialog
        // closes.
        showLoadingDialog("正在操作...")
        val params = HashMap<String, Any>()
        params["userInfoId"] = userId
        params["activityId"] = mDetail.activity.id
        params["arrive"] = arrive
        val retrofitManager = RetrofitManager.getInstance()
        retrofitManager.createService(ApiService::class.java)
            .submitSign(ZjUtils.getToken(), params)
            .compose(RxHelper.observabelToMain())
            .subscribe(object : BaseObserver<String>() {
                override fun onError(e: ApiException?) {
                    dismissDialog()
                    ToastUtils.toastMessage(R.drawable.ic_toast_failed, e?.msg)
                }

                override fun onSuccess(json: JSONObject?) {
                    dismissDialog()
                    mSignDialog?.dismiss()
                    ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功")
                    getDetail()
                }
            })
    }

    /**
     * 活动状态更改
     */
    private fun showUpdateDialog(status: Int) {
        // Skips opening a second confirmation while one is showing. The status code picks the
        // message, and a code outside 2 to 6 leaves it empty. On confirm, 6 deletes through the
        // publisher endpoint or the participant endpoint depending on isPublish; every other code
        // is sent as the new state.
        if (mUpdateDialog?.isShowing == true) return
        var message = ""
        when (status) {
            2 -> {
                message = "确定现在开始该活动吗？"
            }
            3 -> {
                message = "确定现在结束该活动吗？"
            }
            4 -> {
                message = "确定取消该活动吗？"
            }
            5 -> {
                message = "确定停止该活动报名吗"
            }
            6 -> {
                message = "确定删除活动吗？"
            }
        }
        mUpdateDialog = NormalDialog(this)
        mUpdateDialog!!
                .isTitleShow(false)
                .content(message)
                .contentGravity(Gravity.CENTER)
                .btnNum(2)
                .btnText("取消", "确定")
                .btnTextColor(Color.parseColor("#999999"), Color.parseColor("#ED495B"))
                .setOnBtnClickL({
                    mUpdateDialog?.dismiss()
                }, {
                    if (status == 6) {
                        if (mDetail.isPublish)
                            deleteActivity()
                        else
                            deleteParticipateActivity()
                    } else
                        updateStatus(status)
                })
        mUpdateDialog?.show()
    }

    /**
     * 更新活动状态
     */
    private fun updateStatus(status: Int) {
        // On success the state is applied locally and the buttons are redrawn without a refetch,
        // so the counts and rows keep the values from the last load. UpdateActivityBus is posted,
        // and both the loading and confirmation dialogs close. On failure the confirmation stays
        // open.
        val params = HashMap<String, Any>()
        params["activityId"] = mDetail.activity.id
        params["state"] = status
        showLoadingDialog("正在操作...")
        RetrofitManager.getInstance().createService(ApiService::class.java)
            .updateActivityStatus(ZjUtils.getToken(), params)
            .compose(RxHelper.observabelToMain())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(json: JSONObject?) {
                    mStaus = status
                    dismissDialog()
                    EventBus.getDefault().post(UpdateActivityBus())
                    showBottomButton()
                    mUpdateDialog?.dismiss()
                    ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功")
                }

                override fun onError(e: ApiException) {
                    dismissDialog()
                    ToastUtils.toastMessage(R.drawable.ic_toast_failed, e.msg)
                }
            })
    }

    /**
     * 删除活动
     */
    private fun deleteActivity() {
        // Removes an event the viewer published. On success it posts UpdateActivityBus and closes
        // this screen, since the event no longer exists.
        val params = HashMap<String, Any>()
        params["activityId"] = mDetail.activity.id
        RetrofitManager.getInstance()
                .createService(ApiService::class.java)
                .deleteCreateActivity(ZjUtils.getToken(), params)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject?) {
                        dismissDialog()
                        mUpdateDialog?.dismiss()
                        EventBus.getDefault().post(UpdateActivityBus())
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功")
                        finishActivity()
                    }

                    override fun onError(e: ApiException) {
                        dismissDialog()
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, e.msg)
                    }
                })
    }

    /**
     * 删除活动
     */
    private fun deleteParticipateActivity() {
        // Used instead of deleteActivity when the viewer is not the publisher. It sends the same
        // activityId to a different endpoint and also closes the screen on success.
        val params = HashMap<String, Any>()
        params["activityId"] = mDetail.activity.id
        RetrofitManager.getInstance()
                .createService(ApiService::class.java)
                .deleteParticipateActivity(ZjUtils.getToken(), params)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject?) {
                        dismissDialog()
                        mUpdateDialog?.dismiss()
                        EventBus.getDefault().post(UpdateActivityBus())
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "操作成功")
                        finishActivity()
                    }

                    override fun onError(e: ApiException) {
                        dismissDialog()
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, e.msg)
                    }
                })
    }

    /**
     * 报名
     */
    fun enterActivity() {
        // Public, unlike the other actions. On success it sets isEnter and redraws at once from
        // that flag, while getDetail runs in parallel. When the reload returns, it overwrites
        // isEnter with the server value and redraws again. Unlike cancelEnter, it posts no
        // UpdateActivityBus.
        showLoadingDialog("正在报名...")
        val params = HashMap<String, Any>()
        params["activityId"] = mDetail.activity.id
        RetrofitManager.getInstance()
            .createService(ApiService::class.java)
            .enterActivity(ZjUtils.getToken(), params)
            .compose(RxHelper.observabelToMain())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(json: JSONObject?) {
                    isEnter = true
                    getDetail()
                    showBottomButton()
                    dismissDialog()
                    ToastUtils.toastMessage(R.drawable.ic_toast_success, "报名成功")
                }

                override fun onError(e: ApiException) {
                    dismissDialog()
                    ToastUtils.toastMessage(R.drawable.ic_toast_failed, e.msg)
                }
            })
    }

    /**
     * 取消报名
     */
    private fun cancelEnter() {
        // On success it clears isEnter, posts UpdateActivityBus and redraws, then closes the
        // screen, so the redraw is visible only briefly.
        showLoadingDialog("正在取消...")
        val params = HashMap<String, Any>()
        params["activityId"] = mDetail.activity.id
        RetrofitManager.getInstance()
                .createService(ApiService::class.java)
                .cancelEnterActivity(ZjUtils.getToken(), params)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject?) {
                        isEnter = false
                        EventBus.getDefault().post(UpdateActivityBus())
                        showBottomButton()
                        dismissDialog()
                        finishActivity()
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "取消成功")
                    }

                    override fun onError(e: ApiException) {
                        dismissDialog()
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, e.msg)
                    }
                })
    }

    /**
     * 获取选中的用户id
     */
    private fun getChooseId(): String {
        // Joins ids with commas and no trailing comma. Ids 7 and 9 give "7,9"; an empty list gives
        // "".
        val buffer = StringBuilder()
        for (index in 0 until mSelectList.size) {
            val bean = mSelectList[index]
            if (index == mSelectList.size - 1) {
                buffer.append(bean.userInfoId)
            } else {
                buffer.append(bean.userInfoId).append(",")
            }
        }
        return buffer.toString()
    }

    /**
     * 签到信息适配
     */
    private class SignAdapter(isPublish: Boolean) : BaseQuickAdapter<EnlistBean, BaseViewHolder>(R.layout.item_events_sign) {
        /**
         * Decides what an arrive-2 row shows: a publisher gets the confirm button, anyone else
         * gets the sign-in time.
         */
        private var mIsPubish = isPublish
        /**
         * Each bind builds a new horizontal tag list for the row. The tag rules match the header,
         * except the last branch also covers a null item. setGone(id, true) shows a view and false
         * hides it. An arrive value other than 1, 2 or 3 leaves whatever visibility a recycled
         * view already had.
         */
        override fun convert(helper: BaseViewHolder?, item: EnlistBean?) {
            DatabindingAdapters.loadImage(helper?.getView<CircleImageView>(R.id.ivUserAvatar), item?.headPronImg, -1)
            val recyclerView = helper?.getView<RecyclerView>(R.id.recyclerView)
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView?.layoutManager = linearLayoutManager
            val eventsPersionInfoAdapter = EventsPersionInfoAdapter(false)
            recyclerView?.adapter = eventsPersionInfoAdapter

            val list = ArrayList<UserLabelBean>()
            if (item != null && item.sex == 1) {
                if (item.age != 0) {
                    list.add(UserLabelBean(1, "${item.age}岁"))
                }
                list.add(UserLabelBean(1, "男"))
            } else if (item != null && item.sex == 2) {
                if (item.age != 0) {
                    list.add(UserLabelBean(2, "${item.age}岁"))
                }
                list.add(UserLabelBean(2, "女"))
            } else if (item == null || item.age != 0) {
                list.add(UserLabelBean(2, "${item?.age}岁"))
            }
            // arrive 1 shows only the inTime, arrive 3 shows only the success badge, and arrive 2
            // depends on mIsPubish.
            if (item != null && item.arrive == 1) {
                helper?.setGone(R.id.ivSignSuccess, false)
                helper?.setGone(R.id.tv_sign, false)
                helper?.setGone(R.id.tv_sign_time, true)
                helper?.setText(R.id.tv_sign_time, TimeUtils.longToString(item.inTime, "MM-dd HH:mm"))
            } else if (item != null && item.arrive == 2) {
                helper?.setGone(R.id.ivSignSuccess, false)
                if (mIsPubish) {
                    helper?.setGone(R.id.tv_sign_time, false)
                    helper?.setGone(R.id.tv_sign, true)
                } else {
                    helper?.setGone(R.id.tv_sign, false)
                    helper?.setGone(R.id.tv_sign_time, true)
                    helper?.setText(R.id.tv_sign_time, TimeUtils.longToString(item.inTime, "MM-dd HH:mm"))
                }
            } else if (item != null && item.arrive == 3) {
                helper?.setGone(R.id.ivSignSuccess, true)
                helper?.setGone(R.id.tv_sign_time, false)
                helper?.setGone(R.id.tv_sign, false)
            }
            eventsPersionInfoAdapter.setNewData(list)
            helper?.setText(R.id.tvUserName, item?.nickname)
            helper?.setText(R.id.tvMsg, item?.userExplain)
            // Registers the two child views whose clicks reach the listener set in setValues,
            // which tells them apart by view id.
            helper?.addOnClickListener(R.id.ivUserAvatar)
            helper?.addOnClickListener(R.id.tv_sign)
        }
    }
}

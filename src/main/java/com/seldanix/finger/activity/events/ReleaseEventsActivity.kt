/*
 * Screen for creating an event: it collects a title, content capped at mMaxWord characters,
 * uploaded images, a pay type, start and end times, a map location and a head count that is either
 * one total or separate male and female counts. Pickers and dialogs write their choices into the
 * fields and also set the labels of the matching views. The publish button checks these in a fixed
 * order and stops at the first failure with a toast. If all pass, it builds a request map, asks
 * for confirmation, then posts the map as JSON. On success it broadcasts UpdateActivityBus and
 * closes.
 */
package com.seldanix.finger.activity.events

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.flyco.dialog.listener.OnBtnClickL
import com.flyco.dialog.widget.NormalDialog
import com.seldanix.commonlib.base.BaseActivity
import com.seldanix.commonlib.dialog.ListDialog
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.StringUtils
import com.seldanix.commonlib.utils.SystemUtils
import com.seldanix.commonlib.utils.TimeUtils
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.finger.R
import com.seldanix.finger.activity.map.ChooseLocationActivity
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.events.UpdateActivityBus
import com.seldanix.finger.config.Constants
import com.seldanix.finger.dialog.ActivityDatePickDialog
import com.seldanix.finger.utils.ZjUtils
import android.content.Intent
import kotlinx.android.synthetic.main.activity_release_events.*
import org.greenrobot.eventbus.EventBus
import java.util.Date
import java.util.HashMap

/**
 * 发布活动
 */
class ReleaseEventsActivity : BaseActivity() {
    /**
     * Passed to jumpActivityForResult for the location picker and matched again in
     * onActivityResult.
     */
    private val REQUEST_LOCATION_CODE = 1

    /**
     * Used by both the live counter and the truncation in the content TextWatcher.
     */
    private val mMaxWord = 200

    /**
     * 1 means separate male and female counts and 2 means one total. It starts at 2, so the total
     * field is read until rb_yes is checked.
     */
    private var mGenderLimit = 2 //性别限制

    private var mLatitude = 0.0
    private var mLongitude = 0.0

    private var mAddress = ""

    /**
     * mSelectItem is the list index passed back to ListDialog as the current choice, and -1 means
     * none. mType is that index plus one, so 0 means no pay type and publish rejects it.
     */
    private var mSelectItem = -1 //选中类型
    private var mType = 0 //活动类型
    /**
     * These are set only by the date pickers, together with the view labels. Publish checks the
     * labels before it dereferences these with !!.
     */
    var mStartDate: Date? = null
    var mEndDate: Date? = null

    private var num = 0
    private var mTypeDialog: ListDialog? = null
    private var mWarnDialog: NormalDialog? = null

    override fun init() {
        initTitleBar("发布活动", true)
        tvWordNum.text = "0/$mMaxWord"
    }

    override fun setListeners() {
        addRightTextView("发布", View.OnClickListener {
            val title = etTitle.text.toString().trim()
            val content = etContent.text.toString().trim()
            val start = viewStartTime.content
            val end = viewEndTime.content
            val image = uploadView.getUploadPath()

            val total = etTotal.text.toString().trim()
            val man = etMan.text.toString().trim()
            val woman = etWoman.text.toString().trim()

            // In gender mode the count is the sum of both fields, with an empty field counting as
            // 0. For example, man "3" and woman "" give 3. Otherwise the count is the total field.
            var people = 0
            if (mGenderLimit == 1) {//男女
                val mans = if (!StringUtils.isEmpty(man)) {
                    man.toInt()
                } else {
                    0
                }

                val womans = if (!StringUtils.isEmpty(woman)) {
                    woman.toInt()
                } else {
                    0
                }
                people = mans + womans
            } else {
                people = if (!StringUtils.isEmpty(total)) {
                    total.toInt()
                } else {
                    0
                }
            }

            // Checks run in order and each failure returns early, so only the first problem is
            // reported.
            if (StringUtils.isEmpty(title)) {
                ToastUtils.toastMessage(0, "请填写活动标题")
                return@OnClickListener
            }
            if (title.length > 12) {
                ToastUtils.toastMessage(0, "活动标题长度为1-12字")
                return@OnClickListener
            }

            if (StringUtils.isEmpty(content)) {
                ToastUtils.toastMessage(0, "请输入活动内容")
                return@OnClickListener
            }
            if (image.isEmpty()) {
                ToastUtils.toastMessage(0, "请添加图片")
                return@OnClickListener
            }
            if (mType == 0) {
                ToastUtils.toastMessage(0, "请选择付款类型")
                return@OnClickListener
            }

            if (StringUtils.isEmpty(start)) {
                ToastUtils.toastMessage(0, "请选择开始时间")
                return@OnClickListener
            }
            if (StringUtils.isEmpty(end)) {
                ToastUtils.toastMessage(0, "请选择结束时间")
                return@OnClickListener
            }
            // A non-empty label means its picker ran, so both dates are set here. Equal start and
            // end times pass, because only an end strictly before the start is rejected.
            if (mEndDate!!.before(mStartDate)) {
                ToastUtils.toastMessage(0, "结束时间不能早于开始时间")
                return@OnClickListener
            }

            if (StringUtils.isEmpty(mAddress)) {
                ToastUtils.toastMessage(0, "请选择活动地址")
                return@OnClickListener
            }


            // This rejects empty count fields, an entered 0, and gender mode with both fields
            // blank.
            if (people == 0) {
                ToastUtils.toastMessage(0, "请填写活动人数")
                return@OnClickListener
            }

            val map = HashMap<String, Any>()
            map["name"] = title
            map["msg"] = content
            // The first uploaded path is sent as "pic". "img" carries all paths as a JSON array
            // string, for example ["a","b"].
            map["pic"] = uploadView.getUploadPath()[0]

            val jsonArray = JSONArray()
            for (i in 0 until uploadView.getUploadPath().size) {
                jsonArray.add(uploadView.getUploadPath()[i])
            }

            map["img"] = jsonArray.toString()
            map["type"] = mType
            map["address"] = mAddress
            // Coordinates are sent rounded by ZjUtils.formatNum to 6 decimal places.
            map["longitude"] = ZjUtils.formatNum(mLongitude, 6)
            map["latitude"] = ZjUtils.formatNum(mLatitude, 6)
            map["sexCheck"] = mGenderLimit
            map["overallNum"] = people

            // Per-gender counts are sent as raw strings and only when filled. The radio listener
            // clears the fields of the hidden mode, so values from the other mode are not carried
            // over.
            if (!StringUtils.isEmpty(man)) {
                map["sumMan"] = man
            }

            if (!StringUtils.isEmpty(woman)) {
                map["sumWoman"] = woman
            }

            // Dates are sent in whole seconds: 1,700,000,000,123 ms becomes 1,700,000,000.
            map["beginTime"] = (mStartDate!!.time / 1000)
            map["endTime"] = (mEndDate!!.time / 1000)

            SystemUtils.hideSoftInput(this)
            warnDialog(map)


        })

        // Keeps the counter label current and holds content to mMaxWord characters.
        etContent.addTextChangedListener(object : TextWatcher {
            private var wordNum: CharSequence? = null//记录输入的字数
            private var selectionStart: Int = 0
            private var selectionEnd: Int = 0


            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                wordNum = s
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The label shows num plus the text length. When the text passes the cap, one
            // character before the cursor is removed through the end of the selection. For
            // example, typing the 201st character at position 201 deletes range 200..201.
            override fun afterTextChanged(s: Editable) {
                val wordCount = num + s.length
                tvWordNum.text = "$wordCount/$mMaxWord"
                selectionStart = etContent.getSelectionStart()
                selectionEnd = etContent.getSelectionEnd()
                if (wordNum!!.length > mMaxWord) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionEnd
                    // setText runs this watcher again, now at or under the cap, and then the
                    // cursor is put back at the saved end position.
                    etContent.setText(s)
                    etContent.setSelection(tempSelection)
                    ToastUtils.toastMessage(0, "最多输入${mMaxWord}字")
                }
            }

        })

        // Opens the pay type list; the choice sets mSelectItem, mType and this view's label.
        viewPay.setOnClickListener {
            showPayTypeDialog()
        }
        // Each picker sets both the Date used for comparison and the formatted label checked for
        // emptiness.
        viewStartTime.setOnClickListener {
            ActivityDatePickDialog(this, object : ActivityDatePickDialog.SelectDate {
                override fun selectedDate(date: Date?) {
                    mStartDate = date
                    viewStartTime.content = TimeUtils.dateToString(date, "yyyy-MM-dd HH:mm")
                }

            }).show()
        }
        viewEndTime.setOnClickListener {
            ActivityDatePickDialog(this, object : ActivityDatePickDialog.SelectDate {
                override fun selectedDate(date: Date?) {
                    mEndDate = date
                    viewEndTime.content = TimeUtils.dateToString(date, "yyyy-MM-dd HH:mm")
                }

            }).show()
        }

        // Opens the map picker with both flags set; the result is handled in onActivityResult.
        viewLocation.setOnClickListener {
            var bundle = Bundle()
            bundle.putBoolean("extras.type", true)
            bundle.putBoolean("extras.showSearch", true)
            jumpActivityForResult(ChooseLocationActivity::class.java, bundle, REQUEST_LOCATION_CODE)
        }

        /**
         * 性别限制
         */
        genderRadio.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Switching modes swaps which count inputs are visible and clears the ones being
                // hidden.
                R.id.rb_yes -> {
                    mGenderLimit = 1
                    etTotal.visibility = View.GONE
                    genderLayout.visibility = View.VISIBLE
                    etTotal.setText("")
                }
                R.id.rb_no -> {
                    mGenderLimit = 2
                    etTotal.visibility = View.VISIBLE
                    genderLayout.visibility = View.GONE
                    etWoman.setText("")
                    etMan.setText("")
                }
            }

        }

    }

    /**
     * A new dialog is built on each call and kept in mWarnDialog so the success callback can close
     * it. Confirm does not dismiss it, so it stays open while the request runs.
     */
    private fun warnDialog(map: Map<String, Any>) {
        mWarnDialog = NormalDialog(this)
        mWarnDialog
            ?.isTitleShow(false)
            ?.content("确定发布吗？")
            ?.contentGravity(Gravity.CENTER)
            ?.btnNum(2)
            ?.btnText("取消", "确定")
            ?.btnTextColor(Color.parseColor("#999999"), Color.parseColor("#ED495B"))
            ?.setOnBtnClickL(OnBtnClickL {
                mWarnDialog?.dismiss()
            }, OnBtnClickL {
                createActivity(map)
            })
        mWarnDialog?.show()
    }

    /**
     * 发布活动
     */
    private fun createActivity(map: Map<String, Any>) {
        showLoadingDialog("正在创建...")
        // The whole request map is serialized as one JSON object for the request body, sent with
        // the token from ZjUtils.getToken().
        val mJsonObject = JSONObject(map)

        RetrofitManager.getInstance().createService(ApiService::class.java)
            .createActivity(ZjUtils.getToken(), RetrofitManager.getInstance().getRequestBody(mJsonObject.toString()))
            .compose(RxHelper.observabelToMain())
            .subscribe(object : BaseObserver<String>() {
                // Closes both the loading and confirm dialogs and notifies UpdateActivityBus
                // subscribers before leaving.
                override fun onSuccess(json: JSONObject?) {
                    dismissDialog()
                    mWarnDialog?.dismiss()
                    EventBus.getDefault().post(UpdateActivityBus())
                    ToastUtils.toastMessage(R.drawable.ic_toast_success, "创建成功")
                    finishActivity()
                }

                // Only the loading dialog is closed, so the confirm dialog remains and confirming
                // again resends the same map.
                override fun onError(e: ApiException) {
                    dismissDialog()
                    ToastUtils.toastMessage(R.drawable.ic_toast_failed, e.msg)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with request code 10000 go to uploadView as picked images. Location results fill
        // the coordinates, defaulting to 0.0 when missing, and the address shown on the location
        // view.
        if (requestCode == 10000 && data != null) { //图片
            uploadView.handlerImage(data)
        } else if (requestCode == REQUEST_LOCATION_CODE && data != null) { //地图
            mLatitude = data.getDoubleExtra("latitude", 0.0)
            mLongitude = data.getDoubleExtra("longitude", 0.0)
            mAddress = data.getStringExtra("address")
            viewLocation.content = mAddress
        }
    }

    /**
     * 付款类型
     */
    private fun showPayTypeDialog() {
        // A dialog that is already showing is not opened a second time.
        if (mTypeDialog != null) {
            if (mTypeDialog!!.isShowing) {
                return
            }
        }
        mTypeDialog = ListDialog(this, Constants.mActivityType, mSelectItem)
        mTypeDialog?.setOnItemListener(object : ListDialog.OnItemListener {
            override fun onItemClick(index: Int) {
                mSelectItem = index
                // For example, the first list item (index 0) gives type 1.
                mType = index + 1
                viewPay.content = Constants.mActivityType[index]
                mTypeDialog?.dismiss()
            }
        })
        mTypeDialog?.show()
    }

    override fun getLayoutId(): Int = R.layout.activity_release_events


}

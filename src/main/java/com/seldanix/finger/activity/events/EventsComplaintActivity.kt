/*
 * Lets a user file a complaint against an activity: pick one reason from a fixed list, describe
 * it, attach image evidence and submit. init reads the activity id from the launching intent,
 * binds the views and fills the reason list and the image grid, whose adapter is given mDatas as
 * its list. setListeners handles reason selection, the live character counter, the image picker
 * and the submit button. A picked image comes back through onActivityResult, is compressed, then
 * uploaded by uploadImage, which appends it to mDatas. Submit checks the reason, text and images,
 * then posts a JSON body with the login token and closes the screen on success.
 */
package com.seldanix.finger.activity.events

import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.aries.ui.view.radius.RadiusTextView
import com.seldanix.commonlib.adapter.PicChooseAdapter
import com.seldanix.commonlib.base.BaseActivity
import com.seldanix.commonlib.bean.ReleaseImageBean
import com.seldanix.commonlib.config.BaseConfig
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.CommService
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.CompressImageUtils
import com.seldanix.commonlib.utils.FastClickUtils
import com.seldanix.commonlib.utils.StringUtils
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.commonlib.utils.Utils
import com.seldanix.commonlib.utils.ZLoger
import com.seldanix.commonlib.widget.StateView
import com.seldanix.finger.adapter.events.EventsComplaintAdapter
import com.netease.nim.uikit.business.team.model.ComplaintBean
import com.yuyh.library.imgsel.ISNav
import com.yuyh.library.imgsel.R
import com.yuyh.library.imgsel.config.ISListConfig

/**
 * 活动投诉
 */
class EventsComplaintActivity : BaseActivity() {

    companion object {
        const val EXTRAS_ID = "extras_id"
    }

    /**
     * Character limit enforced by the text watcher; the counter label is written against a fixed
     * 200.
     */
    var mMaxNum = 200
    //选择图片请求码
    private val REQUEST_LIST_CODE = 1
    private lateinit var mAdapter: PicChooseAdapter
    //选择的投诉理由
    private val mSelectList = ArrayList<ComplaintBean>()
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mEtReason: EditText
    private lateinit var mTvWordNum: TextView
    private lateinit var mRvPic: RecyclerView
    private lateinit var mTvPicNum: TextView
    //选中图片集
    private val mDatas = ArrayList<ReleaseImageBean>()
    private var mId: String = ""
    /**
     * Not reassigned anywhere in this class, so the counter shows just the current text length.
     */
    private var num = 0
    /**
     * -1 means no reason has been picked yet; the submit handler rejects any negative value.
     */
    private var typeId = -1//选中类型
    private lateinit var mStateView: StateView
    private lateinit var mTvSubmit: RadiusTextView
    private lateinit var mComplaintAdapter: EventsComplaintAdapter


    override fun getLayoutId(): Int {
        return com.seldanix.finger.R.layout.activity_team_complaint
    }

    override fun init() {
        initTitleBar("投诉", true)
        mId = intent.extras.getString(EXTRAS_ID)
        mRecyclerView = findView(R.id.recyclerView)
        mEtReason = findView(com.seldanix.finger.R.id.et_reason)
        mTvWordNum = findView(com.seldanix.finger.R.id.tv_word_num)
        mRvPic = findView(com.seldanix.finger.R.id.tv_pic)
        mTvPicNum = findView(com.seldanix.finger.R.id.tv_upload_num)
        mTvSubmit = findView(com.seldanix.finger.R.id.tv_submit)
        mStateView = findView(com.seldanix.finger.R.id.state_view)

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mComplaintAdapter = EventsComplaintAdapter()
        mRecyclerView.adapter = mComplaintAdapter
        mTvWordNum.text = "0/200"
        // 图片
        val manager3 = GridLayoutManager(this, 3)
        mRvPic.layoutManager = manager3
        mAdapter = PicChooseAdapter()
        mAdapter.setList(mDatas)
        mRvPic.adapter = mAdapter
        // Limits the grid to six images, matching the "/6" in the count label that setPicNum
        // writes.
        mAdapter.setSelectMax(6)
        // Starts the label at zero before any image has been uploaded.
        setPicNum(0)

        mStateView.setState(StateView.STATE_CONTENT)
        mComplaintAdapter.setNewData(getComplaintList())
    }

    override fun setListeners() {

        // Each tap overwrites typeId, so only one reason is kept; setSelectItem highlights the
        // tapped row.
        mComplaintAdapter.setOnItemClickListener { adapter, _, i ->
            val bean = adapter.getItem(i) as ComplaintBean
            typeId = bean.id
            mComplaintAdapter.setSelectItem(i)
        }

        mEtReason.addTextChangedListener(object : TextWatcher {
            private var wordNum: CharSequence? = null
            private var selectionStart = 0
            private var selectionEnd = 0

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Stores the new text so afterTextChanged can measure it; Android calls
                // onTextChanged before afterTextChanged, so wordNum is set by the time it is read.
                wordNum = s
            }

            override fun afterTextChanged(s: Editable) {
                mTvWordNum.text = "${num + s.length}/200"
                selectionStart = mEtReason.selectionStart
                selectionEnd = mEtReason.selectionEnd
                // When the text goes over mMaxNum, the character before the cursor, plus any
                // selected text, is removed. For example, 201 characters with the cursor at the
                // end deletes index 200 to 201, leaving 200; the cursor is then restored to the
                // saved position.
                if (wordNum!!.length > mMaxNum) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionEnd
                    mEtReason.text = s
                    mEtReason.setSelection(tempSelection)
                    ToastUtils.toastMessage(0, "最多输入300字")
                }
            }
        })

        mAdapter.setAddImageListener(object : PicChooseAdapter.IAddImageListener {
            override fun addImageClick() {
                // The picker returns one image per pick, with the camera enabled; its result
                // arrives in onActivityResult under REQUEST_LIST_CODE.
                val config = ISListConfig.Builder()
                        .multiSelect(false)
                        .btnText("Confirm")
                        .btnTextColor(-1)
                        .statusBarColor(Color.parseColor("#d450db"))
                        .backResId(com.seldanix.finger.R.drawable.ic_back)
                        .title("拍照或图片")
                        .titleColor(-1)
                        .allImagesText("所有图片")
                        .needCrop(false)
                        .needCamera(true)
                        .maxNum(9)
                        .build()
                ISNav.getInstance().toListActivity(this@EventsComplaintActivity, config, REQUEST_LIST_CODE)
            }
        })

        mTvSubmit.setOnClickListener {
            // Trims leading and trailing spaces and control characters, so text made only of those
            // counts as empty.
            val content = mEtReason.text.toString().trim { it <= ' ' }

            if (typeId < 0) {
                ToastUtils.toastMessage(0, "请选择投诉理由")
                return@setOnClickListener
            }

            if (StringUtils.isEmpty(content)) {
                ToastUtils.toastMessage(0, "请输入投诉的理由")
                return@setOnClickListener
            }
            if (mAdapter.list.size < 1) {
                ToastUtils.toastMessage(0, "请上传图片证据")
                return@setOnClickListener
            }
            val imgArray = JSONArray()
            // Only the server-side imageUrl of each image is sent, not the local path.
            for (bean in mAdapter.list) {
                imgArray.add(bean.imageUrl)
            }
            //快速点击判断
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            showLoadingDialog("提交中...")
            val map = HashMap<String, Any>()
            map["activityId"] = mId
            map["msg"] = content
            map["img"] = imgArray
            // The reason id is sent as a string, not a number.
            map["type"] = typeId.toString()
            submitData(map)

        }
    }


    /**
     * 投诉理由列表
     */
    private fun getComplaintList(): List<ComplaintBean> {

        // A fixed set of four reasons in which id and type are equal; the id is what the submit
        // handler sends as "type".
        val entity1 = ComplaintBean().apply {
            id = 1
            name = "色情"
            type = 1
        }
        val entity2 = ComplaintBean().apply {
            id = 2
            name = "酒托/饭托"
            type = 2
        }
        val entity3 = ComplaintBean().apply {
            id = 3
            name = "违反法律"
            type = 3
        }

        val entity4 = ComplaintBean().apply {
            id = 4
            name = "其他"
            type = 4
        }

        return arrayListOf<ComplaintBean>(entity1, entity2, entity3, entity4)
    }

    /**
     * 设置图片显示数量
     */
    fun setPicNum(num: Int) {
        // Called with the current size of mDatas after each upload, e.g. "(2/6)" once two images
        // are in.
        mTvPicNum.text = "请上传图片证据($num/6)"
    }

    /**
     * 获取多选id
     */
    private fun getChooseId(): String {
        // Joins the ids in mSelectList with commas and no trailing comma, e.g. ids 1 and 3 give
        // "1,3"; an empty list gives an empty string.
        val builder = StringBuilder()
        for (i in mSelectList.indices) {
            val entity = mSelectList[i]

            if (i == mSelectList.size - 1) {
                builder.append(entity.id)
            } else {

                builder.append(entity.id)
                builder.append(",")
            }
        }
        return builder.toString()
    }

    /**
     * post提交
     */
    private fun submitData(map: Map<String, Any>) {
        // The map is wrapped as a fastjson object and its JSON text becomes the request body; the
        // login token is passed separately.
        val data = JSONObject(map)
        ZLoger.e("data  " + data)

        // Switching back to the main thread lets both callbacks close the dialog and show toasts.
        RetrofitManager.getInstance().createService(CommService::class.java)
                .activityComplain(Utils.getLoginToken(), RetrofitManager.getInstance().getRequestBody(data.toString()))
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject) {
                        dismissDialog()
                        ToastUtils.toastMessage(com.seldanix.finger.R.drawable.ic_toast_success, "提交成功...")
                        // A successful submit closes the screen.
                        finishActivity()
                    }

                    override fun onError(e: ApiException) {
                        dismissDialog()
                        // On failure the screen stays open with the user's input intact, so the
                        // user can submit again.
                        ToastUtils.toastMessage(com.seldanix.finger.R.drawable.ic_toast_failed, "提交失败，请重试")
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to a successful return from the image picker that carries data; a cancelled
        // pick does nothing.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            showLoadingDialog("上传中...")
            val list = data.getStringArrayListExtra("result")
            // 压缩后上传
            CompressImageUtils.compressImage(this, list[0], object : CompressImageUtils.OnCompressImageListner {
                override fun onCompressSuccess(path: String) {
                    uploadImage(path)
                }

                override fun onCompressFailed() {
                    // The UI work is posted to the main thread whatever thread the compression
                    // callback runs on; this closes the loading dialog opened above.
                    runOnUiThread {
                        dismissDialog()
                        ToastUtils.toastMessage(com.seldanix.finger.R.drawable.ic_toast_failed, "上传失败，请重试")
                    }
                }
            })
        }
    }

    /**
     * 上传图片
     */
    fun uploadImage(path: String) {
        // Uploads the compressed file to baseUrl plus "uploadFile". On success it pairs the local
        // path with the server's file name, appends the pair to mDatas, updates the count and
        // redraws the grid. Both outcomes close the loading dialog opened in onActivityResult.
        Utils.uploadFile(BaseConfig.baseUrl + "uploadFile", path, 1, object : Utils.ImageUploadCallback {
            override fun onSuccess(fileName: String) {
                runOnUiThread {
                    dismissDialog()
                    val imgBean = ReleaseImageBean(path, fileName)
                    mDatas.add(imgBean)
                    setPicNum(mDatas.size)
                    mAdapter.notifyDataSetChanged()
                }
            }

            override fun onFailure() {
                runOnUiThread {
                    ToastUtils.toastMessage(0, "上传失败，请重试")
                    dismissDialog()
                }
            }
        })
    }
}

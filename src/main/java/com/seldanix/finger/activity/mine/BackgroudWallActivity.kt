/*
 * Lets the user edit a grid of background-wall images and save the whole set to the server. The
 * grid starts from the bannerImg paths of a UserInfoBean passed in the intent. Picking an image
 * opens a single-select picker, and the chosen file is compressed, uploaded, and appended to
 * mDatas, the same list the adapter holds. Two paths send every imageUrl in that list to
 * reviseUserBannerImg: the "upload" title button and each DeleteWallPicBus event. Only the button
 * path closes the screen on success. EventBus registration in init is paired with unregistration
 * in onDestroy.
 */
package com.seldanix.finger.activity.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.seldanix.commonlib.base.BaseActivity
import com.seldanix.commonlib.bean.ReleaseImageBean
import com.seldanix.commonlib.config.BaseConfig
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.CompressImageUtils
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.commonlib.utils.Utils
import com.seldanix.finger.R
import com.seldanix.finger.adapter.mine.UploadWallAdapter
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.bus.DeleteWallPicBus
import com.seldanix.finger.bean.mine.UserInfoBean
import com.seldanix.finger.utils.ZjUtils
import com.yuyh.library.imgsel.ISNav
import com.yuyh.library.imgsel.config.ISListConfig
import kotlinx.android.synthetic.main.activity_backgroud_wall.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Suppress("NAME_SHADOWING", "LocalVariableName", "PrivatePropertyName")
class BackgroudWallActivity : BaseActivity() {

    /**
     * Matches the picker's result in onActivityResult; no other request code is handled.
     */
    private val REQUEST_LIST_CODE: Int = 0x01

    /**
     * The adapter receives this same list instance, so items added here are what submitWallPic
     * later reads through mAdapter.list.
     */
    val mDatas = mutableListOf<ReleaseImageBean>()
    private var mUserInfo: UserInfoBean? = null
    private lateinit var mAdapter: UploadWallAdapter

    override fun init() {
        initTitleBar("背景墙", true)

        // The guard avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The non-null cast throws if the extra is missing, so callers must put a UserInfoBean
        // under EXTRAS_BEAN.
        mUserInfo = intent.getSerializableExtra(EXTRAS_BEAN) as UserInfoBean
        // 初始化图片数据
        initImages()
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        mAdapter = UploadWallAdapter()
        // Shares mDatas by reference, so later additions only need notifyDataSetChanged to appear.
        mAdapter.list = mDatas
        recyclerView.adapter = mAdapter
    }

    /**
     * 初始化图片数据
     */
    private fun initImages() {
        // Each banner path becomes one item with an empty first argument; a null or empty
        // bannerImg leaves the grid empty.
        if (mUserInfo?.bannerImg != null && mUserInfo?.bannerImg?.isNotEmpty() == true) {
            val bannerImg = mUserInfo?.bannerImg!!
            for (path in bannerImg) {
                val model = ReleaseImageBean("", path)
                mDatas.add(model)
            }
        }
    }

    override fun setListeners() {
        addRightTextView("上传", View.OnClickListener {
            // The empty check applies only to this button; the delete event path submits whatever
            // the list holds.
            if (mAdapter.list.isEmpty()) {
                ToastUtils.toastMessage(0, "请选择图片")
                return@OnClickListener
            }
            submitWallPic(true)
        })
        mAdapter.setAddImageListener(object : UploadWallAdapter.IAddImageListener {
            override fun addImageClick() {
                // The picker is single-select, and onActivityResult reads only the first returned
                // path.
                val config = ISListConfig.Builder()
                        .multiSelect(false) // 是否多选
                        .btnText("Confirm") // 确定按钮文字
                        .btnTextColor(Color.WHITE) // 确定按钮文字颜色
                        .statusBarColor(Color.parseColor("#d450db")) // 状态栏颜色
                        .backResId(R.drawable.ic_back) // 返回图标ResId
                        .title("选择图片") // 标题
                        .titleColor(Color.WHITE) // 标题文字颜色
                        .allImagesText("所有图片")
                        .needCrop(false) // 裁剪功能
                        .needCamera(false)
                        .maxNum(9) // 最大选择图片数量
                        .build()

                ISNav.getInstance().toListActivity(this@BackgroudWallActivity, config, REQUEST_LIST_CODE)
            }
        })
    }

    /**
     * 提交背景墙
     */
    private fun submitWallPic(needFinish: Boolean) {
        // Collects each item's imageUrl in list order, so two items become a two-element array
        // that is sent as one string parameter.
        var arr = JSONArray()
        for (i in 0 until mAdapter.list.size) {
            arr.add(mAdapter.list[i].imageUrl)
        }
        // needFinish is true for the button save and false for a delete event; it changes only the
        // dialog and toast text and whether the screen closes.
        if (needFinish) {
            showLoadingDialog("正在提交...")
        } else {
            showLoadingDialog("正在删除...")
        }
        RetrofitManager.getInstance().createService(ApiService::class.java)
                .reviseUserBannerImg(ZjUtils.getToken(), arr.toString())
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject?) {
                        dismissDialog()
                        if (needFinish) {
                            ToastUtils.toastMessage(R.drawable.ic_toast_success, "上传成功")
                            finish()
                        } else {
                            ToastUtils.toastMessage(R.drawable.ic_toast_success, "删除成功")
                        }
                    }

                    // Both branches dismiss the dialog; the save path shows the server's message,
                    // while the delete path shows a fixed text.
                    override fun onError(e: ApiException?) {
                        dismissDialog()
                        if (needFinish) {
                            ToastUtils.toastMessage(R.drawable.ic_toast_failed, e?.msg)
                        } else {
                            ToastUtils.toastMessage(R.drawable.ic_toast_failed, "删除失败")
                        }
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and unknown request codes fall through with no action.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_LIST_CODE -> {
                    if (data != null) {
                        showLoadingDialog("正在上传...")
                        // The picker returns its selected paths under the "result" key.
                        val list = data!!.getStringArrayListExtra("result")
                        // 压缩图片后上传
                        CompressImageUtils.compressImage(this, list.get(0), object : CompressImageUtils.OnCompressImageListner {
                            override fun onCompressSuccess(filePath: String) {
                                uploadImage(filePath)
                            }

                            // Posts to the UI thread before touching the dialog or showing a
                            // toast.
                            override fun onCompressFailed() {
                                runOnUiThread {
                                    dismissDialog()
                                    ToastUtils.toastMessage(R.drawable.ic_toast_failed, "上传失败，请重试")
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * 上传图片
     */
    fun uploadImage(filePath: String) {
        // Upload callbacks likewise switch to the UI thread before changing the dialog or the
        // list.
        Utils.uploadFile(BaseConfig.baseUrl + "uploadFile", filePath, 1, object : Utils.ImageUploadCallback {
            override fun onSuccess(fileName: String) {
                runOnUiThread {
                    dismissDialog()
                    // This adds the item only locally; the server wall changes only when
                    // submitWallPic runs.
                    mDatas.add(ReleaseImageBean(filePath, fileName))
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

    /**
     * Each DeleteWallPicBus event resubmits the current list using the delete wording and keeps
     * the screen open.
     */
    @Subscribe
    fun updateWallPic(bus: DeleteWallPicBus) {
        submitWallPic(false)
    }

    override fun getLayoutId(): Int = R.layout.activity_backgroud_wall

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in init, so no events reach this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    companion object {

        /**
         * The intent key that init reads the UserInfoBean from.
         */
        const val EXTRAS_BEAN = "extras.bean"
    }
}

/*
 * A three-column grid that collects uploaded images. The adapter's add button opens the image
 * picker, and the host activity must pass the picker's result Intent to handlerImage. Chosen files
 * are compressed and uploaded strictly one after another. Each success appends a ReleaseImageBean
 * with the local path and the server URL to the adapter's list. A failure stops the chain but
 * keeps the earlier uploads. The view's context must be an Activity; a BaseActivity is needed only
 * for the loading dialog.
 */
package com.seldanix.finger.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.seldanix.commonlib.base.BaseActivity
import com.seldanix.commonlib.bean.ReleaseImageBean
import com.seldanix.commonlib.config.BaseConfig
import com.seldanix.commonlib.imagePicker.ImagePicker
import com.seldanix.commonlib.imagePicker.bean.MediaFile
import com.seldanix.commonlib.utils.CompressImageUtils
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.commonlib.utils.Utils
import com.seldanix.finger.R
import com.seldanix.finger.adapter.ImageUploadAdapter
import com.seldanix.finger.utils.GlideLoader

/**
 * 图片上传格子：加号打开图片选择（请求码 REQUEST_IMAGE_CODE，结果交给 handlerImage），
 * 选中的图片压缩后逐张上传，getUploadPath 按添加顺序给出上传后的地址
 */
class ImageUploadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    companion object {
        const val REQUEST_IMAGE_CODE = 10000
    }

    private val mAdapter = ImageUploadAdapter("添加图片", R.drawable.ic_default_pic)

    init {
        layoutManager = GridLayoutManager(context, 3)
        adapter = mAdapter
        mAdapter.setAddImageListener(object : ImageUploadAdapter.IAddImageListener {
            override fun addImageClick() {
                // The picker limit is whatever is left of six, so the images already in the grid
                // plus the new picks stay within six.
                ImagePicker.getInstance()
                        .setTitle("图片")
                        .showImage(true)
                        .showVideo(false)
                        .setMaxCount(6 - mAdapter.list.size)
                        .setImageLoader(GlideLoader())
                        .start(context as Activity, REQUEST_IMAGE_CODE)
            }
        })
    }

    /**
     * Reads the URLs from the adapter list, which gains an entry only after a successful upload.
     */
    fun getUploadPath(): List<String> = mAdapter.list.map { it.imageUrl }

    @Suppress("UNCHECKED_CAST")
    fun handlerImage(data: Intent) {
        // A missing or wrongly typed extra becomes null through as?, and the next line treats that
        // as nothing chosen.
        val files = data.getSerializableExtra(ImagePicker.EXTRA_SELECT_IMAGES) as? List<MediaFile>
        if (files.isNullOrEmpty()) return
        (context as? BaseActivity)?.showLoadingDialog("上传中...")
        upload(files.map { it.path }, 0)
    }

    /**
     * 逐张压缩上传，全部完成或失败时关闭加载框
     */
    private fun upload(paths: List<String>, index: Int) {
        val activity = context as Activity
        // End of the chain: every path has been handled, so the loading dialog opened in
        // handlerImage is closed.
        if (index >= paths.size) {
            (activity as? BaseActivity)?.dismissDialog()
            return
        }
        CompressImageUtils.compressImage(activity, paths[index], object : CompressImageUtils.OnCompressImageListner {
            override fun onCompressSuccess(path: String) {
                Utils.uploadFile(BaseConfig.baseUrl + "uploadFile", path, 1, object : Utils.ImageUploadCallback {
                    override fun onSuccess(url: String) {
                        // The callback switches to the UI thread before touching the adapter. The
                        // next upload starts only from here, which keeps the images in the order
                        // they were picked.
                        activity.runOnUiThread {
                            mAdapter.list.add(ReleaseImageBean(path, url))
                            mAdapter.notifyDataSetChanged()
                            upload(paths, index + 1)
                        }
                    }

                    override fun onFailure() {
                        // The remaining paths are not tried after a failure.
                        activity.runOnUiThread { failed() }
                    }
                })
            }

            override fun onCompressFailed() {
                activity.runOnUiThread { failed() }
            }
        })
    }

    private fun failed() {
        (context as? BaseActivity)?.dismissDialog()
        ToastUtils.toastMessage(R.drawable.ic_toast_failed, "上传失败，请重试")
    }
}

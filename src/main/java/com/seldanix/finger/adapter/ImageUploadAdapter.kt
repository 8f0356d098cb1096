/*
 * Shows the picked images in list, followed by one add tile while fewer than mSelectMax are held
 * (6 unless setSelectMax changes it). getItemCount and isShowAddItem place that tile at position
 * list.size, and getItemViewType marks it TYPE_CAMERA. For that tile, onBindViewHolder shows the
 * counter and forwards taps to the IAddImageListener. Callers fill list themselves, and each
 * picture's delete button removes its own entry.
 */
package com.seldanix.finger.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.seldanix.commonlib.bean.ReleaseImageBean
import com.seldanix.commonlib.utils.ImageUtils
import com.seldanix.finger.R

/**
 * 图片批量上传 adapter
 */
class ImageUploadAdapter(private val itemText: String, private val itemImage: Int) : RecyclerView.Adapter<ImageUploadAdapter.PicViewHolder>() {

    interface IAddImageListener {
        fun addImageClick()
    }

    val TYPE_CAMERA = 1
    val TYPE_PICTURE = 2
    private var mSelectMax = 6
    /**
     * Public and mutable; the adapter does not refresh itself when entries are added from outside,
     * so the caller must notify it.
     */
    var list: MutableList<ReleaseImageBean> = arrayListOf()
    private var mAddImageListener: IAddImageListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PicViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_image_upload, null)
        return PicViewHolder(view)
    }

    /**
     * Keeps one extra slot for the add tile until the limit is reached: 3 images with a limit of 6
     * gives 4 items, while 6 images gives 6.
     */
    override fun getItemCount(): Int {
        return if (list.size < mSelectMax) {
            list.size + 1
        } else {
            list.size
        }
    }

    override fun onBindViewHolder(holder: PicViewHolder, iposi: Int) {
        val viewType = getItemViewType(iposi)
        if (viewType == TYPE_CAMERA) {
            holder.addImageLayout.visibility = View.VISIBLE
            holder.mAddImageView.setImageResource(itemImage)
            if (list.size > 0) {
                holder.mNumTextView.text = "${list.size}/${mSelectMax}"
            } else {
                holder.mNumTextView.text = itemText
            }
            holder.addImageLayout.setOnClickListener {
                if (null != mAddImageListener) {
                    mAddImageListener?.addImageClick()
                }
            }
        } else {
            ImageUtils.loadImage(holder.picImageView, list[iposi].localPath, 5)
            holder.addImageLayout.visibility = View.GONE
            holder.picImageView.visibility = View.VISIBLE
            holder.deleteImageView.visibility = View.VISIBLE
            holder.mNumTextView.text = "${list.size}/${mSelectMax}"
            holder.deleteImageView.setOnClickListener(View.OnClickListener {
                // Uses the current adapterPosition rather than iposi, because earlier deletions
                // shift items and the bound index could point at the wrong entry.
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    list.removeAt(position)
                    notifyItemRemoved(position)
                    notifyItemRangeChanged(position, list.size)
                    notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * Only stores the limit; nothing is redrawn until the adapter is next notified.
     */
    fun setSelectMax(selectMax: Int) {
        mSelectMax = selectMax
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else {
            TYPE_PICTURE
        }
    }

    /**
     * The add tile sits right after the last image, so position 3 is the tile when 3 images are
     * held; once the list is full, no position equals its size and no tile appears.
     */
    private fun isShowAddItem(position: Int): Boolean {
        val size = if (list.size == 0) 0 else list.size
        return position == size
    }

    fun setAddImageListener(addImageListener: IAddImageListener) {
        mAddImageListener = addImageListener
    }

    class PicViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var picImageView: ImageView = itemView.findViewById(R.id.upload_image)
        var deleteImageView: ImageView = itemView.findViewById(R.id.upload_iv_del)
        var addImageLayout: LinearLayout = itemView.findViewById(R.id.layout_add)
        var mNumTextView: TextView = itemView.findViewById(R.id.tv_pic_num)
        var mAddImageView: ImageView = itemView.findViewById(R.id.addImageView)

    }

}

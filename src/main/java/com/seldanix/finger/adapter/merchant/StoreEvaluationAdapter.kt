/*
 * Shows merchant reviews: avatar, nickname (masked when anonymous), star score, date, text and an
 * optional picture grid. All rows share one grid adapter that only loads images. Picture taps go
 * to a listener attached per row in convert, which previews that row's paths.
 */
package com.seldanix.finger.adapter.merchant

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seldanix.commonlib.utils.ImageUtils
import com.seldanix.commonlib.widget.ninegridview.NineGridImageViewAdapter
import com.seldanix.commonlib.widget.ninegridview.NineGridView
import com.seldanix.finger.R
import com.seldanix.finger.bean.merchant.MerchantCommentBean
import com.seldanix.finger.utils.DatabindingAdapters
import com.seldanix.finger.utils.ZjUtils
import com.netease.nim.uikit.common.ui.imageview.CircleImageView

/**
 * 商户评论
 */
class StoreEvaluationAdapter : BaseQuickAdapter<MerchantCommentBean.RecordsBean, BaseViewHolder>(R.layout.item_store_evaluation) {

    /**
     * Its click hook is empty and its long-click hook returns true, consuming long presses.
     * Picture taps therefore depend on the row listener set in convert.
     */
    private val mAdapter = object : NineGridImageViewAdapter<String>() {
        override fun onDisplayImage(context: Context, imageView: ImageView, s: String) {
            ImageUtils.loadImage(imageView, s, 1)
        }

        override fun generateImageView(context: Context): ImageView {
            return super.generateImageView(context)
        }

        override fun onItemImageClick(context: Context, imageView: ImageView, index: Int, list: MutableList<String>) {

        }

        override fun onItemImageLongClick(context: Context, imageView: ImageView, index: Int, list: MutableList<String>): Boolean {
            return true
        }
    }

    override fun convert(helper: BaseViewHolder?, item: MerchantCommentBean.RecordsBean?) {
        DatabindingAdapters.loadImage(helper?.getView<CircleImageView>(R.id.iv_avatar), item?.headPronImg, 0)
        // anonymous 1 passes the nickname to ZjUtils.getStarString with the range 1 to its length.
        // Any other value shows the nickname unchanged.
        if (item != null && item.anonymous == 1) {
            helper?.setText(R.id.tv_user_name, ZjUtils.getStarString(item.nickname, 1, item.nickname.length))
        } else {
            helper?.setText(R.id.tv_user_name, item?.nickname)
        }
        helper?.getView<RatingBar>(R.id.rb_merchant)?.rating = item?.score!!.toFloat()
        // Keeps only the text before the first space of inTime. A value with no space is shown
        // whole.
        helper?.setText(R.id.tv_ev_time, item!!.inTime.split(" ")[0])
        helper?.setText(R.id.tv_ev_msg, item!!.content)

        val gridView: NineGridView? = helper?.getView(R.id.nine_gird_view)
        val imagList = item!!.tbCommentPictureList
        // Visibility is set in both branches because rows are reused. A non-null but empty list
        // still shows the grid, with no paths.
        if (imagList != null) {
            gridView?.visibility = View.VISIBLE
            val paths = ArrayList<String?>()
            for (i in imagList.indices) {
                paths.add(imagList[i].imgPath)
            }
            gridView?.setAdapter(mAdapter)
            gridView?.setArraysData(paths)
            // Replaced on each bind, so the captured paths belong to this row. The preview opens
            // at the tapped index.
            gridView?.setItemImageClickListener(object : NineGridView.ItemImageClickListener {
                override fun onItemImageClick(context: Context?, imageView: ImageView?, index: Int, list: MutableList<*>?) {
                    ZjUtils.imagePreview(mContext, index, paths, 0)
                }
            })
        } else {
            gridView?.visibility = View.GONE
        }
    }
}

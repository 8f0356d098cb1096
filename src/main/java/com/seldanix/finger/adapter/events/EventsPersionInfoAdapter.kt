/*
 * Renders user labels as rounded tags. The constructor flag fixes the text size for the whole
 * adapter, and the label type picks the colours.
 */
package com.seldanix.finger.adapter.events

import android.graphics.Color

import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seldanix.finger.R
import com.seldanix.finger.bean.mine.UserLabelBean

class EventsPersionInfoAdapter(private val mBigFont: Boolean) : BaseQuickAdapter<UserLabelBean, BaseViewHolder>(R.layout.item_personal_info) {
    override fun convert(helper: BaseViewHolder?, item: UserLabelBean?) {
        val mFont: RadiusTextView = helper?.getView(R.id.tv_info)!!
        // The size is set again on every bind: 13 when mBigFont is true, otherwise 10.
        if (mBigFont) {
            mFont.setTextSize(13f)
        } else if (!mBigFont) {
            mFont.setTextSize(10f)
        }
        mFont.text = item?.label
        // Type 1 gets one background and text colour pair. Any other type, or a null item, gets
        // the other pair.
        if (item != null && item.type == 1) {
            mFont.delegate.backgroundColor = Color.parseColor("#DFEAF8")
            mFont.setTextColor(Color.parseColor("#5F94DE"))
        } else {
            mFont.delegate.backgroundColor = Color.parseColor("#EEDEF7")
            mFont.setTextColor(Color.parseColor("#AA5AD8"))
        }
    }
}

/*
 * Shows complaint reasons with at most one checked icon. convert compares each row's position with
 * mSelectItem, and setSelectItem stores a new position and then redraws every row.
 */
package com.seldanix.finger.adapter.events

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seldanix.finger.R
import com.netease.nim.uikit.business.team.model.ComplaintBean

class EventsComplaintAdapter : BaseQuickAdapter<ComplaintBean, BaseViewHolder>(R.layout.item_event_complaint) {
    /**
     * Position of the checked row. -1 matches no row, so nothing is checked at first.
     */
    private var mSelectItem = -1

    override fun convert(helper: BaseViewHolder?, item: ComplaintBean?) {
        helper?.setText(R.id.tv_reason, item?.name)
        if (mSelectItem == helper?.adapterPosition) {
            helper?.setImageResource(R.id.iv_complaint, R.drawable.ic_complaint_checked)
        } else {
            helper?.setImageResource(R.id.iv_complaint, R.drawable.ic_complaint_normal)
        }
    }

    fun setSelectItem(item: Int) {
        mSelectItem = item
        notifyDataSetChanged()
    }
}

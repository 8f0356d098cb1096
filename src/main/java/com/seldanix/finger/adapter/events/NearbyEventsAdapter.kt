/*
 * Binds nearby event rows from each NearbyEventsBean: cover, name, time range, type label and
 * address. It then adds a status badge chosen by state and a participant line whose form depends
 * on sexCheck.
 */
package com.seldanix.finger.adapter.events

import android.graphics.Color

import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seldanix.commonlib.utils.StringUtils
import com.seldanix.commonlib.utils.TimeUtils
import com.seldanix.finger.R
import com.seldanix.finger.bean.events.NearbyEventsBean
import com.seldanix.finger.config.Constants
import com.seldanix.finger.utils.DatabindingAdapters

class NearbyEventsAdapter : BaseQuickAdapter<NearbyEventsBean, BaseViewHolder>(R.layout.item_nearby_events) {
    override fun convert(helper: BaseViewHolder?, item: NearbyEventsBean?) {
        DatabindingAdapters.loadImage(helper?.getView(R.id.iv_events), item?.pic, 1)
        helper?.setText(R.id.tv_events_name, item?.name)
        // Both times use the MM-dd HH:mm pattern and are joined by 至, so the year is never shown.
        helper?.setText(R.id.iv_events_time, "${TimeUtils.longToString(item!!.beginTime, "MM-dd HH:mm")}至${TimeUtils.longToString(item.endTime, "MM-dd HH:mm")}")
        // type is 1-based: type 1 reads Constants.mActivityType[0], so type must lie between 1 and
        // that array's size.
        helper?.setText(R.id.tv_free, Constants.mActivityType[item!!.type - 1])
        helper?.setText(R.id.tv_events_address, item?.address)

        val status: RadiusTextView = helper?.getView(R.id.tv_events_status)!!
        // Codes 1, 2, 3 and 5 each have their own text. Any other code, including 4, shows 已取消.
        // Codes 3, 5 and the fallback share one badge colour.
        if (item!!.state == 1) { // 报名中
            status.text = "报名中"
            status.delegate.backgroundColor = Color.parseColor("#DE955F")
        } else if (item.state == 2) { // 进行中
            status.text = "进行中"
            status.delegate.backgroundColor = Color.parseColor("#5F94DE")
        } else if (item.state == 3) { // 已结束
            status.text = "已结束"
            status.delegate.backgroundColor = Color.parseColor("#EAEAEA")
        } else if (item.state == 5) { // 停止报名
            status.text = "停止报名"
            status.delegate.backgroundColor = Color.parseColor("#EAEAEA")
        } else { // 已取消
            status.text = "已取消"
            status.delegate.backgroundColor = Color.parseColor("#EAEAEA")
        }
        val buffer = StringBuffer()
        buffer.append("参与人数：")
        // With sexCheck 1, the men and women counts each appear only when their total is not
        // empty; 3 enrolled men of 10 reads 男  3/10. sexCheck 2 shows enrolled over overall. Any
        // other value leaves only the prefix.
        when (item.sexCheck) {
            1 -> {
                if (!StringUtils.isEmpty(item.sumMan)) {
                    buffer.append("男  ").append(item.enManCount).append("/").append(item.sumMan).append("   ")
                }
                if (!StringUtils.isEmpty(item.sumWoman)) {
                    buffer.append("女  ").append(item.enWoManCount).append("/").append(item.sumWoman)
                }
            }
            2 -> buffer.append(item.enOverallNum).append("/").append(item.overallNum)
        }
        helper?.setText(R.id.tv_events_num, buffer.toString())
    }
}

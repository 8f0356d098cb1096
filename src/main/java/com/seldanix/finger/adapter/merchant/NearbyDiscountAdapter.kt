/*
 * Binds nearby discount rows from each NearbyDiscountBean: cover, shop and item titles, validity
 * period, price and distance.
 */
package com.seldanix.finger.adapter.merchant

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seldanix.commonlib.utils.TimeUtils
import com.seldanix.finger.R
import com.seldanix.finger.bean.merchant.NearbyDiscountBean
import com.seldanix.finger.utils.DatabindingAdapters
import com.seldanix.finger.utils.ZjUtils

class NearbyDiscountAdapter : BaseQuickAdapter<NearbyDiscountBean, BaseViewHolder>(R.layout.item_neayby_discount) {

    override fun convert(helper: BaseViewHolder?, item: NearbyDiscountBean?) {
        DatabindingAdapters.loadImage(helper?.getView(R.id.iv_goods_pic), item!!.cover, 15)
        helper?.setText(R.id.tv_shop_name, item.mchTitle)
        helper?.setText(R.id.tv_goods_name, item.title)
        // Start and end dates both use yyyy-MM-dd, so no time of day appears.
        helper?.setText(R.id.tv_eff_time, "有效期:${TimeUtils.longToString(item.startDate, "yyyy-MM-dd")} 至 ${TimeUtils.longToString(item.endDate, "yyyy-MM-dd")}")
        helper?.setText(R.id.tv_goods_price, "¥ ${ZjUtils.formatNum(item.price, 2)}")
        // distance is shown as stored, with km appended.
        helper?.setText(R.id.tv_distance, "${item.distance}km")

        // Only the shop name is a child click, so a tap on it can be handled apart from a tap on
        // the row.
        helper?.addOnClickListener(R.id.tv_shop_name)
    }
}

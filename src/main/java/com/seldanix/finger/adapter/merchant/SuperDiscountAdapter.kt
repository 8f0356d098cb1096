/*
 * Binds super discount coupon rows with cover, title, validity period and total price, and
 * registers no click targets.
 */
package com.seldanix.finger.adapter.merchant

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seldanix.commonlib.utils.TimeUtils
import com.seldanix.finger.R
import com.seldanix.finger.bean.merchant.CouponBean
import com.seldanix.finger.utils.DatabindingAdapters
import com.seldanix.finger.utils.ZjUtils

/**
 * 超级优惠
 */
class SuperDiscountAdapter : BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_super_discount) {

    override fun convert(helper: BaseViewHolder?, item: CouponBean?) {
        DatabindingAdapters.loadImage(helper?.getView(R.id.iv_goods_pic), item!!.cover, 15)
        helper?.setText(R.id.tv_goods_name, item.title)
        // The period runs from created to endDate, both shown as yyyy-MM-dd.
        helper?.setText(R.id.tv_eff_time, "有效期:${TimeUtils.longToString(item.created, "yyyy-MM-dd")} 至 ${TimeUtils.longToString(item.endDate, "yyyy-MM-dd")}")
        // Shows totalPrice formatted through ZjUtils.formatNum with 2, after ¥ and a space.
        helper?.setText(R.id.tv_goods_price, "¥ ${ZjUtils.formatNum(item.totalPrice, 2)}")
    }
}

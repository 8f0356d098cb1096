/*
 * Binds cart rows: picture, name, chosen property value, price, quantity and market price. It also
 * registers the decrease, increase and delete buttons as child clicks, so the adapter's
 * child-click listener can change the cart.
 */
package com.seldanix.finger.adapter.merchant

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seldanix.finger.R
import com.seldanix.finger.bean.merchant.MerchantCartBean
import com.seldanix.finger.utils.DatabindingAdapters

class MerchantCartAdapter : BaseQuickAdapter<MerchantCartBean, BaseViewHolder>(R.layout.item_merchat_cart) {

    override fun convert(helper: BaseViewHolder?, item: MerchantCartBean?) {
        DatabindingAdapters.loadImage(helper?.getView(R.id.iv_goods_pic), item?.picUrl, 1)
        helper?.setText(R.id.tv_goods_name, item?.name)
        helper?.setText(R.id.tv_goods_sku, item?.propertyValue)
        helper?.setText(R.id.tv_goods_price, "¥${item?.price}")
        helper?.setText(R.id.tv_cart_num, "${item?.count}")
        // The market price goes through setTextPrefixOrSuffix, with the money string as prefix and
        // an empty suffix.
        DatabindingAdapters.setTextPrefixOrSuffix(helper?.getView(R.id.tv_market_price), mContext.getString(R.string.money_y), "${item?.marketPrice ?: null}", "", true)

        helper?.addOnClickListener(R.id.iv_reduce)
        helper?.addOnClickListener(R.id.iv_add)
        helper?.addOnClickListener(R.id.deleteView)
    }
}

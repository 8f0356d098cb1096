/*
 * Shows recharge amounts as rows with face value and sale price, and highlights one row chosen by
 * the caller. The chosen position lives in a single field. setSelect stores it and redraws the
 * list. convert compares each row's adapter position with it to pick the pressed or normal
 * background and text colors.
 */
package com.seldanix.finger.adapter.unicom

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seldanix.finger.R
import com.seldanix.finger.bean.unicom.MobileRechargeBean
import com.seldanix.finger.utils.ZjUtils

//话费充值
class MobileRechargeAdapter : BaseQuickAdapter<MobileRechargeBean, BaseViewHolder>(R.layout.item_mobile_recharge) {

    /**
     * Starts at -1, which no adapter position equals, so no row is highlighted until setSelect is
     * called.
     */
    private var mSeletcItem = -1

    override fun convert(helper: BaseViewHolder?, item: MobileRechargeBean) {
        helper?.setText(R.id.tv_money, "¥${item.money}")
        helper?.setText(R.id.tv_sale_price, "售价:¥${ZjUtils.formatNum(item.salePrice, 2)}")
        // If helper were null, the comparison would be false and the calls below would do nothing
        // because of the null-safe calls.
        if (mSeletcItem == helper?.adapterPosition) {
            helper?.setBackgroundRes(R.id.item_layout, R.drawable.recharge_amount_pressed)
            helper?.setTextColor(R.id.tv_money, Color.parseColor("#EB3333"))
            helper?.setTextColor(R.id.tv_sale_price, Color.parseColor("#EB3333"))
        } else {
            helper?.setBackgroundRes(R.id.item_layout, R.drawable.recharge_amount_normal)
            helper?.setTextColor(R.id.tv_money, Color.parseColor("#666666"))
            helper?.setTextColor(R.id.tv_sale_price, Color.parseColor("#666666"))
        }
    }

    fun setSelect(item: Int) {
        this.mSeletcItem = item
        // Redraws every row rather than one, so the row selected before also falls back to the
        // normal style.
        notifyDataSetChanged()
    }
}

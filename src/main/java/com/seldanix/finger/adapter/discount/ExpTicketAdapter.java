/*
 * Binds the ticket entries from CouponSubBean to rows showing title, participant count, store name
 * and address, each after a Chinese label.
 */
package com.seldanix.finger.adapter.discount;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.CouponSubBean;

public class ExpTicketAdapter extends BaseQuickAdapter<CouponSubBean.ListBean, BaseViewHolder> {


    public ExpTicketAdapter() {
        super(R.layout.item_exp_ticket);

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponSubBean.ListBean item) {

        // A leading space goes before the title, and values are concatenated unformatted, so a
        // null field shows as "null".
        helper.setText(R.id.tv_title, " "+item.getTitle());
        helper.setText(R.id.tv_num, "体验人数："+item.getConNum());
        helper.setText(R.id.tv_store_name, "店名："+item.getMchTitle());
        helper.setText(R.id.tv_address, "地址："+item.getAddress());
    }
}

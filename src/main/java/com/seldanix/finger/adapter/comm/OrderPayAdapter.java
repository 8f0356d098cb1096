/*
 * Shows each detail line of an order being paid: title, store name, address and unit price after a
 * yuan sign; the market price view is hidden on every bind, yet its paint still receives the
 * strike-through flag.
 */
package com.seldanix.finger.adapter.comm;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.comm.OrderDetailBean;
import com.seldanix.finger.utils.ZjUtils;

/**
 * 订单详情
 */
public class OrderPayAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.DetailBean,BaseViewHolder> {
    public OrderPayAdapter() {
        super(R.layout.item_order_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.DetailBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_store_name,"店名："+item.getMchTitle());
        helper.setText(R.id.tv_address,"地址："+item.getAddress());
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvPrice.setText("单价:¥"+ZjUtils.formatNum(item.getPrice(),2));
        TextView marketPrice = helper.getView(R.id.tv_market_price);
        marketPrice.setVisibility(View.GONE);
        //市场原价设置中线样式
        marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}

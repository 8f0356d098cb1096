/*
 * Variant of the use-detail rows driven by a mode fixed at construction: price views are hidden
 * and the verification label shown on every bind, and btn_scan appears only in mode 2, for
 * statuses 2 and 4.
 */
package com.seldanix.finger.adapter.comm;

import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.comm.OrderDetailBean;

/**
 * 已验证
 */
public class OrderUsedAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.DetailBean, BaseViewHolder> {

    /**
     * Set once in the constructor; any value other than 2 hides the button for all items.
     */
    private int mType;

    public OrderUsedAdapter(int type) {
        super(R.layout.item_order_detail);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.DetailBean item) {
        helper.setGone(R.id.tv_price, false);
        helper.setGone(R.id.tv_market_label, false);
        helper.setGone(R.id.tv_market_price, false);
        helper.setGone(R.id.tv_verification, true);
        Button btnScan = helper.getView(R.id.btn_scan);
        // In mode 2, status 2 offers a review button and status 4 shows it greyed as evaluated.
        // Every other case hides the button.
        if (mType == 2 && item.getStatus() == 2) {
            btnScan.setVisibility(View.VISIBLE);
            btnScan.setBackgroundResource(R.drawable.green_round_bg_5);
            btnScan.setText("评价");
        } else if (mType == 2 && item.getStatus() == 4) {
            helper.setGone(R.id.tv_verification, true);
            btnScan.setVisibility(View.VISIBLE);
            btnScan.setBackgroundResource(R.drawable.gray_round_bg_5);
            btnScan.setText("已评价");
        } else {
            // Example: an adapter built with type 1 comes here for every item, even one with
            // status 2 or 4.
            btnScan.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_store_name, "店名：" + item.getMchTitle());
        helper.setText(R.id.tv_address, "地址：" + item.getAddress());
        // Registered even while the button is hidden; a view that is gone takes no taps, so no
        // child click arrives then.
        helper.addOnClickListener(R.id.btn_scan);
    }
}

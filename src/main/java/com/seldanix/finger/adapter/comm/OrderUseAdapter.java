/*
 * Shows order detail lines with the price and market-price views hidden, and a single btn_scan
 * button whose colour, text and visibility follow each item's status, beside a tv_verification
 * label. In status 1 a tap on the button opens a CouponQRCodeDialog built from the item's wrote
 * code.
 */
package com.seldanix.finger.adapter.comm;

import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.comm.OrderDetailBean;
import com.seldanix.finger.dialog.CouponQRCodeDialog;

/**
 * 使用订单详情
 */
public class OrderUseAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.DetailBean,BaseViewHolder> {
    public OrderUseAdapter() {
        super(R.layout.item_order_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.DetailBean item) {
        // In BaseViewHolder, setGone with false hides a view and with true shows it.
        helper.setGone(R.id.tv_price,false);
        helper.setGone(R.id.tv_market_label,false);
        helper.setGone(R.id.tv_market_price,false);
        Button btnScan = helper.getView(R.id.btn_scan);
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_store_name,"店名："+item.getMchTitle());
        helper.setText(R.id.tv_address,"地址："+item.getAddress());
        // Registered on every bind, so the host's child-click listener receives taps on the button
        // together with the row position.
        helper.addOnClickListener(R.id.btn_scan);
        // Status 1 offers coupon verification. Status 2 shows the verified label and a review
        // button. Status 4 shows the button greyed with the evaluated label.
        if (item.getStatus() == 1){
            btnScan.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_verification,false);
            btnScan.setBackgroundResource(R.drawable.red_round_bg_5);
            btnScan.setText("扫码验券");
            btnScan.setOnClickListener(v -> {
                // A new dialog is made per tap; turning off cancel-on-touch-outside means a stray
                // tap beside it does not close it.
                CouponQRCodeDialog dialog = new CouponQRCodeDialog(mContext,item.getWroteCode());
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            });
        } else if (item.getStatus() == 2){
            helper.setGone(R.id.tv_verification,true);
            helper.setText(R.id.tv_verification,"已验证券");
            btnScan.setVisibility(View.VISIBLE);
            btnScan.setBackgroundResource(R.drawable.green_round_bg_5);
            btnScan.setText("评价");

        }else if (item.getStatus() == 4){
            helper.setGone(R.id.tv_verification,false);
            btnScan.setVisibility(View.VISIBLE);
            btnScan.setBackgroundResource(R.drawable.gray_round_bg_5);
            btnScan.setText("已评价");
        }else{
            // Other statuses put the verified text into the label but keep it hidden, and hide the
            // button.
            helper.setGone(R.id.tv_verification,false);
            helper.setText(R.id.tv_verification,"已验证券");
            btnScan.setVisibility(View.GONE);
        }
    }
}

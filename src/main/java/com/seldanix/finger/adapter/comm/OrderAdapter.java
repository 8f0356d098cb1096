/*
 * Multi-type list of OrderBean rows: view type 2 uses item_order_layout and shows the activity
 * quantity, and type 1 uses item_order_layout_1 and shows an expiry date. Both types share the
 * name, image, quantity text, total price and a status label with two buttons whose text and
 * visibility follow the order status. Button taps leave through the child-click mechanism, so the
 * host tells actions apart by button id and the item's status.
 */
package com.seldanix.finger.adapter.comm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.commonlib.utils.ZLoger;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.comm.OrderBean;
import com.seldanix.finger.utils.ZjUtils;

import java.util.List;

public class OrderAdapter extends BaseMultiItemQuickAdapter<OrderBean,BaseViewHolder> {

    public OrderAdapter(List<OrderBean> data) {
        super(data);
        // Maps each item type that OrderBean reports to its layout; the holder's view type then
        // equals these keys.
        addItemType(2, R.layout.item_order_layout);
        addItemType(1,R.layout.item_order_layout_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        TextView tvstate = helper.getView(R.id.tv_state);
        Button btnDelete = helper.getView(R.id.btn_delete);
        Button btnEvaluate = helper.getView(R.id.btn_evaluate);
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNum = helper.getView(R.id.tv_num);
        // The quantity label always reads 1, whatever the order holds.
        tvNum.setText("数量："+1);
        tvName.setText(item.getTitle());
        ImageUtils.loadImage(ivGoods,item.getImg(),5);
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvPrice.setText("总价："+ ZjUtils.formatNum(item.getTotalAmount(),2));

        // Switches on the holder's view type, so each branch only touches a view belonging to that
        // type's layout.
        switch (helper.getItemViewType()){
            case 2:
                helper.setText(R.id.tv_num_goods, String.valueOf(item.getActivityNum()));
                break;

            case 1:
                TextView tvPeriod = helper.getView(R.id.tv_period);
                tvPeriod.setText("有效期:" + TimeUtils.longToString(item.getEndDate(),"yyyy-MM-dd"));
                break;
        }

        // Every branch sets the label and both buttons, because a recycled row keeps the previous
        // item's state. Status 2 hides delete and shows use; 1 shows cancel and pay; 4 shows
        // delete, plus review unless the coupon type is 2; 7, 6 and 9 show only delete. Any other
        // status reads as deleted with both buttons hidden.
        if (item.getStatus() == 2){
            tvstate.setText("待使用");
            btnDelete.setVisibility(View.GONE);
            btnEvaluate.setText("使用");
            btnEvaluate.setVisibility(View.VISIBLE);
        }else if (item.getStatus() == 1){
            tvstate.setText("待付款");
            btnDelete.setVisibility(View.VISIBLE);
            btnDelete.setText("取消订单");
            ZLoger.e("time "+item.getEndDate());
            ZLoger.e("time "+System.currentTimeMillis()/1000);
            btnEvaluate.setText("付款");
            btnEvaluate.setVisibility(View.VISIBLE);
        }else if (item.getStatus() == 4){
            tvstate.setText("已使用");
            btnDelete.setVisibility(View.VISIBLE);
            btnDelete.setText("删除");
            if (item.getCouponType() == 2){
                btnEvaluate.setVisibility(View.GONE);
            }else {
                btnEvaluate.setText("评价");
                btnEvaluate.setVisibility(View.VISIBLE);
            }
        }else if (item.getStatus() == 7){
            tvstate.setText("已取消");
            btnDelete.setVisibility(View.VISIBLE);
            btnDelete.setText("删除");
            btnEvaluate.setVisibility(View.GONE);
        }else if (item.getStatus() == 6){
            tvstate.setText("已过期");
            btnDelete.setVisibility(View.VISIBLE);
            btnDelete.setText("删除");
            btnEvaluate.setVisibility(View.GONE);
        }else if (item.getStatus() == 9){
            tvstate.setText("已评价");
            btnDelete.setVisibility(View.VISIBLE);
            btnDelete.setText("删除");
            btnEvaluate.setVisibility(View.GONE);
        }else {
            tvstate.setText("已删除");
            btnDelete.setVisibility(View.GONE);
            btnEvaluate.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.btn_delete);
        helper.addOnClickListener(R.id.btn_evaluate);

    }
}

/*
 * Renders BillDetailInfoBean key/value pairs into item_bill_detail rows. It turns raw values into
 * display text by column name: state labels chosen by the style given to the constructor,
 * timestamps formatted as dates, and pay-type codes mapped to names. Any other column shows its
 * raw value.
 */
package com.seldanix.finger.adapter.asset;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.asset.BillDetailInfoBean;

public class BillDetailAdapter extends BaseQuickAdapter<BillDetailInfoBean, BaseViewHolder> {

    /**
     * Chosen once at construction; it only affects how the "state" column is labelled.
     */
    private int mStyle;

    public BillDetailAdapter(int style) {
        super(R.layout.item_bill_detail);
        this.mStyle = style;
    }


    @Override
    protected void convert(BaseViewHolder holder, BillDetailInfoBean bean) {
        holder.setText(R.id.tv_name, bean.getKey());
        // getColumn() must be non-null, because equals is called on it directly; getValue() is
        // likewise dereferenced by the state and payType branches.
        if (bean.getColumn().equals("state")) {
            // In every style the value "1" means in progress, and any other value means finished.
            if (1 == mStyle) { // 状态 1:审核中 其他:到账
                holder.setText(R.id.tv_value, bean.getValue().equals("1") ? "审核中" : "到账");
            } else if (2 == mStyle) {//充值 1:充值中 其他:已完成
                holder.setText(R.id.tv_value, bean.getValue().equals("1") ? "充值中" : "已完成");
            } else { //1:支付中 其他:支付成功
                holder.setText(R.id.tv_value, bean.getValue().equals("1") ? "支付中" : "支付成功");
            }
        } else if (bean.getColumn().equals("addTime")) {
            if (StringUtils.isEmpty(bean.getValue())) {
                holder.setText(R.id.tv_value, "未知");
            } else {
                // The value is parsed as a long timestamp, so a non-numeric string throws
                // NumberFormatException.
                holder.setText(R.id.tv_value, TimeUtils.longToString(Long.parseLong(bean.getValue()), "yyyy-MM-dd HH:mm:ss"));
            }
        } else if (bean.getColumn().equals("finishTime")) {
            // Unlike addTime, a finishTime of "0" also counts as unknown, because a zero timestamp
            // would format as a real date.
            if (StringUtils.isEmpty(bean.getValue()) || bean.getValue().equals("0")) {
                holder.setText(R.id.tv_value, "未知");
            } else {
                holder.setText(R.id.tv_value, TimeUtils.longToString(Long.parseLong(bean.getValue()), "yyyy-MM-dd HH:mm:ss"));
            }
        } else if (bean.getColumn().equals("payType")) {
            // "1" and "2" map to the two payment channels, and any other code shows as unpaid.
            if (bean.getValue().equals("1")) {
                holder.setText(R.id.tv_value, "微信");
            } else if (bean.getValue().equals("2")) {
                holder.setText(R.id.tv_value, "支付宝");
            } else {
                holder.setText(R.id.tv_value, "未支付");
            }
        } else {
            // Columns with no special rule are shown unchanged.
            holder.setText(R.id.tv_value, bean.getValue());
        }
    }
}

/*
 * Shows filter labels as strings in item_bill_filter rows. The row at mSelectItem gets a red
 * background with white text, and every other row gets a gray background with gray text.
 */
package com.seldanix.finger.adapter.asset;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;

public class FilterBillAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0 by int default, so the first label is highlighted before any call to
     * setSelectItem.
     */
    private int mSelectItem;

    public FilterBillAdapter() {
        super(R.layout.item_bill_filter);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {

        holder.setText(R.id.tv_name, s);

        // Both branches set the background and the text color, because a recycled view may still
        // carry the other style.
        if (mSelectItem == holder.getAdapterPosition()) {
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.white));
            holder.setBackgroundRes(R.id.root_layout, R.drawable.red_round_bg_5);
        } else {
            holder.setBackgroundRes(R.id.root_layout, R.drawable.gray_rect_bg_5);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.gray6));
        }
    }

    /**
     * Rebinds every row so the old highlight is cleared along with the new one applied.
     */
    public void setSelectItem(int position) {
        this.mSelectItem = position;
        notifyDataSetChanged();
    }
}

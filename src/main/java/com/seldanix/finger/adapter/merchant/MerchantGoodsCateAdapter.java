/*
 * Shows goods category names as single-line rows. The chosen row gets a white background and green
 * text, the others a grey background and grey text. setSelectItem moves the choice and redraws all
 * rows.
 */
package com.seldanix.finger.adapter.merchant;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.MerchantGoodsCateBean;

public class MerchantGoodsCateAdapter extends BaseQuickAdapter<MerchantGoodsCateBean.RecordsBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any setSelectItem call.
     */
    private int mSelectItem = 0;

    public MerchantGoodsCateAdapter() {
        super(R.layout.item_category_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantGoodsCateBean.RecordsBean item) {
        TextView nameTextView = helper.getView(R.id.nameTextView);
        // setTextSize with a plain float uses scaled pixels. setLines(1) fixes each row to one
        // line of height, and both are reapplied on every bind.
        nameTextView.setTextSize(12);
        nameTextView.setLines(1);
        nameTextView.setText(item.getName());
        if (mSelectItem == helper.getAdapterPosition()) {
            nameTextView.setBackgroundColor(Color.parseColor("#ffffff"));
            nameTextView.setTextColor(Color.parseColor("#4BC63C"));
        } else {
            nameTextView.setBackgroundColor(Color.parseColor("#EAEAEA"));
            nameTextView.setTextColor(Color.parseColor("#999999"));
        }
    }

    public void setSelectItem(int selectItem) {
        mSelectItem = selectItem;
        notifyDataSetChanged();
    }
}

/*
 * Lists categories with an optional count and one highlighted row. setSelectItem records the
 * position and redraws all rows, so the name and count turn green for that row and grey for the
 * rest.
 */
package com.seldanix.finger.adapter.merchant;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.CategoryBean;

public class MerchantCateAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    public MerchantCateAdapter() {
        super(R.layout.item_category);
    }

    /**
     * -1 means no row is selected, since adapter positions start at 0.
     */
    private int mSelectItem = -1;

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.nameTextView, item.getTitle());
        TextView numberTextView = helper.getView(R.id.numTextView);
        // The count view is hidden on every bind, so the count text set below is not visible here.
        numberTextView.setVisibility(View.GONE);
        // A count of 0 or more is wrapped in full-width brackets, e.g. 5 becomes "（5）"; a negative
        // count clears the text.
        if (item.getCount() > -1) {
            numberTextView.setText("（" + item.getCount() + "）");
        } else {
            numberTextView.setText("");
        }

        if (helper.getAdapterPosition() == mSelectItem) {
            helper.setTextColor(R.id.nameTextView, Color.parseColor("#4BC63C"));
            helper.setTextColor(R.id.numTextView, Color.parseColor("#4BC63C"));
        } else {
            helper.setTextColor(R.id.nameTextView, Color.parseColor("#666666"));
            helper.setTextColor(R.id.numTextView, Color.parseColor("#999999"));
        }
    }

    public void setSelectItem(int selectItem) {
        mSelectItem = selectItem;
        notifyDataSetChanged();
    }
}

/*
 * Binds category rows that show a title and an optional count, and colours the row whose adapter
 * position matches the stored selection red while the others use grey; setSelectItem changes the
 * selection and redraws every row.
 */
package com.seldanix.finger.adapter.discount;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.CategoryBean;

public class CategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    /**
     * Selected adapter position; -1 matches no row, so nothing is red until setSelectItem is
     * called.
     */
    private int mSelectItem = -1;

    public CategoryAdapter() {
        super(R.layout.item_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.nameTextView, item.getTitle());

        TextView tvNum = helper.getView(R.id.numTextView);
        tvNum.setVisibility(View.GONE);
        // Any count of -1 or below clears the text, while for example a count of 3 gives "（3）".
        if(item.getCount()>-1){
            tvNum.setText("（"+ item.getCount()+"）");
        }else{
            tvNum.setText("");
        }
        if (helper.getAdapterPosition() == mSelectItem) {
            helper.setTextColor(R.id.nameTextView, Color.parseColor("#FF1818"));
            helper.setTextColor(R.id.numTextView, Color.parseColor("#FF1818"));
        } else {
            helper.setTextColor(R.id.nameTextView, Color.parseColor("#666666"));
            helper.setTextColor(R.id.numTextView, Color.parseColor("#999999"));
        }
    }

    public void setSelectItem(int position){
        mSelectItem = position;
        notifyDataSetChanged();
    }
}

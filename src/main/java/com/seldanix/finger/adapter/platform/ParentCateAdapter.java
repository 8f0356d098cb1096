/*
 * Binds CategoryBean parents to item_category_layout rows showing the title. The row whose adapter
 * position equals mSelectItem gets a white background, and every other row gets light grey.
 */
package com.seldanix.finger.adapter.platform;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.CategoryBean;

/**
 * 平台预约父类目录
 */
public class ParentCateAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    private int mSelectItem = 0;

    public ParentCateAdapter() {
        super(R.layout.item_category_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryBean bean) {
        TextView tvName = holder.getView(R.id.nameTextView);
        tvName.setText(bean.getTitle());
        // For example, after setSelectItem(2), row 2 is drawn #ffffff and rows 0, 1, 3 and so on
        // are drawn #EEEEEE. Row 0 is highlighted until setSelectItem is first called.
        if (mSelectItem == holder.getAdapterPosition()) {
            tvName.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            tvName.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
    }

    /**
     * A full refresh is needed because the row that was highlighted before must also be rebound to
     * lose its white background.
     */
    public void setSelectItem(int mSelectItem) {
        this.mSelectItem = mSelectItem;
        this.notifyDataSetChanged();
    }
}

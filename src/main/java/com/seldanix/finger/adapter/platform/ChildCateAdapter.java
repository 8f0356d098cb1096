/*
 * Binds each CategoryBean to an item_child_cate row, shown as a CheckBox labelled with the bean's
 * title and checked from the bean's own isCheck flag.
 */
package com.seldanix.finger.adapter.platform;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.CategoryBean;

/**
 * 平台预约子类目录
 */
public class ChildCateAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    private int mSelectItem = 0;

    public ChildCateAdapter() {
        super(R.layout.item_child_cate);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryBean categoryBean) {
        CheckBox cbCate = holder.getView(R.id.cb_cate);
        // The checked state is read from the bean on every bind, so a toggle shows up only once
        // the bean is updated and the row is rebound.
        cbCate.setChecked(categoryBean.isCheck());
        cbCate.setText(categoryBean.getTitle());
    }

    /**
     * Stores the given index, then calls notifyDataSetChanged so every visible row is bound again.
     */
    public void setSelectItem(int mSelectItem) {
        this.mSelectItem = mSelectItem;
        this.notifyDataSetChanged();
    }
}

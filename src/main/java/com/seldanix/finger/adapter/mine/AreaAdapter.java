/*
 * Binds strings to item_area_layout rows without writing anything into the row views.
 */
package com.seldanix.finger.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;

public class AreaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AreaAdapter() {
        super(R.layout.item_area_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


    }

}

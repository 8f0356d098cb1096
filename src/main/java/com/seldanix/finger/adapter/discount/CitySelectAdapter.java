/*
 * Binds city entries to rows of the item_city_select layout, where each row shows only the city
 * name and the adapter keeps no selection or other state.
 */
package com.seldanix.finger.adapter.discount;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.CityBean;

public class CitySelectAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    public CitySelectAdapter() {
        super(R.layout.item_city_select);

    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_name, item.getName());

    }
}

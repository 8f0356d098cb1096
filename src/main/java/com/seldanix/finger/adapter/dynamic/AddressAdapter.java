/*
 * Binds each point-of-interest search result to an item_nearby_location row, putting the result's
 * name into tv_street and its address into tv_address.
 */
package com.seldanix.finger.adapter.dynamic;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;

public class AddressAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public AddressAdapter() {
        super(R.layout.item_nearby_location);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.tv_street, item.name);
        helper.setText(R.id.tv_address, item.address);
    }
}

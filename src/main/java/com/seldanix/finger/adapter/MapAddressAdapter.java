/*
 * Lists map search results (PoiInfo), showing each place's name and address, and shows a selection
 * marker only on the selected row.
 */
package com.seldanix.finger.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;

public class MapAddressAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {
    /**
     * Index of the selected row; it starts at 0, so the first result is marked until setSelectItem
     * is called.
     */
    private int mSelectItem = 0;

    public MapAddressAdapter() {
        super(R.layout.item_map_address_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(com.seldanix.commonlib.R.id.tv_location, item.getAddress());
        helper.setText(R.id.tv_address, item.getName());
        // setGone with true shows the marker and false hides it, so exactly the row at mSelectItem
        // shows it.
        if (helper.getAdapterPosition() == mSelectItem) {
            helper.setGone(R.id.chose_location, true);
        } else {
            helper.setGone(R.id.chose_location, false);
        }
    }

    public void setSelectItem(int position) {
        mSelectItem = position;
        // Rebinds every row so that both the old and the new selection update.
        notifyDataSetChanged();
    }
}

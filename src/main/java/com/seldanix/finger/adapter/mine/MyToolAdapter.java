/*
 * Fills item_my_tool rows from MineOptionBan entries: the icon resource id goes to iv_icon and the
 * name to tv_name, with no click wiring here.
 */
package com.seldanix.finger.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.MineOptionBan;

public class MyToolAdapter extends BaseQuickAdapter<MineOptionBan, BaseViewHolder> {

    public MyToolAdapter() {
        super(R.layout.item_my_tool);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineOptionBan item) {
        helper.setImageResource(R.id.iv_icon, item.getIcon());
        helper.setText(R.id.tv_name, item.getName());
    }
}

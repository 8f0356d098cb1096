/*
 * Binds each option bean to a row showing its name and an icon. The icon is used as a drawable
 * resource id through setImageResource.
 */
package com.seldanix.finger.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.MineOptionBan;

public class MineAdapter extends BaseQuickAdapter<MineOptionBan, BaseViewHolder> {
    public MineAdapter() {
        super(R.layout.item_mine_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineOptionBan item) {
        helper.setText(R.id.tv_item_name, item.getName());
        helper.setImageResource(R.id.iv_icon, item.getIcon());
    }
}

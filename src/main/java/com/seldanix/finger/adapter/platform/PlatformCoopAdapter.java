/*
 * Shows each String in the list as the text of btn_platform in an item_platform_layout row;
 * binding reads nothing but the string.
 */
package com.seldanix.finger.adapter.platform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;

/**
 * 平台预约合作平台
 */
public class PlatformCoopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int mSelectItem;

    public PlatformCoopAdapter() {
        super(R.layout.item_platform_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.btn_platform, s);
    }
}

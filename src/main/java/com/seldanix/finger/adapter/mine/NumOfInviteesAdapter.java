/*
 * Lists invited users in item_number_invitees rows, each showing the formatted phone number, the
 * nickname and the add time as yyyy-MM-dd.
 */
package com.seldanix.finger.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.mine.InviteesNumBean;

public class NumOfInviteesAdapter extends BaseQuickAdapter<InviteesNumBean, BaseViewHolder> {

    public NumOfInviteesAdapter() {
        super(R.layout.item_number_invitees);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteesNumBean item) {
        // Each item must carry userMain, and the nickname line also needs its userInfo, since the
        // getters are chained.
        helper.setText(R.id.tv_mobile, StringUtils.formatMobile(item.getUserMain().getPhone()));
        helper.setText(R.id.tv_name, item.getUserMain().getUserInfo().getNickname());
        // addTime is treated as seconds: 86400 becomes 86,400,000 ms before formatting.
        helper.setText(R.id.tv_time, TimeUtils.longToString(item.getAddTime() * 1000L, "yyyy-MM-dd"));
    }
}

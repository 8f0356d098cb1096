package com.netease.nim.uikit.business.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.team.model.ComplaintBean;

/**
 * Complaint reasons for a team; any number may be checked, each bean carrying its own mark.
 */
public class ComplaintAdapter extends BaseQuickAdapter<ComplaintBean, BaseViewHolder> {

    public ComplaintAdapter() {
        super(R.layout.item_event_complaint);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintBean item) {
        helper.setText(R.id.tv_reason, item.getName());
        helper.setImageResource(R.id.iv_complaint, item.isSelect() ? R.drawable.ic_complaint_checked : R.drawable.ic_complaint_normal);
    }
}

/*
 * Shows each income detail record as a date, a detail style and an amount.
 */
package com.seldanix.finger.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.mine.IncomeDeatilBean;

public class IncomeDetailAdapter extends BaseQuickAdapter<IncomeDeatilBean, BaseViewHolder> {
    public IncomeDetailAdapter() {
        super(R.layout.item_income_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDeatilBean item) {
        // addTime is treated as seconds and multiplied by 1000L into milliseconds, e.g. 86400
        // becomes 86400000, before TimeUtils formats it as year-month-day.
        helper.setText(R.id.tv_time, TimeUtils.longToString(item.getAddTime()*1000L,"yyyy-MM-dd"));
        helper.setText(R.id.tv_type,item.getDetailStyle());
        helper.setText(R.id.tv_amount,item.getFree()+"");
    }
}

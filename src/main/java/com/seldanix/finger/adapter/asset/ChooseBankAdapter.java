/*
 * Lists each BankListBean's bank name in an item_bank_name row. The adapter keeps no selection
 * state, so click handling is left to whatever attaches listeners to it.
 */
package com.seldanix.finger.adapter.asset;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.asset.BankListBean;

//选择银行adapter
public class ChooseBankAdapter extends BaseQuickAdapter<BankListBean, BaseViewHolder> {


    public ChooseBankAdapter() {
        super(R.layout.item_bank_name);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankListBean bean) {

        holder.setText(R.id.tv_name, bean.getBankName());

    }
}

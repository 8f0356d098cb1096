/*
 * Lists each BankTypeBean's name in an item_bank_name row, the same layout ChooseBankAdapter uses.
 * It keeps no selection state.
 */
package com.seldanix.finger.adapter.asset;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.asset.BankTypeBean;

//选择银行类型adapter
public class ChooseBankTypeAdapter extends BaseQuickAdapter<BankTypeBean, BaseViewHolder> {


    public ChooseBankTypeAdapter() {
        super(R.layout.item_bank_name);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankTypeBean bean) {
        holder.setText(R.id.tv_name, bean.getName());
    }
}

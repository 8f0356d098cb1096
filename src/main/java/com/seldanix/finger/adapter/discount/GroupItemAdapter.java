/*
 * Binds group-deal detail lines to rows with a title, a price followed by 元 and an optional
 * message, and the tv_num field is cleared on every bind.
 */
package com.seldanix.finger.adapter.discount;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.GroupDetailBean;

public class GroupItemAdapter extends BaseQuickAdapter<GroupDetailBean.DetailListBean, BaseViewHolder> {

    public GroupItemAdapter() {
        super(R.layout.item_group_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailBean.DetailListBean item) {
        helper.setText(R.id.tv_name, item.getTitle());//团购标题
        helper.setText(R.id.tv_num, "");
        helper.setText(R.id.tv_price, item.getPrice()+"元");
        TextView textView= helper.getView(R.id.tv_msg);
        // Lets a long message scroll inside its own TextView.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Visibility is set in both branches because a recycled row may carry the previous item's
        // visibility, and an empty message hides the view.
        if(StringUtils.isEmpty(item.getMsg())){
            textView.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getMsg());
        }
    }
}

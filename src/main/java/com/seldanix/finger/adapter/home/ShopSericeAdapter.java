/*
 * Renders each shop service as one text view. Every bind sets its icon through
 * Utils.setTextTopDrawable, its name, a rounded white background and gray6 text colour, so
 * recycled rows keep no earlier look.
 */
package com.seldanix.finger.adapter.home;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.ShopServiceBean;

public class ShopSericeAdapter extends BaseQuickAdapter<ShopServiceBean, BaseViewHolder> {
    public ShopSericeAdapter() {
        super(R.layout.item_shop_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopServiceBean item) {
        TextView textView = helper.getView(R.id.tv_service);
        // getIcon gives an int that is passed with the text view to Utils.setTextTopDrawable.
        int icon = item.getIcon();
        Utils.setTextTopDrawable(textView, icon);
        textView.setText(item.getName());
        textView.setBackgroundResource(R.drawable.white_round_bg_5);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.gray6));
    }
}

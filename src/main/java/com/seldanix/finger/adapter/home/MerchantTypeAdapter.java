/*
 * Binds merchant beans to item_mercahent_type rows, filling in the logo, title, distance and
 * category title, and sets the price view's paint to strike-through.
 */
package com.seldanix.finger.adapter.home;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.MerchantInfoBean;

public class MerchantTypeAdapter extends BaseQuickAdapter<MerchantInfoBean, BaseViewHolder> {
    public MerchantTypeAdapter() {
        super(R.layout.item_mercahent_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantInfoBean item) {
        ImageUtils.loadImage((ImageView) helper.getView(R.id.iv_mh),item.getLogo(),5);
        helper.setText(R.id.tv_mh_name,item.getTitle());
        // The distance is shown in its string form followed by "km", e.g. a distance of 3 shows as
        // "3km".
        helper.setText(R.id.tv_address,item.getDistance()+"km");
        helper.setText(R.id.tv_type,item.getCategoryTitle());

        TextView textView = helper.getView(R.id.tv_price);
        // setFlags replaces the paint's existing flags with strike-through plus anti-aliasing; no
        // text is written to this view here.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    }
}

/*
 * Binds package coupons to rows showing cover, title, number of included items, a struck-through
 * reference price and the sale price, and registers the buy button so its taps reach the adapter's
 * child-click listener.
 */
package com.seldanix.finger.adapter.discount;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.CouponBean;
import com.seldanix.finger.utils.ZjUtils;

public class PackageAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {


    public PackageAdapter() {
        super(R.layout.item_packagelist_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        ImageView imageView = helper.getView(R.id.iv_coupon);
        // Counts the comma-separated ids from getMaIds, so empty gives 0 and "3,7,9" gives 3,
        // shown as "3种".
        int length= 0;
        if(!StringUtils.isEmpty(item.getMaIds())){
            length  =item.getMaIds().split(",").length;
        }
        ImageUtils.loadImage(imageView,item.getCover(),-1);
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,length+"种");
            TextView view= helper.getView(R.id.tv_market_price);
        view.setText(ZjUtils.formatNum(item.getCountPrice(),1));
        // The strike-through flag is OR-ed into the existing paint flags so that any flags already
        // set stay in place.
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_price,"¥"+ZjUtils.formatNum(item.getTotalPrice(),2));

        helper.addOnClickListener(R.id.btn_buy);



    }
}

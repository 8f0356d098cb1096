/*
 * Binds coupon beans to item_home_coupon rows. Each bind writes the title and the total price,
 * loads the cover image, and shows the count price struck through, both prices prefixed with the
 * yuan sign.
 */
package com.seldanix.finger.adapter.home;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.CouponBean;

public class HomeCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public HomeCouponAdapter() {
        super(R.layout.item_home_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {

         helper.setText(R.id.iv_coupon_name,item.getTitle());
         helper.setText(R.id.iv_coupon_price,"¥"+item.getTotalPrice());
         ImageUtils.loadImage((ImageView) helper.getView(R.id.iv_coupon),item.getCover(),15);

         TextView oPrice = helper.getView(R.id.tv_o_price);
         oPrice.setText("¥"+item.getCountPrice());
         // setFlags replaces the paint's existing flags rather than adding to them, so
         // anti-aliasing is passed again alongside strike-through.
         oPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    }
}

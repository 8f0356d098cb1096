/*
 * Binds coupons to rows that show the title, the total price after a yen sign, and a cover image
 * loaded through ImageUtils.
 */
package com.seldanix.finger.adapter.discount;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.CouponBean;

public class DCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public DCouponAdapter() {
        super(R.layout.item_dcoupon_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tv_item, item.getTitle());
        // The price is concatenated as it comes from getTotalPrice, without the ZjUtils.formatNum
        // call that the other adapters here use.
        helper.setText(R.id.tv_price,"¥"+item.getTotalPrice());
        ImageUtils.loadImage((ImageView) helper.getView(R.id.iv_bg), item.getCover(), 5);



    }
}

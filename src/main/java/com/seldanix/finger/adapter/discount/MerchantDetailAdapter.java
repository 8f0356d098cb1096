/*
 * Binds a merchant's coupon entries to rows showing cover, title and price, and blanks the
 * tv_market_price and tv_cons fields on every bind.
 */
package com.seldanix.finger.adapter.discount;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.MerchantDetailBean;
import com.seldanix.finger.utils.ZjUtils;

public class MerchantDetailAdapter extends BaseQuickAdapter<MerchantDetailBean.DataBean.CouponListBean, BaseViewHolder> {


    public MerchantDetailAdapter() {
        super(R.layout.item_merchant_detial);

    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantDetailBean.DataBean.CouponListBean item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        ImageUtils.loadImage(imageView,item.getCover(),7);
        helper.setText(R.id.tv_name,item.getTitle());
        // The price goes through ZjUtils.formatNum with the argument 2, the same call
        // PackageAdapter uses for its sale price, and is then prefixed with ¥.
        helper.setText(R.id.tv_price,"¥"+ ZjUtils.formatNum(item.getPrice(),2));
        helper.setText(R.id.tv_market_price,"");
        helper.setText(R.id.tv_cons,"");

    }
}

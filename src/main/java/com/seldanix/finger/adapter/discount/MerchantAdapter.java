/*
 * Binds merchant summaries to list rows showing the logo, name, district name, category title and
 * distance in kilometres.
 */
package com.seldanix.finger.adapter.discount;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.SizeUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.MerchantInfoBean;

public class MerchantAdapter extends BaseQuickAdapter<MerchantInfoBean, BaseViewHolder> {


    public MerchantAdapter() {
        super(R.layout.item_merchant);

    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantInfoBean item) {

        ImageView imageView = helper.getView(R.id.iv_icon);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);

        // The third argument is 5 dp converted to pixels with the adapter context, so it scales
        // with screen density.
        ImageUtils.loadImage(imageView, item.getLogo(), SizeUtils.dp2px(mContext, 5));
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_address, item.getDname());
        helper.setText(R.id.tv_type, item.getCategoryTitle());
        // The distance is appended unrounded with a km suffix, so 1.2 becomes "1.2km".
        helper.setText(R.id.tv_km, item.getDistance() + "km");
    }
}

/*
 * Fills each merchant row with name, district name, joined category titles, distance in km and
 * logo, and registers the pay-type view for child clicks. getCategoryName collapses the merchant's
 * category list into one string for the type label.
 */
package com.seldanix.finger.adapter.home;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.MerchantInfoBean;

import java.util.List;

public class NearbyMerchantAdapter extends BaseQuickAdapter<MerchantInfoBean, BaseViewHolder> {
    public NearbyMerchantAdapter() {
        super(R.layout.item_merchant);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantInfoBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_address, item.getDname());

        helper.setText(R.id.tv_type, getCategoryName(item.getCategory()));
        helper.setText(R.id.tv_distance, item.getDistance()+"km");

        RatingBar mRatingBar = helper.getView(R.id.ratingBar);
        ImageUtils.loadImage((ImageView) helper.getView(R.id.iv_icon),item.getLogo(),5);
        // Taps on tv_pay_type go to the adapter's child-click listener with this row's position,
        // not to the item click listener.
        helper.addOnClickListener(R.id.tv_pay_type);


    }

    /**
     * Joins category titles with single spaces and no trailing space: titles A, B and C give "A B
     * C", and an empty list gives "". The list must be non-null.
     */
    private String getCategoryName(List<MerchantInfoBean.CategoryBean> categoryBeans){
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < categoryBeans.size(); i++) {
            MerchantInfoBean.CategoryBean categoryBean = categoryBeans.get(i);
            if (i == categoryBeans.size()-1){
                builder.append(categoryBean.getCategoryTitle());
            } else {
                builder.append(categoryBean.getCategoryTitle()).append(" ");
            }
        }
        return builder.toString();
    }
}

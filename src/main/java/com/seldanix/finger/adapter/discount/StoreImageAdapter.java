/*
 * Binds store image URLs to rows that each hold one ImageView, loading each URL through ImageUtils
 * with 5 as the third argument and keeping no other state.
 */
package com.seldanix.finger.adapter.discount;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;

public class StoreImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public StoreImageAdapter() {
        super(R.layout.item_merchant_image);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        ImageUtils.loadImage(imageView, item, 5);


    }
}

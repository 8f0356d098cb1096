/*
 * Shows each MediaListBean as an item_dynamic_image row, passing the item's media path to
 * ImageUtils.loadImage to fill the iv_pic view.
 */
package com.seldanix.finger.adapter.comm;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.dynamic.MediaListBean;

public class DynamicImageAdpater extends BaseQuickAdapter<MediaListBean,BaseViewHolder> {

    public DynamicImageAdpater() {
        super(R.layout.item_dynamic_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaListBean item) {
        ImageUtils.loadImage((ImageView) helper.getView(R.id.iv_pic),item.getMediaPath(),1);
    }
}

/*
 * Binds DocumentBean entries to item_credcard_layout rows. The name goes into nameTextView, and a
 * non-empty URL is loaded into iv_pic through ImageUtils.loadImage with the extra argument 5.
 */
package com.seldanix.finger.adapter.platform;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.DocumentBean;

/**
 * 证件列表适配器
 */
public class DocumentListAdapter extends BaseQuickAdapter<DocumentBean, BaseViewHolder> {

    public DocumentListAdapter() {
        super(R.layout.item_credcard_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, DocumentBean documentItem) {
        // RecyclerView reuses row views, so without the clear a row with no URL would go on
        // showing the picture left by the last row bound to it.
        ImageView ivPic = holder.getView(R.id.iv_pic);
        holder.setText(R.id.nameTextView, documentItem.getName());
        // With an empty URL nothing is loaded and ivPic is cleared.
        if (!StringUtils.isEmpty(documentItem.getUrl()))
            ImageUtils.loadImage(ivPic, documentItem.getUrl(), 5);
        else
            Glide.with(ivPic).clear(ivPic);
    }
}

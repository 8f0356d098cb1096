/*
 * Declares a string adapter over item_comment_image whose convert binds nothing, so every row
 * shows the layout exactly as inflated, regardless of its string.
 */
package com.seldanix.finger.adapter.comm;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.finger.R;

public class CommentHeadAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public CommentHeadAdapter() {
        super(R.layout.item_comment_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}

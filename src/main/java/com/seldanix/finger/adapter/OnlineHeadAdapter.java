/*
 * Shows a row of identity avatars and marks only the selected one with an online badge.
 */
package com.seldanix.finger.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.mine.IdentityBean;

public class OnlineHeadAdapter extends BaseQuickAdapter<IdentityBean, BaseViewHolder> {
    /**
     * Selected index; it is 0 at start, so the first avatar is marked.
     */
    private int mSelectItem = 0;

    public OnlineHeadAdapter() {
        super(R.layout.item_head_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdentityBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_head);
        // The avatar comes from the bean's head image address and is loaded with radius 0.
        ImageUtils.loadImage(imageView, item.getHeadPronImg(), 0);
        if (helper.getAdapterPosition() == mSelectItem) {
            helper.setGone(R.id.iv_online, true);
        } else {
            helper.setGone(R.id.iv_online, false);
        }
    }

    public void setSelectItem(int position) {
        mSelectItem = position;
        // Refreshes all rows so the badge moves from the old avatar to the new one.
        notifyDataSetChanged();
    }
}

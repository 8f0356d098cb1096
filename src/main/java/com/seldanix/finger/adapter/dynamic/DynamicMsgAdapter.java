/*
 * Binds NewDynamicBean items to item_dynamic_msg rows, loading the avatar from getHeadPronImg into
 * iv_head_1 and the nickname into tv_name.
 */
package com.seldanix.finger.adapter.dynamic;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.dynamic.NewDynamicBean;

public class DynamicMsgAdapter extends BaseQuickAdapter<NewDynamicBean, BaseViewHolder> {

    public DynamicMsgAdapter() {
        // Every row inflates this single layout.
        super(R.layout.item_dynamic_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDynamicBean item) {
        ImageView imageView1 = helper.getView(R.id.iv_head_1);
        ImageView imageView2 = helper.getView(R.id.iv_head_2);
        ImageUtils.loadImage(imageView1, item.getHeadPronImg(), 0);
        helper.setText(R.id.tv_name, item.getNickname());
    }
}

/*
 * Binds each ChooseReceiverBean to a receiver row that shows its nick and a head image. Where the
 * image comes from depends on the bean's type and on whether it has an avatar string.
 */
package com.netease.nim.uikit.business.session.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.bean.ChooseReceiverBean;
import com.seldanix.commonlib.utils.ImageUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.string.StringUtil;

public class ChooseReceiverAdapter extends BaseQuickAdapter<ChooseReceiverBean, BaseViewHolder> {

    public ChooseReceiverAdapter() {
        super(R.layout.item_choose_sender);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseReceiverBean item) {
        HeadImageView headImageView = helper.getView(R.id.iv_head);
        helper.setText(R.id.tv_nick, item.getNick());
        // Type 1 always goes through ImageUtils, even when the avatar is empty. Any other type
        // shows the bundled group drawable when the avatar is empty, and otherwise loads the
        // avatar the same way as type 1.
        if (item.getType() == 1) { //用户
            ImageUtils.loadImage(headImageView, item.getAvatar(), 1);
        } else {
            if (StringUtil.isEmpty(item.getAvatar())) {
                headImageView.setImageResource(R.drawable.nim_avatar_group);
            } else {
                ImageUtils.loadImage(headImageView, item.getAvatar(), 1);
            }
        }
    }
}

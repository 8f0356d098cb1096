/*
 * Binds each ChooseReceiverBean to an item_choose_sender row, setting the nickname text and
 * filling the HeadImageView from the item's avatar.
 */
package com.seldanix.finger.adapter.chat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.bean.ChooseReceiverBean;
import com.seldanix.finger.R;
import com.seldanix.finger.utils.DatabindingAdapters;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.string.StringUtil;

public class ChooseReceiverAdapter extends BaseQuickAdapter<ChooseReceiverBean,BaseViewHolder> {

    public ChooseReceiverAdapter(){
        super(R.layout.item_choose_sender);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseReceiverBean item) {
        HeadImageView imageView = helper.getView(R.id.iv_head);

        helper.setText(R.id.tv_nick,item.getNick());
        // Type 1 items always load their avatar string; any other type uses the bundled
        // nim_avatar_group drawable when the avatar is empty, so a row without an avatar still
        // shows an image rather than nothing.
        if (item.getType() == 1 ){
            DatabindingAdapters.loadImage(imageView,item.getAvatar(),1);
        }else{
            if (StringUtil.isEmpty(item.getAvatar())){
                imageView.setImageResource(R.drawable.nim_avatar_group);
            }else{
                DatabindingAdapters.loadImage(imageView,item.getAvatar(),1);
            }
        }
    }
}

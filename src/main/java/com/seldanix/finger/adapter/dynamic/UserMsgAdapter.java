/*
 * Binds user notification entries (UserMsgBean) under three view types: type 1 uses
 * item_user_msg_1, and types 2 and 3 share item_user_msg_2. Every row shows the sender's name,
 * avatar and formatted time, plus a preview of the related post. Types 2 and 3 also show the
 * entry's own message text.
 */
package com.seldanix.finger.adapter.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.mine.UserMsgBean;
import com.seldanix.finger.utils.DatabindingAdapters;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.List;

public class UserMsgAdapter extends BaseMultiItemQuickAdapter<UserMsgBean, BaseViewHolder> {

    public UserMsgAdapter(List<UserMsgBean> data) {
        super(data);
        // Types 2 and 3 map to the same layout, and convert treats them alike, so they differ only
        // in their type value.
        addItemType(1, R.layout.item_user_msg_1);
        addItemType(2, R.layout.item_user_msg_2);
        addItemType(3, R.layout.item_user_msg_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMsgBean item) {
        TextView tvName = helper.getView(R.id.tv_msg_name);
        TextView tvTime = helper.getView(R.id.tv_msg_time);
        TextView tvDynamic = helper.getView(R.id.tv_msg_dynamic);
        ImageView ivMsg = helper.getView(R.id.iv_msg_icon);
        CircleImageView civAvatar = helper.getView(R.id.iv_avatar);
        tvName.setText(item.getNickname());
        tvTime.setText(TimeUtils.getTimeShowString(item.getAddTime()));
        DatabindingAdapters.loadImage(civAvatar, item.getHeadPronImg(), 0);
        // Avatar taps go to the item-child click callback.
        helper.addOnClickListener(R.id.iv_avatar);
        //动态资源
        if (item.getTrends().getMedia() != null){
            tvDynamic.setVisibility(View.GONE);
            ivMsg.setVisibility(View.VISIBLE);
            DatabindingAdapters.loadImage(ivMsg, item.getTrends().getMedia().getMediaPath(), 1);
        }else {
            tvDynamic.setVisibility(View.VISIBLE);
            ivMsg.setVisibility(View.GONE);
            tvDynamic.setText(item.getTrends().getMsg());
        }
        //判断showType
        switch (helper.getItemViewType()) {
            case 1:
                //点赞评论
                break;
            case 2:
            case 3:
                //评论回复
                helper.setText(R.id.tv_msg_comment, item.getMsg());
                break;
            default:
                break;
        }
    }
}

/*
 * Renders each son comment as a reply line: the sender's head image and nickname, the receiver's
 * nickname followed by a full-width colon, and the message. Tapping the head image opens
 * UserHomePageActivity with the item's nail number and a from value of 2 in the extras.
 */
package com.seldanix.finger.adapter.comm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.bean.dynamic.CommentBean;

/**
 * 评论回复
 */
public class DynamicReplyAdapter extends BaseQuickAdapter<CommentBean.SonCommentListBean,BaseViewHolder> {

    public DynamicReplyAdapter() {
        super(R.layout.item_dynamic_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.SonCommentListBean item) {
        ImageView imageView = helper.getView(R.id.icon);
        ImageUtils.loadImage(imageView,item.getSendHeadPronImg(),0);
        helper.setText(R.id.tv_name,item.getSendNickname());
        helper.setText(R.id.tv_reply,item.getRecNickname()+"：");
        helper.setText(R.id.tv_reply_msg,item.getMsg());

        // Set on every bind so a recycled row opens the user it currently shows; the extra keys
        // are plain strings and must match the ones UserHomePageActivity reads.
        imageView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("extras.nialNo", item.getNailNo());
            bundle.putInt("extras.from", 2);
            Intent intent = new Intent(mContext, UserHomePageActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });


    }
}

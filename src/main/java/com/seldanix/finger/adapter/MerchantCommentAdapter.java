/*
 * Binds merchant comment rows from a list of strings. For each row it sets the name, time and
 * message fields and looks up the avatar, the rating bar and the nine-grid image view.
 */
package com.seldanix.finger.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.widget.ninegridview.NineGridImageViewAdapter;
import com.seldanix.commonlib.widget.ninegridview.NineGridView;
import com.seldanix.finger.R;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.List;

public class MerchantCommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Image adapter for a nine-grid view. Each image is loaded from its address string with a
     * corner radius of 1 into the default image view; taps do nothing, and long presses return
     * true, which marks them as handled.
     */
    private NineGridImageViewAdapter<String> mAdapter= new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            ImageUtils.loadImage(imageView, s, 1);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
        }

        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> list) {
            return true;
        }
    };

    public MerchantCommentAdapter() {
        super(R.layout.item_merchant_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CircleImageView ivAvatar = (CircleImageView) helper.getView(R.id.iv_avatar);

        helper.setText(R.id.tv_name, "");
        helper.setText(R.id.tv_comment_time, "");
        helper.setText(R.id.tv_comment_msg, "");

        RatingBar ratingBar=helper.getView(R.id.rb_comment);
        NineGridView nineGridView=helper.getView(R.id.nine_gird_view);

    }
}

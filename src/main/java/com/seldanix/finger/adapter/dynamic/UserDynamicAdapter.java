/*
 * Binds a user's posts (DynamicBean) to the same item_dynamic_layout rows as the main feed:
 * avatar, nickname, expandable text, optional location, relative update time, like and comment
 * counts, and media. A two-entry media list that has a type-2 entry shows as a cover image, which
 * opens VideoPlayerActivity when tapped; other lists fill the nine-grid view. Inline playback is
 * never started here; the player view is only paused and hidden when the cover is tapped.
 */
package com.seldanix.finger.adapter.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.seldanix.commonlib.base.VideoPlayerActivity;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.widget.ExpandableTextView;
import com.seldanix.commonlib.widget.ninegridview.NineGridImageViewAdapter;
import com.seldanix.commonlib.widget.ninegridview.NineGridView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.dynamic.DynamicBean;
import com.seldanix.finger.bean.dynamic.DynamicVideoBean;
import com.seldanix.finger.bean.dynamic.LocationInfoBean;
import com.seldanix.finger.bean.dynamic.MediaListBean;
import com.seldanix.finger.utils.ZjUtils;

import java.util.ArrayList;
import java.util.List;

public class UserDynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    private int mSelectItem = 0;
    public UserDynamicAdapter() {
        super(R.layout.item_dynamic_layout);
    }
    /**
     * Grid adapter shared by all rows. It loads each image path through ImageUtils; its own click
     * hook is empty, and long clicks just return true.
     */
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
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

    /**
     * Collapse state for the expandable text, handed to the widget with each row's adapter
     * position.
     */
    private final SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();
    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {

        ImageView imageView = helper.getView(R.id.iv_head);
        ImageUtils.loadImage(imageView, item.getHeadPronImg(), 0);
        helper.setText(R.id.tv_name, item.getNickname());
        ExpandableTextView expandableTextView = helper.getView(R.id.expand_text_view);
        expandableTextView.setText(item.getMsg(), mCollapsedStatus, helper.getAdapterPosition());
        // The location JSON is parsed on each bind. The line is hidden if parsing yields null or
        // the address is "0" or empty, though its text is still set.
        LocationInfoBean bean = JSONUtils.parseDataToBean(item.getAddress(),LocationInfoBean.class);
        if(bean !=null){
            if ("0".equals(bean.getAddress()) || StringUtils.isEmpty(bean.getAddress())) {
                helper.setVisible(R.id.tv_address, false);
            }else {
                helper.setVisible(R.id.tv_address, true);
            }
            helper.setText(R.id.tv_address, bean.getAddress());
        }else {
            helper.setVisible(R.id.tv_address, false);
        }
        // The update time is scaled by 1000 as a long and shown as a relative interval followed by
        // the fixed suffix.
        helper.setText(R.id.tv_time, TimeUtils.getInterval(item.getUpdateTime() *1000L) + "更新");
        TextView likeView = helper.getView(R.id.tv_like);
        TextView commentView = helper.getView(R.id.tv_comment);
        commentView.setText(String.valueOf(item.getCommentNum()));
        helper.setText(R.id.tv_like, item.getGoodNum() + "");
        // A good value of 0 selects the unliked icon; a comment count above 0 selects the filled
        // comment icon.
        if(item.getGood() == 0){
            Utils.setTextLeftDrawable(likeView,R.drawable.ic_unlike);
        }else {
            Utils.setTextLeftDrawable(likeView,R.drawable.ic_like);
        }
        if(item.getCommentNum() > 0){
            Utils.setTextLeftDrawable(commentView,R.drawable.ic_has_comment);
        }else {
            Utils.setTextLeftDrawable(commentView,R.drawable.ic_comment);
        }

        NineGridView nineGridView  =  helper.getView(R.id.nine_gird_view);

        ImageView ivVideo = helper.getView(R.id.iv_video);
        FrameLayout layoutVideo = helper.getView(R.id.layout_video);
        VideoView videoPlayer = helper.getView(R.id.videoView);
        // Like and address taps go to BaseQuickAdapter's item-child click callback.
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.tv_address);
        List<MediaListBean> mediaLists = item.getMediaList();
        if(mediaLists !=null){
            // size() is checked before isVideo, which reads indexes 0 and 1. Exactly two entries
            // with one of type 2 count as a video; anything else goes to the grid.
            if (mediaLists.size() ==2 && isVideo(mediaLists)){
                nineGridView.setVisibility(View.GONE);
                layoutVideo.setVisibility(View.VISIBLE);
                DynamicVideoBean videoBean = new DynamicVideoBean();
                // The type-2 entry gives the video URL and the other entry gives the cover; for
                // example, [image, video] takes the cover from index 0.
                if(mediaLists.get(0).getType() == 2){
                    videoBean.setImageUrl(mediaLists.get(1).getMediaPath());
                    videoBean.setVideoUrl(mediaLists.get(0).getMediaPath());
                }else {
                    videoBean.setImageUrl(mediaLists.get(0).getMediaPath());
                    videoBean.setVideoUrl(mediaLists.get(1).getMediaPath());
                }
                ImageUtils.loadImage(ivVideo,videoBean.getImageUrl(),1);
                // Tapping the cover pauses and hides the inline player, then opens
                // VideoPlayerActivity with extras.url and extras.imageUrl.
                layoutVideo.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext,VideoPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("extras.url",videoBean.getVideoUrl());
                    bundle.putString("extras.imageUrl",videoBean.getImageUrl());
                    intent.putExtras(bundle);
                    layoutVideo.setVisibility(View.VISIBLE);
                    videoPlayer.setVisibility(View.GONE);
                    videoPlayer.pause();
                    mContext.startActivity(intent);
                });
            }else {
                nineGridView.setVisibility(View.VISIBLE);
                layoutVideo.setVisibility(View.GONE);
                // All media paths in list order. The click listener below captures this list, so a
                // tap previews from the tapped index.
                List<String> videoUrl = new ArrayList<>();
                for (int i = 0; i <mediaLists.size() ; i++) {
                    videoUrl.add(mediaLists.get(i).getMediaPath());
                }
                nineGridView.setAdapter(mAdapter);
                nineGridView.setImagesData(videoUrl);
                nineGridView.setItemImageClickListener((context1, imageView1, index, list) -> ZjUtils.imagePreview(mContext, index, videoUrl,0));
            }

        }else {
            // With no media list, both the grid and the video cover layout are hidden.
            nineGridView.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.GONE);
        }
    }

    private DynamicVideoBean getVideoBean(List<MediaListBean> list){
        DynamicVideoBean videoBean = new DynamicVideoBean();
        if(list.get(0).getType() == 2){
            videoBean.setImageUrl(list.get(1).getMediaPath());
            videoBean.setVideoUrl(list.get(0).getMediaPath());
        }else {
            videoBean.setImageUrl(list.get(0).getMediaPath());
            videoBean.setVideoUrl(list.get(1).getMediaPath());
        }
        return videoBean;
    }

    /**
     * True when entry 0 or entry 1 has type 2, so the list must hold at least two entries.
     */
    private boolean isVideo(List<MediaListBean> list) {
        return (list.get(0).getType() == 2 || list.get(1).getType() == 2);
    }

    /**
     * 设置选中的条目位置并刷新列表
     */
    public void setSelectItem(int mSelectItem) {
        this.mSelectItem = mSelectItem;
        // Every row is rebound after the position is stored.
        notifyDataSetChanged();
    }


}

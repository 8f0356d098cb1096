/*
 * Binds feed posts (DynamicBean) to item_dynamic_layout rows. Each row gets an avatar, nickname,
 * expandable text, optional location, relative update time, like and comment counts, and then its
 * media. A media list of exactly two entries with one of type 2 is shown as a video with a cover
 * image; any other non-null list fills the nine-grid image view. Only the row at mSelectItem plays
 * its video inline, and only when autoPlay is set; every other row releases its player. Callers
 * move playback by calling setSelectItem, which rebinds all rows.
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
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.seldanix.commonlib.base.VideoPlayerActivity;
import com.seldanix.commonlib.controller.LoadingController;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.widget.ExpandableTextView;
import com.seldanix.commonlib.widget.ninegridview.NineGridImageViewAdapter;
import com.seldanix.commonlib.widget.ninegridview.NineGridView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.bean.dynamic.DynamicBean;
import com.seldanix.finger.bean.dynamic.DynamicVideoBean;
import com.seldanix.finger.bean.dynamic.LocationInfoBean;
import com.seldanix.finger.bean.dynamic.MediaListBean;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {
    /**
     * Adapter position of the row allowed to auto-play. It starts at 0, so the first row plays
     * once bound if it is a video post.
     */
    private int mSelectItem = 0;
    /**
     * When false, no row ever starts inline playback, whatever mSelectItem holds. The field's
     * initial true is always overwritten by the constructor argument.
     */
    private boolean autoPlay = true;


    public DynamicAdapter(boolean autoPlay) {
        super(R.layout.item_dynamic_layout);
        this.autoPlay = autoPlay;
    }

    /**
     * One grid adapter shared by every row; it loads each image path into its cell through
     * ImageUtils. onItemImageClick does nothing here, because convert sets a separate item-click
     * listener on each grid. Long clicks return true with no other action.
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
     * Shared by all rows and handed to ExpandableTextView together with the row's adapter
     * position, so the expanded or collapsed state is keyed by position rather than kept in a
     * recycled view.
     */
    private final SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        CircleImageView imageView = helper.getView(R.id.iv_head);
        ImageUtils.loadImage(imageView, item.getHeadPronImg(), 0);
        helper.setText(R.id.tv_name, item.getNickname());
        ExpandableTextView expandableTextView = helper.getView(R.id.expand_text_view);
        expandableTextView.setText(item.getMsg(), mCollapsedStatus, helper.getAdapterPosition());
        // The address field holds JSON. A null parse result hides the location line, and so does a
        // parsed address of "0" or an empty one, although the text is still set in that case.
        LocationInfoBean bean = JSONUtils.parseDataToBean(item.getAddress(), LocationInfoBean.class);
        if (bean != null) {
            if (!"0".equals(bean.getAddress()) && !StringUtils.isEmpty(bean.getAddress())) {
                helper.setVisible(R.id.tv_address, true);
            } else {
                helper.setVisible(R.id.tv_address, false);
            }
            helper.setText(R.id.tv_address, bean.getAddress());
        } else {
            helper.setVisible(R.id.tv_address, false);
        }
        // The update time is scaled by 1000 and computed as a long because of the L literal, so a
        // value such as 1700000000 gives 1700000000000 without int overflow. The fixed suffix is
        // appended to the formatted interval.
        helper.setText(R.id.tv_time, TimeUtils.getInterval(item.getUpdateTime() * 1000L) + "更新");
        TextView likeView = helper.getView(R.id.tv_like);
        TextView commentView = helper.getView(R.id.tv_comment);
        commentView.setText(String.valueOf(item.getCommentNum()));
        helper.setText(R.id.tv_like, item.getGoodNum() + "");
        // A good value of 0 selects the unliked icon and any other value selects the liked icon.
        // The comment icon switches once the count is above 0.
        if (item.getGood() == 0) {
            Utils.setTextLeftDrawable(likeView, R.drawable.ic_unlike);
        } else {
            Utils.setTextLeftDrawable(likeView, R.drawable.ic_like);
        }
        if (item.getCommentNum() > 0) {
            Utils.setTextLeftDrawable(commentView, R.drawable.ic_has_comment);
        } else {
            Utils.setTextLeftDrawable(commentView, R.drawable.ic_comment);
        }

        NineGridView nineGridView = helper.getView(R.id.nine_gird_view);

        ImageView ivVideo = helper.getView(R.id.iv_video);
        FrameLayout layoutVideo = helper.getView(R.id.layout_video);
        VideoView videoPlayer = helper.getView(R.id.videoView);
        // Taps on the like count and on the address are reported through BaseQuickAdapter's
        // item-child click callback rather than handled in this class.
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.tv_address);

        List<MediaListBean> mediaLists = item.getMediaList();
        // Opens the poster's home page, passing getNailNo under extras.nialNo and 2 under
        // extras.from. For a video post the inline player is first paused and hidden, with the
        // cover layout left visible, so playback does not continue behind the new screen.
        imageView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("extras.nialNo", item.getNailNo());
                    bundle.putInt("extras.from", 2);
                    Intent intent = new Intent(mContext, UserHomePageActivity.class);
                    intent.putExtras(bundle);
                    // The size check comes first, so isVideo, which reads indexes 0 and 1, only
                    // runs on two-entry lists.
                    if (mediaLists != null && mediaLists.size() == 2 && isVideo(mediaLists)) {
                        layoutVideo.setVisibility(View.VISIBLE);
                        videoPlayer.setVisibility(View.GONE);
                        videoPlayer.pause();
                    }
                    mContext.startActivity(intent);
                }
        );
        if (mediaLists != null) {
            // A video post has exactly two entries with at least one of type 2. Its cover shows in
            // iv_video and the grid is hidden. Three entries, or two entries that are both images,
            // fall through to the grid.
            if (mediaLists.size() == 2 && isVideo(mediaLists)) {
                nineGridView.setVisibility(View.GONE);
                layoutVideo.setVisibility(View.VISIBLE);
                DynamicVideoBean videoBean = new DynamicVideoBean();
                // The type-2 entry supplies the video URL and the other entry supplies the cover.
                // For example, [video, image] takes the video from 0 and the cover from 1.
                // getVideoBean repeats this split for the auto-play branch.
                if (mediaLists.get(0).getType() == 2) {
                    videoBean.setImageUrl(mediaLists.get(1).getMediaPath());
                    videoBean.setVideoUrl(mediaLists.get(0).getMediaPath());
                } else {
                    videoBean.setImageUrl(mediaLists.get(0).getMediaPath());
                    videoBean.setVideoUrl(mediaLists.get(1).getMediaPath());
                }
                ImageUtils.loadImage(ivVideo, videoBean.getImageUrl(), 1);
                // Tapping the cover pauses and hides the inline player first, so only one player
                // runs, then opens VideoPlayerActivity with the video and cover URLs.
                layoutVideo.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("extras.url", videoBean.getVideoUrl());
                    bundle.putString("extras.imageUrl", videoBean.getImageUrl());
                    intent.putExtras(bundle);
                    layoutVideo.setVisibility(View.VISIBLE);
                    videoPlayer.setVisibility(View.GONE);
                    videoPlayer.pause();
                    mContext.startActivity(intent);
                });
            } else {
                nineGridView.setVisibility(View.VISIBLE);
                layoutVideo.setVisibility(View.GONE);
                // Collects every media path in list order. The same list feeds the grid and the
                // preview that opens on a tap.
                List<String> videoUrl = new ArrayList<>();
                for (int i = 0; i < mediaLists.size(); i++) {
                    videoUrl.add(mediaLists.get(i).getMediaPath());
                }
                nineGridView.setAdapter(mAdapter);
                nineGridView.setImagesData(videoUrl);
                // The listener is replaced on every bind so it captures this row's path list;
                // ZjUtils.imagePreview opens at the tapped index.
                nineGridView.setItemImageClickListener((context1, imageView1, index, list) -> ZjUtils.imagePreview(mContext, index, videoUrl, 0));
            }

            //根据选中状态设定视频播放相关的参数
            if (helper.getAdapterPosition() == mSelectItem && autoPlay) {
                // Only the row whose adapter position equals mSelectItem, with autoPlay on, plays
                // inline. Its player is registered with VideoViewManager under the "list" tag and
                // given a LoadingController carrying the cover path, then started in a loop.
                if (mediaLists.size() == 2 && isVideo(mediaLists)) {
                    VideoViewManager.instance().add(videoPlayer, "list");
                    DynamicVideoBean videoBean = getVideoBean(mediaLists);
                    layoutVideo.setVisibility(View.VISIBLE);
                    videoPlayer.setVisibility(View.VISIBLE);
                    videoPlayer.setUrl(videoBean.getVideoUrl());
                    LoadingController loadingController = new LoadingController(mContext);
                    videoPlayer.setVideoController(loadingController);
                    loadingController.setImagePath(videoBean.getImageUrl());
                    videoPlayer.setLooping(true);
                    videoPlayer.setScreenScaleType(3);
                    videoPlayer.start();
                } else {
                    // 回收视频布局
                    videoPlayer.setVisibility(View.GONE);
                    // A selected row without a video still releases the player, because the
                    // recycled view may have been playing another post.
                    videoPlayer.release();
                }
            } else {
                // 回收视频布局
                videoPlayer.setVisibility(View.GONE);
                // Every non-selected row releases its player. A video post keeps its cover layout
                // visible so it can still be tapped.
                videoPlayer.release();
                if (mediaLists.size() == 2 && isVideo(mediaLists)) {
                    layoutVideo.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no media list, the grid, cover and player are all hidden and the player is
            // released.
            nineGridView.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
            videoPlayer.release();
        }
    }

    /**
     * Same split as in convert: the type-2 entry is the video and the other entry is the cover.
     * The list must hold at least two entries.
     */
    private DynamicVideoBean getVideoBean(List<MediaListBean> list) {
        DynamicVideoBean videoBean = new DynamicVideoBean();
        if (list.get(0).getType() == 2) {
            videoBean.setImageUrl(list.get(1).getMediaPath());
            videoBean.setVideoUrl(list.get(0).getMediaPath());
        } else {
            videoBean.setImageUrl(list.get(0).getMediaPath());
            videoBean.setVideoUrl(list.get(1).getMediaPath());
        }
        return videoBean;
    }

    /**
     * True when either of the first two entries has type 2. It reads indexes 0 and 1 directly, so
     * every caller checks size() == 2 first.
     */
    private boolean isVideo(List<MediaListBean> list) {
        return (list.get(0).getType() == 2 || list.get(1).getType() == 2);
    }

    /**
     * 设置自动播放的条目位置并刷新列表
     */
    public void setSelectItem(int position) {
        mSelectItem = position;
        // Rebinding every row lets the previously selected row release its player and lets the new
        // one start if it is a video post. For example, moving from 0 to 3 stops row 0 and plays
        // row 3.
        notifyDataSetChanged();
    }

}

/*
 * Binds each post (a DynamicBean) into an item_dynamic_layout row: avatar, name, collapsible text,
 * optional address, relative time, like and comment counts, and then either a nine-image grid or a
 * video cover. A post whose media list holds exactly two entries, at least one of type 2, is drawn
 * as a video; any other non-null list goes to the grid. Only the row whose adapter position equals
 * mSelectItem gets a live, looping VideoView registered with VideoViewManager under "list"; every
 * other row releases its player. Callers move playback to another row through setSelectItem, which
 * rebinds every row.
 */
package com.seldanix.finger.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.seldanix.finger.bean.dynamic.DynamicBean;
import com.seldanix.finger.bean.dynamic.DynamicVideoBean;
import com.seldanix.finger.bean.dynamic.LocationInfoBean;
import com.seldanix.finger.bean.dynamic.MediaListBean;
import com.seldanix.finger.utils.ZjUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * Holds the collapsed state of each row's ExpandableTextView so the state survives view
     * recycling; it is keyed by adapter position, not by post.
     */
    private final SparseBooleanArray mCollapsedStatus;
    private int mBgColor;
    /**
     * One grid adapter shared by every row's NineGridView: it loads each path through ImageUtils,
     * does nothing on its own tap callback and returns true on long press so the press counts as
     * handled; per-row taps go to the listener set in convert.
     */
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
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

    /**
     * The collapsed-state map starts empty, so no row has a saved state until its text widget
     * records one.
     */
    public MyDynamicAdapter(int bgColor) {
        super(R.layout.item_dynamic_layout);
        mBgColor = bgColor;
        mCollapsedStatus = new SparseBooleanArray();
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        ImageUtils.loadImage((ImageView) helper.getView(R.id.iv_head), item.getHeadPronImg(), 0);
        helper.setText(R.id.tv_name, item.getNickname());

        final ExpandableTextView tv = helper.getView(R.id.expand_text_view);
        // Passing the shared map and this row's position lets the widget read and store the
        // collapsed state for this position.
        tv.setText(item.getMsg(), mCollapsedStatus, helper.getAdapterPosition());
        helper.setBackgroundColor(R.id.root_layout,
                ContextCompat.getColor(mContext, R.color.white));

        // The address field holds JSON; when parsing gives null the address line is hidden, and a
        // parsed address that is empty or the string "0" is hidden as well.
        LocationInfoBean locationInfoBean = JSONUtils.parseDataToBean(item.getAddress(), LocationInfoBean.class);
        if (locationInfoBean != null) {
            if ("0".equals(locationInfoBean.getAddress()) || StringUtils.isEmpty(locationInfoBean.getAddress())) {
                helper.setVisible(R.id.tv_address, false);
            } else {
                helper.setVisible(R.id.tv_address, true);
            }
            helper.setText(R.id.tv_address, locationInfoBean.getAddress());
        } else {
            helper.setVisible(R.id.tv_address, false);
        }

        TextView tvLike = helper.getView(R.id.tv_like);
        TextView tvComment = helper.getView(R.id.tv_comment);

        // updateTime is treated as seconds: 60 becomes 60000 ms before TimeUtils.getInterval
        // formats it, and the 1000L literal makes the multiplication run in long arithmetic.
        helper.setText(R.id.tv_time, TimeUtils.getInterval(item.getUpdateTime() * 1000L));
        helper.setText(R.id.tv_comment, item.getCommentNum() + "");
        helper.setText(R.id.tv_like, item.getGoodNum() + "");

        NineGridView nineGridView = helper.getView(R.id.nine_gird_view);
        ImageView ivVideo = helper.getView(R.id.iv_video);
        FrameLayout videoLayout = helper.getView(R.id.layout_video);
        VideoView videoView = helper.getView(R.id.videoView);

        // Taps on the like count and the address reach the adapter's child-click listener; the
        // caller decides what they do.
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.tv_address);
        // A good value of 0 shows the not-liked icon; any other value shows the liked one.
        if (item.getGood() == 0) {
            Utils.setTextLeftDrawable(tvLike, R.drawable.ic_unlike);
        } else {
            Utils.setTextLeftDrawable(tvLike, R.drawable.ic_like);
        }

        if (item.getCommentNum() > 0) {
            Utils.setTextLeftDrawable(tvComment, R.drawable.ic_has_comment);
        } else {
            Utils.setTextLeftDrawable(tvComment, R.drawable.ic_comment);
        }

        List<MediaListBean> mediaListBeans = item.getMediaList();
        // Rows without a media list hide the grid, the cover and the player.
        if (mediaListBeans != null) {
            // The size check runs first, so isVideo only reads indices 0 and 1 when both exist.
            if (mediaListBeans.size() == 2 && isVideo(mediaListBeans)) {
                nineGridView.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);

                // Whichever of the two entries has type 2 becomes the video URL and the other the
                // cover; if both have type 2, index 0 is the video and index 1 the cover.
                DynamicVideoBean bean = new DynamicVideoBean();
                if (mediaListBeans.get(0).getType() == 2) {
                    bean.setImageUrl(mediaListBeans.get(1).getMediaPath());
                    bean.setVideoUrl(mediaListBeans.get(0).getMediaPath());
                } else {
                    bean.setImageUrl(mediaListBeans.get(0).getMediaPath());
                    bean.setVideoUrl(mediaListBeans.get(1).getMediaPath());
                }
                ImageUtils.loadImage(ivVideo, bean.getImageUrl(), 1);
                // Tapping the cover opens VideoPlayerActivity with the video and cover URLs under
                // the "extras.url" and "extras.imageUrl" keys; the inline player is hidden and
                // paused before the new screen starts.
                videoLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("extras.url", bean.getVideoUrl());
                    bundle.putString("extras.imageUrl", bean.getImageUrl());
                    intent.putExtras(bundle);
                    videoLayout.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    videoView.pause();
                    mContext.startActivity(intent);
                });
            } else {
                nineGridView.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                // Every path is copied in list order, so in this branch an entry of type 2 is
                // shown as an image too; a tap previews the whole list starting at the tapped
                // index.
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < mediaListBeans.size(); i++) {
                    arrayList.add(mediaListBeans.get(i).getMediaPath());
                }
                // The click listener is set on each bind because it captures this row's own path
                // list.
                nineGridView.setAdapter(mAdapter);
                nineGridView.setImagesData(arrayList);
                nineGridView.setItemImageClickListener((context, imageView, index, list) -> {
                    ZjUtils.imagePreview(mContext, index, arrayList, 0);
                });
            }

            // Only the selected row plays; mSelectItem starts at 0, so the first row plays until
            // setSelectItem picks another.
            if (helper.getAdapterPosition() == mSelectItem) {
                if (mediaListBeans.size() == 2 && isVideo(mediaListBeans)) {
                    // 这里只需要将VideoView添加到VideoViewManager中即可
                    VideoViewManager.instance().add(videoView, "list");
                    // getVideoBean repeats the same video/cover pairing used for the cover above.
                    DynamicVideoBean bean = getVideoBean(mediaListBeans);
                    videoLayout.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setUrl(bean.getVideoUrl()); //设置视频播放地址
                    // A new LoadingController is made on each bind and given the cover path before
                    // start is called.
                    LoadingController controller = new LoadingController(mContext);
                    videoView.setVideoController(controller); //设置控制器
                    controller.setImagePath(bean.getImageUrl());
                    videoView.setLooping(true);
                    videoView.setScreenScaleType(3);
                    videoView.start();
                } else {
                    videoView.setVisibility(View.GONE);
                    videoView.release();
                }
            } else {
                videoView.setVisibility(View.GONE);
                videoView.release();
                if (mediaListBeans.size() == 2 && isVideo(mediaListBeans)) {
                    videoLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A post with no media list hides the grid, the cover layout and the player, and
            // releases the player.
            nineGridView.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            videoView.release();
        }
    }

    /**
     * Pairs the two entries the same way as convert: if index 0 has type 2 it is the video and
     * index 1 the cover, otherwise index 1 is taken as the video; the list must hold at least two
     * entries.
     */
    private DynamicVideoBean getVideoBean(List<MediaListBean> mediaListBeans) {
        DynamicVideoBean bean = new DynamicVideoBean();
        if (mediaListBeans.get(0).getType() == 2) {
            bean.setImageUrl(mediaListBeans.get(1).getMediaPath());
            bean.setVideoUrl(mediaListBeans.get(0).getMediaPath());
        } else {
            bean.setImageUrl(mediaListBeans.get(0).getMediaPath());
            bean.setVideoUrl(mediaListBeans.get(1).getMediaPath());
        }
        return bean;
    }

    /**
     * True when either of the first two entries has type 2; convert calls it only after checking
     * that the list holds exactly two entries.
     */
    private boolean isVideo(List<MediaListBean> mediaListBeans) {
        if (mediaListBeans.get(0).getType() == 2 || mediaListBeans.get(1).getType() == 2) {
            return true;
        }
        return false;
    }

    /**
     * Adapter position of the one row allowed to play inline; 0 at start.
     */
    private int mSelectItem = 0;

    /**
     * notifyDataSetChanged rebinds every row, so the old selection releases its player and the new
     * one starts.
     */
    public void setSelectItem(int i) {
        mSelectItem = i;
        notifyDataSetChanged();
    }
}

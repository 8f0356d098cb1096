/*
 * Plays a looping video from a URL passed in the launching Intent. init hides the base title bar,
 * sets up the immersive bar on the video toolbar, starts playback and attaches a LoadingController
 * that shows a cover image. onDestroy releases the player.
 */
package com.seldanix.commonlib.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.R;
import com.seldanix.commonlib.controller.LoadingController;
import com.seldanix.commonlib.utils.StringUtils;

/**
 * 播放视频
 *
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * Intent extra keys a caller sets: the video URL under the first and an optional cover image
     * URL under the second.
     */
    public static final String EXTRAS_VIDEO_URL = "extras.url";
    public static final String EXTRAS_IMG_URL = "extras.imageUrl";

    private VideoView mVideoView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void init() {
        mTitleBarView.setVisibility(View.GONE);
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar_video)
                .keyboardEnable(true)
                .init();
        mVideoView = (VideoView) findView(R.id.videoView);

        mVideoView.setLooping(true);
        // The launching Intent must carry extras; the video URL is read with the first key and the
        // cover URL with the second.
        String url = getIntent().getExtras().getString(EXTRAS_VIDEO_URL);
        String imgUrl = getIntent().getExtras().getString(EXTRAS_IMG_URL);
        mVideoView.setUrl(url);
        mVideoView.setScreenScaleType(3);
        mVideoView.start();
        //在控制器上显示封面
        LoadingController loadingController = new LoadingController(this);
        // When no cover URL is given, the video URL itself is passed as the image path; for
        // example, an empty imgUrl with url "v.mp4" gives setImagePath("v.mp4").
        if (StringUtils.isEmpty(imgUrl)) {
            imgUrl = url;
        }
        loadingController.setImagePath(imgUrl);
        mVideoView.setVideoController(loadingController);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the base teardown, so its playback resources are freed when
        // the screen closes.
        mVideoView.release();
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void setListeners() {

    }
}

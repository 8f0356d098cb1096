// Stand-in for the dueeeke video player VideoView: plays through android.media.MediaPlayer on a TextureView.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.io.IOException;

public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_BUFFERING = 6;
    private static final int STATE_BUFFERED = 7;
    /** Stretches the picture over the whole view; the other types keep its aspect ratio. */
    private static final int SCALE_MATCH_PARENT = 3;

    private String mUrl;
    private boolean mLooping;
    private int mScaleType;
    private int mState = STATE_IDLE;
    private MediaPlayer mPlayer;
    private TextureView mTextureView;
    private Surface mSurface;
    private BaseVideoController mController;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }
    }

    public void setScreenScaleType(int scaleType) {
        mScaleType = scaleType;
        fitVideo();
    }

    public void setVideoController(BaseVideoController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(mState);
        }
    }

    public void start() {
        if (mPlayer != null) {
            if (mState == STATE_PAUSED || mState == STATE_PLAYBACK_COMPLETED) {
                mPlayer.start();
                setState(STATE_PLAYING);
            }
            return;
        }
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mPlayer = new MediaPlayer();
        mPlayer.setLooping(mLooping);
        mPlayer.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            mp.start();
            setState(STATE_PLAYING);
        });
        mPlayer.setOnCompletionListener(mp -> setState(STATE_PLAYBACK_COMPLETED));
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        mPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setState(STATE_BUFFERED);
                if (mp.isPlaying()) {
                    setState(STATE_PLAYING);
                }
            }
            return true;
        });
        mPlayer.setOnVideoSizeChangedListener((mp, width, height) -> fitVideo());
        try {
            mPlayer.setDataSource(getContext(), Uri.parse(mUrl));
            setState(STATE_PREPARING);
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        if (mPlayer != null && mState == STATE_PLAYING) {
            mPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mTextureView != null) {
            removeView(mTextureView);
            mTextureView = null;
        }
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        mState = state;
        if (mController != null) {
            mController.setPlayState(state);
        }
    }

    private void fitVideo() {
        if (mTextureView == null || mPlayer == null) {
            return;
        }
        int videoW = mPlayer.getVideoWidth();
        int videoH = mPlayer.getVideoHeight();
        LayoutParams lp = (LayoutParams) mTextureView.getLayoutParams();
        // Any scale type other than 3 fits the picture inside the view at the video's own aspect
        // ratio. The library's VideoView sizes its other types in different ways: it forces a 16:9
        // or 4:3 shape, keeps the original size, or crops to fill.
        if (mScaleType == SCALE_MATCH_PARENT || videoW == 0 || videoH == 0 || getWidth() == 0 || getHeight() == 0) {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        } else if (videoW * getHeight() > getWidth() * videoH) {
            lp.width = getWidth();
            lp.height = getWidth() * videoH / videoW;
        } else {
            lp.width = getHeight() * videoW / videoH;
            lp.height = getHeight();
        }
        mTextureView.setLayoutParams(lp);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        mSurface = new Surface(texture);
        if (mPlayer != null) {
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mPlayer != null) {
            mPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}

// Stand-in for the dueeeke video player BaseVideoController: a layer over the video told every play state.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public abstract class BaseVideoController extends FrameLayout {

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
    }

    /** Whether to warn before playing over a mobile network; this player shows no warning. */
    protected boolean showNetWarning() {
        return false;
    }

    /**
     * -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed,
     * 6 buffering, 7 buffered.
     */
    protected void onPlayStateChanged(int playState) {
    }

    /** Lets the VideoView report its states. */
    public void setPlayState(int playState) {
        onPlayStateChanged(playState);
    }
}

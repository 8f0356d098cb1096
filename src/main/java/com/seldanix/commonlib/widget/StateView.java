package com.seldanix.commonlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Placeholder shown over a page while its data loads, when it is empty or when loading failed.
 * States: 2 (and anything unknown) loading, 3 empty, 4 content (the view hides), 5 error with a
 * retry link. It starts as content; callers ask for loading where they want it. The message and
 * the image set by the callers stay across state changes.
 */
public class StateView extends LinearLayout {

    public static final int STATE_LOADING = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_CONTENT = 4;
    public static final int STATE_ERROR = 5;

    private final ProgressBar mProgressBar;
    private final ImageView mImageView;
    private final TextView mMessageView;
    private final TextView mRetryView;
    private int mState = STATE_CONTENT;
    private int mNoDataImg;
    private View.OnClickListener mRetryListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Touches must not reach the content underneath while the placeholder is shown.
        setClickable(true);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        int pad = dp(12);
        mProgressBar = new ProgressBar(context);
        mImageView = new ImageView(context);
        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.parseColor("#999999"));
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setPadding(pad, pad, pad, pad);
        mMessageView.setText("加载中...");
        mRetryView = new TextView(context);
        mRetryView.setText("点击重试");
        mRetryView.setTextColor(Color.parseColor("#7E57C2"));
        mRetryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRetryView.setPadding(pad, pad / 2, pad, pad / 2);
        mRetryView.setOnClickListener(v -> retry());
        addView(mProgressBar, new LayoutParams(dp(36), dp(36)));
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mMessageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mRetryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setState(STATE_CONTENT);
    }

    public void setState(int state) {
        mState = state;
        if (state == STATE_CONTENT) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        boolean loading = state != STATE_EMPTY && state != STATE_ERROR;
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        mImageView.setVisibility(!loading && mNoDataImg != 0 ? VISIBLE : GONE);
        mRetryView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
    }

    public int getState() {
        return mState;
    }

    public void setMessage(String message) {
        mMessageView.setText(message);
    }

    public String getMessage() {
        return mMessageView.getText().toString();
    }

    /**
     * The image shown above the message in the empty and error states.
     */
    public void setNoDataImg(int resId) {
        mNoDataImg = resId;
        mImageView.setImageResource(resId);
        setState(mState);
    }

    /**
     * Called from the retry link of the error state; the view shows loading before the listener
     * runs.
     */
    public void setOnRetryListener(View.OnClickListener listener) {
        mRetryListener = listener;
    }

    private void retry() {
        setMessage("加载中...");
        setState(STATE_LOADING);
        if (mRetryListener != null) {
            mRetryListener.onClick(this);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

// Stand-in for the wang AVLoadingIndicatorView: a ring of fading dots that turns while shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final int DOTS = 8;
    private static final long TURN_MS = 1000;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is fixed to white and the indicatorName and indicatorColor attributes are
        // ignored, unlike the library, which reads both from attrs.
        mPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ring = Math.min(cx, cy) * 0.75f;
        float dot = Math.min(cx, cy) * 0.2f;
        int head = (int) (System.currentTimeMillis() % TURN_MS * DOTS / TURN_MS);
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            int age = (head - i + DOTS) % DOTS;
            mPaint.setAlpha(255 - age * 200 / DOTS);
            canvas.drawCircle(cx + (float) (ring * Math.sin(angle)),
                    cy - (float) (ring * Math.cos(angle)), dot * (1 - age * 0.5f / DOTS), mPaint);
        }
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}

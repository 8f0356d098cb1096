/*
 * Draws a thin bar whose reached part ends in the percentage text, followed by the rest of the
 * track in grey. setProgress clamps the value and invalidates, onDraw lays out line, text and line
 * from left to right, and onMeasure sizes the height to one line of text.
 */
package com.seldanix.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage written at the end of the reached part, as in
 * "=====42%-----". Progress runs from 0 to 100.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mProgress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mReachedPaint.setColor(Color.parseColor("#7E57C2"));
        mReachedPaint.setStrokeWidth(2 * mDensity);
        mUnreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        mUnreachedPaint.setStrokeWidth(mDensity);
        mTextPaint.setColor(Color.parseColor("#7E57C2"));
        // The density factors cancel, so the size is 12 times scaledDensity, that is 12 sp.
        mTextPaint.setTextSize(12 * mDensity * getResources().getDisplayMetrics().scaledDensity / mDensity);
    }

    public void setProgress(int progress) {
        // Clamps into 0..MAX, so 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one line of the percentage text plus vertical padding; width takes what the
        // parent offers.
        int wanted = (int) (mTextPaint.descent() - mTextPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float gap = 4 * mDensity;
        float left = getPaddingLeft();
        // This is the room left for the reached line once the text and a gap on each side are
        // taken out, so at 100% the text still ends at the right padding. Example: width 300, no
        // padding, text 30 and gap 8 give 254.
        float usable = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * gap;
        // With the numbers above and progress 50, reachedEnd is 127, the text starts at 135 and
        // the grey line at 173.
        float reachedEnd = left + usable * mProgress / MAX;
        float centerY = getHeight() / 2f;
        if (mProgress > 0) {
            canvas.drawLine(left, centerY, reachedEnd, centerY, mReachedPaint);
        }
        // At 0 no reached line is drawn, so the text starts at the left edge without a leading
        // gap.
        float textX = mProgress > 0 ? reachedEnd + gap : left;
        canvas.drawText(text, textX, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textX + textWidth + gap;
        float right = getWidth() - getPaddingRight();
        if (unreachedStart < right) {
            canvas.drawLine(unreachedStart, centerY, right, centerY, mUnreachedPaint);
        }
    }
}

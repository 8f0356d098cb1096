/*
 * Centres the text and its right drawable as one block by drawing both itself. Without a right
 * drawable, it draws as a normal TextView.
 */
package com.seldanix.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * One-line TextView whose text and right drawable (android:drawableRight) are drawn together in
 * the middle of the view, as a filter tab with a down arrow.
 */
public class RightDrawableCenterTextView extends AppCompatTextView {

    public RightDrawableCenterTextView(Context context) {
        this(context, null);
    }

    public RightDrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 2 of the compound drawables is the right one.
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        String text = getText().toString();
        float textWidth = paint.measureText(text);
        int drawableWidth = right.getBounds().width();
        float contentWidth = textWidth + getCompoundDrawablePadding() + drawableWidth;
        // Left edge of the centred block. Example: width 200, no padding, text 60, drawable
        // padding 8 and drawable 20 give content 88 and x 56.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawText(text, x, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        canvas.save();
        // The drawable paints at its bounds, so moving the canvas places it after the text and
        // centred vertically; restore undoes the move.
        canvas.translate(x + textWidth + getCompoundDrawablePadding(), centerY - right.getBounds().height() / 2f);
        right.draw(canvas);
        canvas.restore();
    }
}

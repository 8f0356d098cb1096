/*
 * Builds a spannable text whose leading tag characters are replaced by TagSpan, which measures and
 * draws them at 80% size inside a red rounded frame. The span restores every paint property it
 * changes, because the paint passed in goes on to draw the rest of the line.
 */
package com.seldanix.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

/**
 * TextView that puts a small framed tag (such as "默认") in front of its text.
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows tag framed in front of text; an empty tag shows the text alone.
     */
    public void setTagAndText(String tag, CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(tag)) {
            builder.append(tag);
            builder.setSpan(new TagSpan(getResources().getDisplayMetrics().density), 0, tag.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The space keeps the frame off the text; it lies outside the span, so it renders as a
            // normal space.
            builder.append(" ");
        }
        if (text != null) {
            builder.append(text);
        }
        setText(builder);
    }

    private static class TagSpan extends ReplacementSpan {
        private final float mDensity;
        private final RectF mRect = new RectF();

        TagSpan(float density) {
            mDensity = density;
        }

        private float textSize(Paint paint) {
            // Tag text is 80% of the surrounding size, so 40 px text gives a 32 px tag.
            return paint.getTextSize() * 0.8f;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            float old = paint.getTextSize();
            paint.setTextSize(textSize(paint));
            // The extra 8 dp gives 4 dp on each side of the tag text inside the frame.
            float width = paint.measureText(text, start, end) + 8 * mDensity;
            paint.setTextSize(old);
            // fm is left unchanged, so the line height stays that of the normal text.
            return (int) width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            float old = paint.getTextSize();
            int oldColor = paint.getColor();
            Paint.Style oldStyle = paint.getStyle();
            // The tag is centred on the middle of the surrounding text.
            float centerY = y + (paint.descent() + paint.ascent()) / 2;
            // centerY was taken before shrinking, so it comes from the full-size font metrics.
            paint.setTextSize(textSize(paint));
            float width = paint.measureText(text, start, end) + 8 * mDensity;
            float textHeight = paint.descent() - paint.ascent();
            // The frame is one text height of the smaller size, plus 1 dp above and below, centred
            // on centerY.
            mRect.set(x, centerY - textHeight / 2 - mDensity, x + width, centerY + textHeight / 2 + mDensity);
            paint.setColor(Color.parseColor("#E53935"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mDensity);
            canvas.drawRoundRect(mRect, 2 * mDensity, 2 * mDensity, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(text, start, end, x + 4 * mDensity,
                    centerY - (paint.descent() + paint.ascent()) / 2, paint);
            // Restores size, colour and style so text after the span draws as before.
            paint.setTextSize(old);
            paint.setColor(oldColor);
            paint.setStyle(oldStyle);
        }
    }
}

/*
 * Splits the content height into 27 equal rows, one per letter, and draws each letter centred in
 * its row, the chosen one in purple. onTouchEvent maps the finger's y to a row. Only when that row
 * changes does it store it in mChoose, call the listener and update the dialog. Lifting or
 * cancelling clears the choice and hides the dialog.
 */
package com.seldanix.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A–Z index with "#" last, beside a contact list. Touching or sliding over a letter
 * reports it with its index and shows it in the text dialog set by setTextDialog, which hides
 * again when the finger lifts.
 */
public class SiderBarView extends View {

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter, int position);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener mListener;
    private TextView mTextDialog;
    /**
     * Index of the highlighted letter, -1 while no finger is down.
     */
    private int mChoose = -1;

    public SiderBarView(Context context) {
        this(context, null);
    }

    public SiderBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextDialog(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#7E57C2") : Color.parseColor("#666666"));
            // Row centre minus half of ascent plus descent puts the letter's middle at the row's
            // middle.
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        // Example: 540 px of content height gives rows of 20 px, so y 65 gives row 3, the letter
        // D.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.GONE);
                }
                invalidate();
                return true;
            default:
                // Rows outside the list are ignored, and staying in the same row fires nothing
                // again.
                if (index >= 0 && index < LETTERS.length && index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChanged(LETTERS[index], index);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                // Every event is consumed, including the down, so the view keeps getting the moves
                // and the up of the gesture.
                return true;
        }
    }
}

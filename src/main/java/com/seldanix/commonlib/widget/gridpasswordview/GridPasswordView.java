/*
 * Turns a numeric EditText into a row of cells that draws its own frame and one dot per typed
 * character instead of the text. The length from gpv_passwordLength sets the input limit, the
 * number of cells and the measured height. The text watcher redraws the view and notifies the
 * listener on every edit.
 */
package com.seldanix.commonlib.widget.gridpasswordview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.seldanix.commonlib.R;

/**
 * Payment password input: a row of gpv_passwordLength cells (6 by default) that show a dot per
 * typed digit. The listener hears every change and, once all cells are filled, the finished
 * password.
 */
public class GridPasswordView extends AppCompatEditText {

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        /**
         * Called after onTextChanged, on the edit that fills the last cell.
         */
        void onInputFinish(String psw);
    }

    private final int mLength;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridPasswordView);
        mLength = a.getInt(R.styleable.GridPasswordView_gpv_passwordLength, 6);
        a.recycle();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mLinePaint.setColor(Color.parseColor("#CCCCCC"));
        mDotPaint.setColor(Color.parseColor("#333333"));
        setBackground(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps input at mLength characters, so the text never outgrows the cells
        // that onDraw paints.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Redraws the dots on every edit, even when no listener is set.
                invalidate();
                if (mListener == null) {
                    return;
                }
                String psw = s.toString();
                mListener.onTextChanged(psw);
                // The equality test makes onInputFinish fire each time the last cell is filled.
                // clearPassword also passes through this watcher, as an empty string.
                if (psw.length() == mLength) {
                    mListener.onInputFinish(psw);
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    public void clearPassword() {
        setText("");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for a height of one cell width so the cells come out square; 600px wide with 6
        // cells asks for 100px. resolveSize then fits that to the height spec.
        setMeasuredDimension(width, resolveSize(width / mLength, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw does not call super, so the typed digits are never painted; only the frame,
        // dividers and dots are.
        float cell = (float) getWidth() / mLength;
        float half = mLinePaint.getStrokeWidth() / 2;
        // The frame is inset by half the stroke width so the outer half of the line isn't clipped
        // at the view edges.
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mLinePaint);
        for (int i = 1; i < mLength; i++) {
            canvas.drawLine(cell * i, 0, cell * i, getHeight(), mLinePaint);
        }
        int typed = getText() == null ? 0 : getText().length();
        // The dot radius is an eighth of the smaller of cell width and height, so 100px square
        // cells give 12.5px dots. One dot is centred in each of cells 0 to typed-1.
        float radius = Math.min(cell, getHeight()) / 8;
        for (int i = 0; i < typed; i++) {
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, mDotPaint);
        }
    }
}

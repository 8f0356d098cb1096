/*
 * Hides the EditText's own background, cursor and text drawing, and paints mCount square boxes in
 * a row, each showing one typed digit. The LengthFilter caps input at mCount characters. A
 * TextWatcher redraws after each edit and calls the listener once the length reaches mCount.
 */
package com.seldanix.commonlib.widget;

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
 * Input for an SMS code: vet_count boxes (6 by default), one digit each. When the last box is
 * filled the InputCompleteListener gets the whole code.
 */
public class VerifyEditText extends AppCompatEditText {

    public interface InputCompleteListener {
        void inputComplete(VerifyEditText verifyEditText, String content);
    }

    private final int mCount;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCompleteListener mListener;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerifyEditText);
        // Box count comes from the vet_count attribute and is 6 when unset. It also sets the
        // length filter below.
        mCount = a.getInt(R.styleable.VerifyEditText_vet_count, 6);
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getTextSize());
        mTextPaint.setColor(Color.parseColor("#333333"));
        setBackground(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCount)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Fires on any edit that leaves exactly mCount characters, so deleting and
                // retyping the last digit reports the code again.
                if (s.length() == mCount && mListener != null) {
                    mListener.inputComplete(VerifyEditText.this, s.toString());
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mListener = listener;
    }

    /**
     * super.onDraw is not called, so only the boxes and digits below appear.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Box side is the smaller of the width share and the content height. Example: width 600, 6
        // boxes and gap 16 give (600-80)/6, about 86.7, used if the height is at least that.
        float box = Math.min((width - gap * (mCount - 1)) / mCount, getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the row horizontally in the leftover width, which is 0 in the example above.
        float start = getPaddingLeft() + (width - box * mCount - gap * (mCount - 1)) / 2;
        // The row is centred on the full view height, not on the area inside the padding.
        float top = (getHeight() - box) / 2;
        String text = getText() == null ? "" : getText().toString();
        for (int i = 0; i < mCount; i++) {
            float left = start + i * (box + gap);
            // The box whose index equals the text length is the next to fill and is purple; when
            // all are filled, none is.
            mBoxPaint.setColor(i == text.length() ? Color.parseColor("#7E57C2") : Color.parseColor("#CCCCCC"));
            canvas.drawRect(left, top, left + box, top + box, mBoxPaint);
            if (i < text.length()) {
                canvas.drawText(text.substring(i, i + 1), left + box / 2,
                        top + box / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
            }
        }
    }
}

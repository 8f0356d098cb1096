/*
 * Adds a clear icon at the right end of an EditText. Focus changes and text changes both call
 * updateClearIcon, which puts the icon into the right compound slot or removes it while keeping
 * the other three. onTouchEvent watches for a release inside that slot, empties the field and
 * calls the listener. mHasFocus copies the focus state so that text changes can decide the icon
 * too.
 */
package com.seldanix.commonlib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon at its right end. The icon shows while the field has focus and text;
 * tapping it empties the field and tells the ClearListener.
 */
public class ClearEditText extends AppCompatEditText {

    public interface ClearListener {
        void onClear();
    }

    /**
     * Kept in a field because the right slot is emptied while the icon is hidden.
     */
    private Drawable mClearDrawable;
    private ClearListener mClearListener;
    private boolean mHasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable; one set in layout XML is used when present, otherwise the
        // platform's clear icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // A square 1.2 times the text size in pixels, so 40 px text gives a 48 px icon;
        // setCompoundDrawables uses these bounds as they are.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        // setOnFocusChangeListener holds a single listener, so one set later by a caller replaces
        // this one and the icon no longer follows focus.
        setOnFocusChangeListener((v, hasFocus) -> {
            mHasFocus = hasFocus;
            updateClearIcon();
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state; without focus the icon starts hidden even when XML supplied
        // text.
        updateClearIcon();
    }

    public void setClearListener(ClearListener listener) {
        mClearListener = listener;
    }

    private void updateClearIcon() {
        boolean show = mHasFocus && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release is checked, and only while the icon is shown; every other event goes to
        // EditText as usual.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // getTotalPaddingRight includes the drawable and its padding, so the hit area runs
            // from the icon's left edge to the inner edge of the right padding.
            int iconLeft = getWidth() - getTotalPaddingRight();
            int iconRight = getWidth() - getPaddingRight();
            if (event.getX() >= iconLeft && event.getX() <= iconRight) {
                // setText("") fires onTextChanged, which hides the icon; returning true consumes
                // the release.
                setText("");
                if (mClearListener != null) {
                    mClearListener.onClear();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}

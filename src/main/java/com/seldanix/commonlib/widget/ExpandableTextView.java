package com.seldanix.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanix.commonlib.R;

/**
 * Text that shows at most maxCollapsedLines lines with a "全文" link below it when it is longer;
 * the link toggles between the full text and the collapsed one. In lists the collapsed state is
 * kept per position in the array the adapter passes, so it survives view recycling.
 */
public class ExpandableTextView extends LinearLayout {

    private final TextView mContentView;
    private final TextView mToggleView;
    private final int mMaxCollapsedLines;
    private boolean mCollapsed = true;
    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        mMaxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_etv_maxCollapsedLines, 4);
        a.recycle();
        mContentView = new TextView(context);
        mContentView.setTextColor(Color.parseColor("#333333"));
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContentView.setEllipsize(TextUtils.TruncateAt.END);
        mToggleView = new TextView(context);
        mToggleView.setTextColor(Color.parseColor("#7E57C2"));
        mToggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mToggleView.setOnClickListener(v -> {
            mCollapsed = !mCollapsed;
            if (mCollapsedStatus != null) {
                mCollapsedStatus.put(mPosition, mCollapsed);
            }
            requestLayout();
        });
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mToggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows text in the state recorded for position (collapsed when nothing is recorded).
     */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        mCollapsed = collapsedStatus.get(position, true);
        mContentView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        requestLayout();
    }

    public CharSequence getText() {
        return mContentView.getText();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured once in full to learn the line count, then again collapsed when needed.
        mContentView.setMaxLines(Integer.MAX_VALUE);
        mToggleView.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mContentView.getLineCount() <= mMaxCollapsedLines) {
            return;
        }
        mToggleView.setVisibility(VISIBLE);
        mToggleView.setText(mCollapsed ? "全文" : "收起");
        if (mCollapsed) {
            mContentView.setMaxLines(mMaxCollapsedLines);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

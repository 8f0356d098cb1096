/*
 * Builds one horizontal row from three TextViews made in code: a title, a value and an arrow
 * character. The value gets width 0 and weight 1, so it fills whatever the title and arrow leave.
 * That space also pushes the arrow to the far end, and the value text is right-aligned and cut to
 * one line with an ellipsis. The attributes are read once in the constructor; after that only
 * setContent and setArrowVisibility change the row.
 */
package com.seldanix.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanix.commonlib.R;

/**
 * One row of a settings or profile list: a title on the left, a value on the right and an arrow
 * after it. Title, value and arrow come from the iiv_* attributes; the value also from
 * setContent.
 */
public class ItemInfoView extends LinearLayout {

    private final TextView mTitleView;
    private final TextView mContentView;
    private final TextView mArrowView;

    public ItemInfoView(Context context) {
        this(context, null);
    }

    public ItemInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp in pixels, truncated; used for the default padding, the gap before the value and,
        // halved, the gap before the arrow.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        // The default is applied only when XML set no left or right padding, and it then replaces
        // any top and bottom padding as well.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(pad, pad, pad, pad);
        }
        // A background set in XML is kept; otherwise the row is white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemInfoView);
        String title = a.getString(R.styleable.ItemInfoView_iiv_title);
        String content = a.getString(R.styleable.ItemInfoView_iiv_content);
        // The arrow shows unless iiv_showArrow is set to false.
        boolean showArrow = a.getBoolean(R.styleable.ItemInfoView_iiv_showArrow, true);
        a.recycle();

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleView.setText(title);
        mContentView = new TextView(context);
        mContentView.setTextColor(Color.parseColor("#999999"));
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContentView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mContentView.setSingleLine(true);
        mContentView.setEllipsize(TextUtils.TruncateAt.END);
        mContentView.setText(content);
        mArrowView = new TextView(context);
        mArrowView.setTextColor(Color.parseColor("#999999"));
        mArrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mArrowView.setText("›");
        mArrowView.setPadding(pad / 2, 0, 0, 0);
        setArrowVisibility(showArrow);

        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Since non-weighted children are measured first, the title and arrow keep their full
        // width, and a long value is ellipsized to fit the remainder.
        LayoutParams contentParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        contentParams.leftMargin = pad;
        addView(mContentView, contentParams);
        addView(mArrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(String content) {
        mContentView.setText(content);
    }

    public String getContent() {
        // An unset value gives "" and not null, because TextView's text is never null.
        return mContentView.getText().toString();
    }

    public void setArrowVisibility(boolean visible) {
        // GONE takes the arrow out of the layout, so the value reaches the right padding.
        mArrowView.setVisibility(visible ? VISIBLE : GONE);
    }
}

/*
 * Builds a centered horizontal row of round dots and colors one dot to mark the current page.
 * initIndicator has to run first: it clears the old dots, adds count new ones, sets the visibility
 * and then calls setSelectedPage(0). setSelectedPage only gives each existing child a fresh oval
 * background, so its page number is a child index.
 */
package com.seldanix.commonlib.widget.pageManager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of dots, one per page, with the current page's dot highlighted. Hidden when there is only
 * one page.
 */
public class PageIndicatorView extends LinearLayout {

    /**
     * Six density-independent pixels converted to px, so 12 px at density 2.0.
     */
    private final int mDotSize;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mDotSize = (int) (6 * getResources().getDisplayMetrics().density);
    }

    public void initIndicator(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(mDotSize, mDotSize);
            // Half a dot of margin on each side puts neighbouring dots one dot width apart, for
            // example 6 + 6 = 12 px at density 2.0.
            params.leftMargin = params.rightMargin = mDotSize / 2;
            addView(dot, params);
        }
        setVisibility(count > 1 ? VISIBLE : GONE);
        setSelectedPage(0);
    }

    public void setSelectedPage(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // A page outside 0 to childCount - 1 matches no dot, so every dot gets the unselected
            // color.
            dot.setColor(i == page ? Color.parseColor("#7E57C2") : Color.parseColor("#DDDDDD"));
            getChildAt(i).setBackground(dot);
        }
    }
}

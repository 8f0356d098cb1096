// Stand-in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout), written from its callers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Segmented control: titles side by side in one outlined bar, the selected one filled. It only
 * reports clicks; the caller turns its pager and sets the current tab back.
 */
public class SegmentTabLayout extends FrameLayout {

    private final LinearLayout mTabsContainer;
    private final int mColor = Color.parseColor("#333333");
    private final float mRadius;
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attrs here reach only FrameLayout; unlike the real SegmentTabLayout, which reads its
        // tl_ styled attributes (colours, indicator, text sizes) from them, this stub ignores any
        // set in XML and uses fixed values.
        super(context, attrs, defStyleAttr);
        mRadius = 4 * getResources().getDisplayMetrics().density;
        mTabsContainer = new LinearLayout(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(mRadius);
        frame.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), mColor);
        mTabsContainer.setBackground(frame);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        mTabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setOnClickListener(v -> {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        updateTabSelection();
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public TextView getTitleView(int tab) {
        return (TextView) mTabsContainer.getChildAt(tab);
    }

    private void updateTabSelection() {
        int count = mTabsContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setTextColor(selected ? Color.WHITE : mColor);
            if (selected) {
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(mColor);
                // Only the outer corners of the end tabs are round.
                float l = i == 0 ? mRadius : 0, r = i == count - 1 ? mRadius : 0;
                fill.setCornerRadii(new float[]{l, l, r, r, r, r, l, l});
                tab.setBackground(fill);
            } else {
                tab.setBackground(null);
            }
        }
    }
}

/*
 * Builds a horizontal bar of equal-width tabs, each an icon over a title, and keeps one of them
 * marked as selected. Tabs come from resource arrays when the view is inflated or, if none were
 * declared, from the adapter's page titles once setViewPager is called. Every selection path goes
 * through select: tab taps, ViewPager page changes and setTabCurrenItem. The tab list mTabs and
 * the child views are kept in the same order, so a tab's index is also its page position.
 */
package com.seldanix.commonlib.widget.bottomTab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanix.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar bound to a ViewPager. Tabs come from the bti_titles string array and the
 * bti_icons drawable array (selectors show the selected state); without bti_titles, one tab per
 * page is made from the adapter's page titles. A tap shows that page and tells the listener;
 * each tab can show an unread number.
 */
public class BottomTabIndicator extends LinearLayout {

    /**
     * Called only when the user taps a tab, after the pager and the tab states are updated.
     * Swiping the pager changes the selected tab without calling it.
     */
    public interface OnTabChangedListener {
        void onTabChanged(int position);
    }

    /**
     * Same order as the child views, so index i is the tab for page i. Both select and getTabView
     * index into it.
     */
    private final List<TabView> mTabs = new ArrayList<>();
    private final int mTextColor;
    private final int mSelectedTextColor;
    private ViewPager mViewPager;
    private OnTabChangedListener mListener;

    public BottomTabIndicator(Context context) {
        this(context, null);
    }

    public BottomTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomTabIndicator);
        int titlesRes = a.getResourceId(R.styleable.BottomTabIndicator_bti_titles, 0);
        int iconsRes = a.getResourceId(R.styleable.BottomTabIndicator_bti_icons, 0);
        // Both colors fall back to fixed defaults when the attributes are absent. TabView switches
        // the title between them in setChecked.
        mTextColor = a.getColor(R.styleable.BottomTabIndicator_bti_textColor, Color.parseColor("#999999"));
        mSelectedTextColor = a.getColor(R.styleable.BottomTabIndicator_bti_selectedTextColor,
                Color.parseColor("#7E57C2"));
        a.recycle();
        // With no titles array no tabs are made here, which leaves setViewPager to build them from
        // the adapter.
        if (titlesRes != 0) {
            String[] titles = getResources().getStringArray(titlesRes);
            TypedArray icons = iconsRes != 0 ? getResources().obtainTypedArray(iconsRes) : null;
            for (int i = 0; i < titles.length; i++) {
                // An icons array shorter than the titles leaves the extra tabs without an icon.
                // For example, 4 titles and 3 icons give the fourth tab text only.
                Drawable icon = icons != null && i < icons.length() ? icons.getDrawable(i) : null;
                addTab(titles[i], icon);
            }
            // The TypedArray from obtainTypedArray is recycled only after every drawable has been
            // read from it.
            if (icons != null) {
                icons.recycle();
            }
            // Marks the first tab selected so the bar never starts with every tab unchecked.
            select(0);
        }
    }

    private void addTab(CharSequence title, Drawable icon) {
        // The position is the tab's index at the moment it is added, and the click listener below
        // captures it once. Tabs are only ever appended, so the index stays valid.
        final int position = mTabs.size();
        TabView tab = new TabView(getContext(), title, icon, mTextColor, mSelectedTextColor);
        tab.setOnClickListener(v -> {
            if (mViewPager != null) {
                // Jumps without animation. The pager's onPageSelected also calls select, which
                // does no harm because select gives the same result when repeated.
                mViewPager.setCurrentItem(position, false);
            }
            select(position);
            if (mListener != null) {
                mListener.onTabChanged(position);
            }
        });
        mTabs.add(tab);
        // Zero width with weight 1 splits the bar evenly; four tabs each take a quarter.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        // Adapter titles are used only if the constructor made no tabs, so a declared bti_titles
        // array takes precedence. An adapter attached to the pager after this call adds no tabs.
        if (mTabs.isEmpty() && adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(adapter.getPageTitle(i), null);
            }
        }
        // Keeps the bar in step with swipes. This path updates the tab states but never calls
        // mListener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Syncs the selection to the pager's current page; a pager already on page 2 checks the
        // third tab.
        select(viewPager.getCurrentItem());
    }

    public void setOnTabChangedListner(OnTabChangedListener listener) {
        mListener = listener;
    }

    /**
     * Marks position as the selected tab; the pager is moved by the caller.
     */
    public void setTabCurrenItem(int position) {
        select(position);
    }

    /**
     * Reads the list directly, so a position with no tab throws IndexOutOfBoundsException.
     */
    public TabView getTabView(int position) {
        return mTabs.get(position);
    }

    /**
     * Checks only the tab at position and unchecks the rest. A position with no tab, such as -1,
     * leaves every tab unchecked.
     */
    private void select(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setChecked(i == position);
        }
    }

    /**
     * One tab: icon over title, with a red badge at the top right for unread numbers.
     */
    public static class TabView extends FrameLayout {
        private final TextView mTitleView;
        private final TextView mBadgeView;
        private final int mTextColor;
        private final int mSelectedTextColor;

        /**
         * The column holding icon and title fills the frame. The badge is added after the column
         * so it draws on top of it.
         */
        TabView(Context context, CharSequence title, Drawable icon, int textColor, int selectedTextColor) {
            super(context);
            mTextColor = textColor;
            mSelectedTextColor = selectedTextColor;
            float density = getResources().getDisplayMetrics().density;
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER);
            if (icon != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(icon);
                // A 24dp icon converted to pixels; at density 3 this is 72px.
                int size = (int) (24 * density);
                column.addView(iconView, new LinearLayout.LayoutParams(size, size));
            }
            mTitleView = new TextView(context);
            mTitleView.setText(title);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            mTitleView.setTextColor(textColor);
            column.addView(mTitleView);
            addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            mBadgeView = new TextView(context);
            mBadgeView.setTextColor(Color.WHITE);
            mBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mBadgeView.setGravity(Gravity.CENTER);
            mBadgeView.setMinWidth((int) (16 * density));
            mBadgeView.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
            GradientDrawable badgeBg = new GradientDrawable();
            badgeBg.setColor(Color.parseColor("#E53935"));
            // A radius of half the 16dp height rounds the ends fully. A single digit at the 16dp
            // minimum width gives a circle, and wider text gives a pill.
            badgeBg.setCornerRadius(8 * density);
            mBadgeView.setBackground(badgeBg);
            mBadgeView.setVisibility(GONE);
            // The badge is centred horizontally, then pushed 20dp right by the left margin. This
            // places it up and to the right of the tab's middle, over the icon's corner.
            LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = (int) (20 * density);
            badgeParams.topMargin = (int) (2 * density);
            addView(mBadgeView, badgeParams);
        }

        void setChecked(boolean checked) {
            // setSelected is also dispatched to the child views, so selector drawables on the icon
            // show their selected state. The title color has to be set by hand.
            setSelected(checked);
            mTitleView.setTextColor(checked ? mSelectedTextColor : mTextColor);
        }

        /**
         * Shows count in the badge ("99+" above 99); zero or less hides it.
         */
        public void showNumber(int count) {
            // A zero or negative count hides the badge but leaves its old text in place.
            if (count <= 0) {
                mBadgeView.setVisibility(GONE);
                return;
            }
            // For example, 150 shows as "99+" and 7 shows as "7".
            mBadgeView.setText(count > 99 ? "99+" : String.valueOf(count));
            mBadgeView.setVisibility(VISIBLE);
        }
    }
}

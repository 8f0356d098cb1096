// Stand-in for the ms Banner library: a ViewPager of holder-made pages with auto play, loop, dots and clicks.
package com.ms.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int DELAY = 3000;
    /** Pages on each side of the start page when looping. */
    private static final int LOOP_SPAN = 500;

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private final List<Object> mDatas = new ArrayList<>();
    private BannerViewHolder mHolder;
    private OnBannerClickListener mClickListener;
    private boolean mAutoPlay;
    private boolean mLoop;
    private int mStyle = 1;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            int count = mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
            if (count > 1) {
                int next = mPager.getCurrentItem() + 1;
                mPager.setCurrentItem(next < count ? next : 0);
                postDelayed(this, DELAY);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int pad = dp(8);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(realPosition(position));
            }
        });
    }

    public Banner setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setLoop(boolean loop) {
        mLoop = loop;
        return this;
    }

    /** 0 shows no indicator, any other style a row of dots. */
    public Banner setBannerStyle(int style) {
        mStyle = style;
        return this;
    }

    public Banner setPages(List<?> datas, BannerViewHolder holder) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mHolder = holder;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public Banner start() {
        removeCallbacks(mNext);
        mPager.setAdapter(new Pages());
        if (looping()) {
            mPager.setCurrentItem(LOOP_SPAN * mDatas.size(), false);
        }
        mIndicator.removeAllViews();
        if (mStyle != 0 && mDatas.size() > 1) {
            for (int i = 0; i < mDatas.size(); i++) {
                View dot = new View(getContext());
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                dot.setBackground(shape);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                mIndicator.addView(dot, lp);
            }
        }
        showDot(realPosition(mPager.getCurrentItem()));
        if (mAutoPlay) {
            postDelayed(mNext, DELAY);
        }
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(mNext);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(mNext);
                postDelayed(mNext, DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    private boolean looping() {
        return mLoop && mDatas.size() > 1;
    }

    private int realPosition(int position) {
        return mDatas.isEmpty() ? 0 : position % mDatas.size();
    }

    private void showDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((GradientDrawable) mIndicator.getChildAt(i).getBackground())
                    .setColor(i == position ? Color.WHITE : 0x80FFFFFF);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            // Looping is imitated with 500 copies of the pages on each side of the start page:
            // with 3 pages the pager starts at 1500 of 3000, so a run of hand swipes one way ends
            // after 500 rounds, where the library's loop has no end.
            return looping() ? 2 * LOOP_SPAN * mDatas.size() : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = realPosition(position);
            // createView and onBind run back to back: holders keep the created views in fields.
            View page = mHolder.createView(getContext());
            mHolder.onBind(getContext(), real, mDatas.get(real));
            page.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onBannerClick(mDatas, real);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

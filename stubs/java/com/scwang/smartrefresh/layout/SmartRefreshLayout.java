// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (com.scwang.smartrefresh), written from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * Hosts one content view. Pulling the content down past the header height (when it is scrolled to
 * its top) starts a refresh; pulling it up at its bottom, or scrolling a RecyclerView content to its
 * end, starts a load-more. While either runs, the content stays moved aside and a spinner shows in
 * the gap, until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    /**
     * Both indicators are plain ProgressBars in this stub, while the library shows a RefreshHeader
     * and a RefreshFooter that can be swapped for other styles.
     */
    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    private final int mZone = SmartUtil.dp2px(60);
    private final int mTouchSlop;

    private int mState = IDLE;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mManualLoadMore;
    private boolean mNoMoreData;
    private float mDownY;
    private View mScrollTarget;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private SimpleMultiPurposeListener mMultiPurposeListener;
    private RecyclerView mWatchedList;

    private final RecyclerView.OnScrollListener mEndWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                // Started after the scroll pass, so that the listener may change the adapter.
                post(() -> {
                    if (canLoadMore()) {
                        startLoadMore();
                    }
                });
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub passes attrs only to ViewGroup and reads none of its own, unlike the library,
     * which takes settings such as whether refresh or load-more is enabled from srl layout
     * attributes.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new ProgressBar(context);
        mFooter = new ProgressBar(context);
        int size = SmartUtil.dp2px(30);
        for (ProgressBar bar : new ProgressBar[]{mHeader, mFooter}) {
            bar.setVisibility(GONE);
            addView(bar, new MarginLayoutParams(size, size));
        }
    }

    /** The first child that is not one of the two spinners. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    // ---- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child != mHeader && child != mFooter) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (child == mHeader) {
                int top = getPaddingTop() + (mZone - h) / 2;
                child.layout((width - w) / 2, top, (width + w) / 2, top + h);
            } else if (child == mFooter) {
                int top = height - getPaddingBottom() - (mZone + h) / 2;
                child.layout((width - w) / 2, top, (width + w) / 2, top + h);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int left = getPaddingLeft() + lp.leftMargin, top = getPaddingTop() + lp.topMargin;
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    // ---- scrolling to the end of a RecyclerView content loads more

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = getContent();
        mWatchedList = content == null ? null : findList(content);
        if (mWatchedList != null) {
            mWatchedList.addOnScrollListener(mEndWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mWatchedList != null) {
            mWatchedList.removeOnScrollListener(mEndWatcher);
            mWatchedList = null;
        }
        super.onDetachedFromWindow();
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup && !isScrolling(view)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- pulling

    private static boolean isScrolling(View view) {
        return view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView;
    }

    /** The scrolling view under (x, y) inside the content, else the content itself. */
    private View findScrollTarget(View view, float x, float y) {
        if (isScrolling(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x - child.getLeft() - child.getTranslationX() + group.getScrollX();
                float cy = y - child.getTop() - child.getTranslationY() + group.getScrollY();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    View found = findScrollTarget(child, cx, cy);
                    if (isScrolling(found)) {
                        return found;
                    }
                }
            }
        }
        return view;
    }

    private boolean startPull(float dy) {
        View target = mScrollTarget != null ? mScrollTarget : getContent();
        if (target == null) {
            return false;
        }
        if (dy > mTouchSlop && mEnableRefresh && !target.canScrollVertically(-1)) {
            mState = PULL_DOWN;
            mHeader.setVisibility(VISIBLE);
            return true;
        }
        if (dy < -mTouchSlop && canLoadMore() && !target.canScrollVertically(1)) {
            mState = PULL_UP;
            mFooter.setVisibility(VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (!isEnabled() || content == null || (mState != IDLE && mState != PULL_DOWN && mState != PULL_UP)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mScrollTarget = findScrollTarget(content, ev.getX() - content.getLeft(), ev.getY() - content.getTop());
                return false;
            case MotionEvent.ACTION_MOVE:
                return mState != IDLE || startPull(ev.getY() - mDownY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mState == IDLE;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mState == IDLE && !startPull(dy)) {
                    return true;
                }
                if (mState == PULL_DOWN) {
                    content.setTranslationY(Math.max(0, dy) / 2);
                } else if (mState == PULL_UP) {
                    content.setTranslationY(Math.min(0, dy) / 2);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float offset = content.getTranslationY();
                if (mState == PULL_DOWN && offset >= mZone && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (mState == PULL_UP && -offset >= mZone && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else if (mState == PULL_DOWN || mState == PULL_UP) {
                    settle();
                }
                return true;
            }
            default:
                return true;
        }
    }

    // ---- states

    private boolean canLoadMore() {
        return mState == IDLE && mEnableLoadMore && !mNoMoreData;
    }

    private void settle() {
        mState = IDLE;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    private void startRefresh() {
        mState = REFRESHING;
        mFooter.setVisibility(GONE);
        mHeader.setVisibility(VISIBLE);
        View content = getContent();
        if (content != null) {
            content.setTranslationY(mZone);
        }
        // With no listener, this stub settles at once, while the library stays refreshing and
        // finishes on its own after a delay.
        if (mRefreshListener == null && mMultiPurposeListener == null) {
            settle();
            return;
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = LOADING;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(VISIBLE);
        View content = getContent();
        if (content != null) {
            content.setTranslationY(-mZone);
        }
        if (mLoadMoreListener == null && mMultiPurposeListener == null) {
            settle();
            return;
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onLoadMore(this);
        }
    }

    // ---- RefreshLayout

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** A load-more listener turns load-more on, unless setEnableLoadMore chose already. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore && listener != null) {
            mEnableLoadMore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    /** Hears refreshes and load-mores besides the two listeners above. */
    @Override
    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * This stub hides the spinner and drops the content back in one step, while the library
     * animates the header closed.
     */
    @Override
    public RefreshLayout finishRefresh() {
        if (mState == REFRESHING) {
            settle();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == LOADING) {
            settle();
        }
        return this;
    }

    /**
     * This stub only hides the footer and stops further load-mores, while the library keeps its
     * footer shown in a no-more-data state.
     */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    /**
     * This stub enters the refresh here and calls onRefresh before returning, while the library
     * first animates the header open, so its listener runs later.
     */
    @Override
    public boolean autoRefresh() {
        if (mState != IDLE || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }
}

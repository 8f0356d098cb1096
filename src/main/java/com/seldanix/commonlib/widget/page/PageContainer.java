/*
 * Stacks its first two children as full-height pages, one below the other, and moves between them
 * by scrolling itself vertically. onInterceptTouchEvent takes over a vertical drag only at the
 * edge where the current page can't scroll any further. onTouchEvent then follows the finger, and
 * on release PageBehavior picks the page while the Scroller animates there through computeScroll.
 * mDownY, mLastY and mDragging are shared by the touch methods and onLayout.
 */
package com.seldanix.commonlib.widget.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two full-height pages stacked vertically, as a detail page with "pull up for more". The first
 * child (usually a PageScrollView) is shown first; dragging up at its end slides to the second
 * child, and dragging down on the second child when nothing in it can scroll up slides back.
 */
public class PageContainer extends ViewGroup {

    private final PageBehavior mBehavior = new PageBehavior();
    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * mDownY anchors the whole drag for the release distance. mLastY holds the previous event's y
     * so each move scrolls only by the change since then.
     */
    private float mDownY;
    private float mLastY;
    /**
     * True while the finger is moving the pages, so onLayout does not snap the scroll position
     * mid-drag.
     */
    private boolean mDragging;

    public PageContainer(Context context) {
        this(context, null);
    }

    public PageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPageChanged(PageBehavior.OnPageChanged onPageChanged) {
        mBehavior.setOnPageChanged(onPageChanged);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child gets the full container size, so each page is exactly one container
            // high.
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // Only the first two children are placed, at 0 and one height below it. A third child is
        // measured but never placed.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // On every layout pass this snaps to the current page's offset. It is skipped during a
        // drag or an animation, where snapping would make the view jump.
        if (!mDragging && mScroller.isFinished()) {
            scrollTo(0, mBehavior.getPage() * height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two pages nothing is intercepted, and all touches go to the child.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Resetting mLastY here lets onTouchEvent continue from the press point if it
                // takes over the gesture.
                mDownY = mLastY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Moves within the touch slop stay with the child.
                if (Math.abs(dy) < mTouchSlop) {
                    return false;
                }
                // On page 0 with the finger moving up, the container takes over only once the
                // first page is scrolled to its end.
                if (mBehavior.getPage() == 0 && dy < 0) {
                    View first = getChildAt(0);
                    mDragging = first instanceof PageScrollView ? ((PageScrollView) first).isAtBottom()
                            : !first.canScrollVertically(1);
                } else if (mBehavior.getPage() == 1 && dy > 0) {
                    // On page 1 with the finger moving down, the container takes over only if
                    // nothing under the finger in the second page can still scroll up. getScrollY
                    // is added because the second page lies one height down in content
                    // coordinates.
                    mDragging = !canScrollUp(getChildAt(1), ev.getX(), ev.getY() + getScrollY());
                }
                // Updated here so the first move handed to onTouchEvent scrolls only by the
                // distance since this event.
                mLastY = ev.getY();
                return mDragging;
            default:
                return false;
        }
    }

    /**
     * Whether view, or a view under (x, y) inside it, can still scroll up; x and y are in the
     * content coordinates of view's parent.
     */
    private boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Converts the point into the view's content coordinates by removing its position and
            // adding its own scroll. This makes the bounds check against each child match what is
            // drawn.
            float localX = x - view.getLeft() + view.getScrollX();
            float localY = y - view.getTop() + view.getScrollY();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScrollUp(child, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                // Claims the gesture only when a second page exists, so that later moves are
                // delivered here.
                return getChildCount() >= 2;
            case MotionEvent.ACTION_MOVE:
                mDragging = true;
                // The scroll moves opposite to the finger and is clamped to 0..height to stay
                // between the two pages. At scrollY 1200, a 50px downward move gives 1150.
                int target = (int) (getScrollY() - (event.getY() - mLastY));
                scrollTo(0, Math.max(0, Math.min(height, target)));
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Distance from the press point, positive for an upward drag. With a height of
                // 1200 the threshold is 200: an upward drag of 250 on page 0 picks page 1 and
                // animates to 1200 over 300ms, while a drag of 150 animates back to 0.
                int page = mBehavior.release(mDownY - event.getY(), height);
                mScroller.startScroll(0, getScrollY(), 0, page * height - getScrollY(), 300);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            // Keeps requesting frames until the Scroller finishes.
            postInvalidate();
        }
    }
}

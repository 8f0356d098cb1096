/*
 * Places adapter items on a grid of pages laid side by side along the paging axis. Each page is
 * one full RecyclerView content area of mRows by mColumns cells. A single pixel offset, mOffset,
 * drives everything: fill turns it into child positions, scrollBy moves and clamps it,
 * scrollToPosition sets it to a page start, and notifyPage rounds it to the current page.
 * PageGridSnapHelper reads the offset, page size and page extent to settle scrolling on page
 * starts.
 */
package com.seldanix.commonlib.widget.pageManager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Grid cut into pages of rows x columns items, paged horizontally (HORIZONTAL) or vertically
 * (VERTICAL). Each page fills the RecyclerView; with a wrap_content height the page is as high as
 * rows times the first item. Page changes are reported to the PageListener; PageGridSnapHelper
 * makes scrolling stop on page boundaries.
 */
public class PageGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * These values give the paging direction, not the grid's. Rows and columns fill each page the
     * same way in both orientations.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    /**
     * Items per page; 2 rows by 4 columns holds 8.
     */
    private final int mPageSize;
    private final Rect mInsets = new Rect();
    /**
     * Scroll distance in pixels from the start of page 0 along the paging axis. After layout it
     * lies between 0 and maxOffset.
     */
    private int mOffset;
    /**
     * Both start at -1 so the first layout always reports the page count and the page.
     */
    private int mLastPageCount = -1;
    private int mLastPage = -1;
    private PageListener mPageListener;

    public PageGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOrientation = orientation;
        mPageSize = rows * columns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
    }

    public int getTotalPageCount() {
        // Rounds up: 10 items on pages of 8 make 2 pages, and 0 items make 0 pages.
        return (getItemCount() + mPageSize - 1) / mPageSize;
    }

    int getPageSize() {
        return mPageSize;
    }

    /**
     * Width of a page for HORIZONTAL, height for VERTICAL.
     */
    int getPageExtent() {
        return mOrientation == HORIZONTAL ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int getOffset() {
        return mOffset;
    }

    boolean isHorizontal() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // For a height that is not exact, the first item is measured at one column's width with
        // free height, and the page is made mRows of that item high. AT_MOST caps the result at
        // the given size. For example, 60px items with 3 rows and no padding ask for 180px.
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
            int itemHeight = 0;
            if (state.getItemCount() > 0) {
                View first = recycler.getViewForPosition(0);
                int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / mColumns;
                first.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                itemHeight = first.getMeasuredHeight();
                // The measuring view goes back to the pool so layout can reuse it.
                recycler.recycleView(first);
            }
            int wanted = itemHeight * mRows + getPaddingTop() + getPaddingBottom();
            height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Predictive pre-layout is skipped; items are placed only in the real layout pass.
        if (state.isPreLayout()) {
            return;
        }
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
        } else {
            // Clamps an offset left over from more items or a larger page, such as after removals
            // shrink the page count.
            mOffset = Math.max(0, Math.min(mOffset, maxOffset()));
            fill(recycler);
        }
        int pages = getTotalPageCount();
        if (pages != mLastPageCount) {
            mLastPageCount = pages;
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(pages);
            }
        }
        notifyPage();
    }

    private int maxOffset() {
        // Offset of the last page's start; 3 pages of 800px give 1600.
        return Math.max(0, (getTotalPageCount() - 1) * getPageExtent());
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Every view is scrapped and the visible ones re-added on each call, so no child keeps a
        // stale position.
        detachAndScrapAttachedViews(recycler);
        int usableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int usableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int itemWidth = usableWidth / mColumns;
        // Integer division leaves any remainder pixels empty at the right or bottom of each page.
        int itemHeight = usableHeight / mRows;
        int extent = getPageExtent();
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / mPageSize;
            int row = (i % mPageSize) / mColumns;
            // Computing the column from i alone works because the page size is a multiple of
            // mColumns. With 2 rows and 4 columns, i = 10 is page 1, row 0, column 2;
            // horizontally, with extent 800 and offset 400, it sits at the padding plus 2 item
            // widths plus 400.
            int column = i % mColumns;
            int left = getPaddingLeft() + column * itemWidth;
            int top = getPaddingTop() + row * itemHeight;
            if (mOrientation == HORIZONTAL) {
                left += page * extent - mOffset;
            } else {
                top += page * extent - mOffset;
            }
            // Cells wholly outside the view are skipped, so only the visible parts of at most two
            // pages become views.
            if (left + itemWidth <= 0 || left >= getWidth() || top + itemHeight <= 0 || top >= getHeight()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            calculateItemDecorationsForChild(child, mInsets);
            // Item decoration insets shrink the measured size, but the decorated layout still
            // fills the whole cell.
            child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth - mInsets.left - mInsets.right, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight - mInsets.top - mInsets.bottom, View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
        }
    }

    private void notifyPage() {
        int extent = getPageExtent();
        // Picks the nearest page by rounding: an offset of 500 over 800 gives 0.625, which is page
        // 1. The page is reported only when it changes and items exist.
        int page = extent > 0 ? Math.round((float) mOffset / extent) : 0;
        if (page != mLastPage && getItemCount() > 0) {
            mLastPage = page;
            if (mPageListener != null) {
                mPageListener.onPageSelect(page);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // The target is clamped to 0..maxOffset, and only the distance actually moved is returned,
        // which tells RecyclerView when an edge is reached. A delta of 300 at offset 1500 with a
        // max of 1600 consumes 100.
        int target = Math.max(0, Math.min(maxOffset(), mOffset + delta));
        int consumed = target - mOffset;
        mOffset = target;
        fill(recycler);
        // Views that fill did not re-add are still in scrap and are recycled here. The loop
        // iterates over a copy because recycling changes the scrap list.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        notifyPage();
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the position's page. If that page is past the end, the next layout
        // clamps the offset.
        mOffset = position / mPageSize * getPageExtent();
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int distance = targetPosition / mPageSize * getPageExtent() - mOffset;
        // Only the direction matters: +1 or -1 toward the target's page along the paging axis, or
        // 0 when already at its start.
        int direction = Integer.signum(distance);
        return mOrientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }
}

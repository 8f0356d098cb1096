/*
 * Reserves a gap on the right and bottom of each grid cell and paints it grey, giving lines
 * between cells. getItemOffsets and onDraw apply the same last-column and last-row tests, worked
 * out from adapter position, span count and item count, so the painted areas match the gaps. The
 * position math assumes each item takes one span. With a layout manager other than
 * GridLayoutManager the span count is 1, every item counts as last in its column, and only
 * horizontal lines are drawn.
 */
package com.seldanix.commonlib.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin grey lines between the cells of a grid: each cell gets a line on its right (except the last
 * column) and below it (except the last row).
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mSize;

    public DividerGridItemDecoration() {
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        // The thickness is the system display density rounded down, at least 1 px: 1 px at density
        // 1.0, 2 px at 2.75 and 3 px at 3.0.
        mSize = Math.max(1, (int) Resources.getSystem().getDisplayMetrics().density);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // With 3 spans, positions 2, 5 and 8 are the last in their rows.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int count) {
        // Ceiling division gives the row count: 7 items in 3 spans make 3 rows, so position 6 is
        // in the last row and positions 3 to 5 are not.
        int rows = (count + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        int count = state.getItemCount();
        outRect.set(0, 0, isLastColumn(position, spanCount) ? 0 : mSize,
                isLastRow(position, spanCount, count) ? 0 : mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (!isLastColumn(position, spanCount)) {
                // The vertical line runs mSize past the cell bottom so that it meets the
                // horizontal line at the corner.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize,
                        child.getBottom() + mSize, mPaint);
            }
            if (!isLastRow(position, spanCount, count)) {
                // The horizontal line also covers the right gap, filling the spot where the lines
                // cross.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + mSize,
                        child.getBottom() + mSize, mPaint);
            }
        }
    }
}

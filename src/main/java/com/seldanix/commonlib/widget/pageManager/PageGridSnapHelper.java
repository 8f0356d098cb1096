/*
 * Snaps a PageGridLayoutManager to page starts. After a drag, findSnapView picks a child on the
 * page nearest the offset, and calculateDistanceToFinalSnap gives the scroll needed to reach that
 * page's start. After a fling, findTargetSnapPosition picks the first position of the next or
 * current page. Any other layout manager gets no snapping.
 */
package com.seldanix.commonlib.widget.pageManager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * Makes a RecyclerView with a PageGridLayoutManager come to rest on whole pages: a fling moves
 * one page in its direction, a drag settles on the nearest page.
 */
public class PageGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (!(layoutManager instanceof PageGridLayoutManager)) {
            return out;
        }
        PageGridLayoutManager manager = (PageGridLayoutManager) layoutManager;
        int page = manager.getPosition(targetView) / manager.getPageSize();
        // Distance from the current offset to the start of the view's page, set on the paging axis
        // only. Page 2 at 800px from offset 1500 gives 100.
        int distance = page * manager.getPageExtent() - manager.getOffset();
        out[manager.isHorizontal() ? 0 : 1] = distance;
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PageGridLayoutManager) || layoutManager.getChildCount() == 0) {
            return null;
        }
        PageGridLayoutManager manager = (PageGridLayoutManager) layoutManager;
        int extent = manager.getPageExtent();
        // Finds the nearest page by rounding, as notifyPage does, so a drag past half a page moves
        // on to the next page.
        int page = extent > 0 ? Math.round((float) manager.getOffset() / extent) : 0;
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            if (manager.getPosition(child) / manager.getPageSize() == page) {
                return child;
            }
        }
        // Falls back to the first child when no view from the nearest page is laid out.
        return manager.getChildAt(0);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PageGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PageGridLayoutManager manager = (PageGridLayoutManager) layoutManager;
        int extent = manager.getPageExtent();
        if (extent <= 0 || manager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = manager.isHorizontal() ? velocityX : velocityY;
        // Integer division gives the page whose start is at or before the offset. A positive
        // velocity moves to the page after it; any other velocity stays on it. At offset 1000 on
        // 800px pages, a forward fling targets page 2 and a backward one targets page 1.
        int page = manager.getOffset() / extent;
        if (velocity > 0) {
            page++;
        }
        // Clamped so a forward fling on the last page stays on that page.
        page = Math.max(0, Math.min(manager.getTotalPageCount() - 1, page));
        return page * manager.getPageSize();
    }
}

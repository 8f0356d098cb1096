package com.seldanix.commonlib.widget.page;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scrolling first page of a PageContainer. Once it is scrolled to its end, dragging further
 * up moves the container on to its second page.
 */
public class PageScrollView extends NestedScrollView {

    public PageScrollView(Context context) {
        super(context);
    }

    public PageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    boolean isAtBottom() {
        return !canScrollVertically(1);
    }
}

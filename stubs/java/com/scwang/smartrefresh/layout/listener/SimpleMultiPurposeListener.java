// Stand-in for SmartRefreshLayout 1.x's listener.SimpleMultiPurposeListener (com.scwang.smartrefresh), written from its callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Refresh and load-more callbacks with empty defaults; override the ones needed. */
public class SimpleMultiPurposeListener implements OnRefreshLoadMoreListener {

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}

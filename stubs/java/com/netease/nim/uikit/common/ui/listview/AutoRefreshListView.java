// Stands in for the IM UI kit's AutoRefreshListView: asks for the next page when the list is scrolled to its end (or start).
package com.netease.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class AutoRefreshListView extends ListView {
    public enum Mode {
        START, END, BOTH
    }

    public interface OnRefreshListener {
        void onRefreshFromStart();

        void onRefreshFromEnd();
    }

    private Mode mode = Mode.START;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean canRefreshFromStart;
    private boolean canRefreshFromEnd;

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (refreshing || refreshListener == null || total == 0) {
                    return;
                }
                if (canRefreshFromEnd && mode != Mode.START && first + visible >= total) {
                    onRefreshStart(Mode.END);
                    refreshListener.onRefreshFromEnd();
                } else if (canRefreshFromStart && mode != Mode.END && first == 0) {
                    onRefreshStart(Mode.START);
                    refreshListener.onRefreshFromStart();
                }
            }
        });
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * This stub ignores the mode argument and only marks a load as running. The kit's list also
     * shows a loading row at the start or the end of the list, depending on the mode.
     */
    public void onRefreshStart(Mode mode) {
        refreshing = true;
    }

    /** A load that brought fewer than it asked for reached the end: no further page is asked for. */
    public void onRefreshComplete(int count, int requestCount, boolean needReset) {
        // needReset is ignored here, so nothing is reset when a load completes.
        refreshing = false;
        boolean more = count >= requestCount;
        if (mode == Mode.START) {
            canRefreshFromStart = more;
        } else {
            canRefreshFromEnd = more;
            if (mode == Mode.BOTH) {
                canRefreshFromStart = more;
            }
        }
    }
}

// Stands in for the IM UI kit's ListViewUtil.
package com.netease.nim.uikit.common.ui.listview;

import android.view.View;
import android.widget.ListView;

public class ListViewUtil {
    public static void scrollToPosition(ListView listView, int position, int y) {
        listView.setSelectionFromTop(position, y);
    }

    /** The tag of the row showing the adapter item, or null when that row is off screen. */
    public static Object getViewHolderByIndex(ListView listView, int index) {
        int first = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        View row = listView.getChildAt(index - first);
        return row == null ? null : row.getTag();
    }
}

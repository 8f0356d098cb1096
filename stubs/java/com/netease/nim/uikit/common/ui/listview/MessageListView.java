// Stands in for the IM UI kit's MessageListView: the auto-refreshing list that message screens use.
package com.netease.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;

public class MessageListView extends AutoRefreshListView {
    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

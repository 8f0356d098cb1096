/*
 * Holds system messages for a TAdapter list and carries the single listener that each
 * SystemMessageViewHolder fetches during refresh to handle taps.
 */
package com.seldanix.finger.nim.session.adapter;

import android.content.Context;

import com.seldanix.finger.nim.session.viewholder.SystemMessageViewHolder;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

/**
 * 系统通知列表，每行由 SystemMessageViewHolder 绘制，同意、拒绝、长按、点头像交给 listener
 */
public class SystemMessageAdapter extends TAdapter<SystemMessage> {

    /**
     * Must be non-null: every row calls it directly on each tap.
     */
    private SystemMessageViewHolder.SystemMessageListener listener;

    public SystemMessageAdapter(Context context, List<SystemMessage> items, TAdapterDelegate delegate,
                                SystemMessageViewHolder.SystemMessageListener listener) {
        super(context, items, delegate);
        this.listener = listener;
    }

    /**
     * Read by SystemMessageViewHolder.refresh, which casts its adapter to this class to reach it.
     */
    public SystemMessageViewHolder.SystemMessageListener getListener() {
        return listener;
    }
}

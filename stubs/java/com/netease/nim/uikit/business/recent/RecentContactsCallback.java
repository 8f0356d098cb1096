// Stands in for the IM UI kit's RecentContactsCallback: how the app takes over the recent-contacts list's actions.
package com.netease.nim.uikit.business.recent;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    void onDeleteRecentMsg(SwipeMenuLayout swipeMenuLayout, RecentContact recent, int position);

    void onTopRecentMsg(SwipeMenuLayout swipeMenuLayout, RecentContact recent, int position);

    /** The text shown for a tip message, or null for the default. */
    String getDigestOfTipMsg(RecentContact recent);

    /** The text shown for a message with an attachment, or null for the default. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);
}

/*
 * Checks two NIM helpers. SystemMessageUnreadManager mirrors the SDK's system-message unread
 * count, which it gets both from an observer and from a direct blocking query, and it reads a
 * negative count back as zero. CustomNotificationCache holds added notifications newest first and
 * does not keep a null. The unread test registers its observer before anything changes and removes
 * it in a finally block, so the observer does not outlive the test.
 */
package com.seldanix.finger.nim;

import static org.junit.Assert.assertEquals;

import com.seldanix.finger.AppRunner;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The system-message unread count and the custom notification cache. */
@RunWith(AppRunner.class)
public class UnreadAndNotificationTest {

    @Test
    public void theUnreadCountFollowsTheImAndNeverGoesBelowNone() {
        com.netease.nimlib.sdk.Observer<Integer> observer = n -> SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(n);
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(observer, true);
        try {
            // A friend request between two new accounts gives the system-message count its single
            // unread entry.
            Im.friendRequest(Im.newAccount(), Im.newAccount(), "");
            SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(
                    NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock());
            assertEquals(1, SystemMessageUnreadManager.getInstance().getSysMsgUnreadCount());

            NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
            // The reset reaches the manager only through the observer, so idling lets the SDK
            // deliver the new count of zero before the check.
            Im.idle();
            assertEquals(0, SystemMessageUnreadManager.getInstance().getSysMsgUnreadCount());

            // Setting -3 still reads back as 0.
            SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(-3);
            assertEquals(0, SystemMessageUnreadManager.getInstance().getSysMsgUnreadCount());
        } finally {
            NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(observer, false);
        }
    }

    @Test
    public void customNotificationsAreKeptNewestFirst() {
        CustomNotification first = new CustomNotification();
        first.setContent("{\"id\":2,\"n\":1}");
        CustomNotification second = new CustomNotification();
        second.setContent("{\"id\":2,\"n\":2}");
        CustomNotificationCache.getInstance().addCustomNotification(first);
        // The null is not cached: had it been kept, it would sit between the two, and get(1) would
        // not be first.
        CustomNotificationCache.getInstance().addCustomNotification(null);
        CustomNotificationCache.getInstance().addCustomNotification(second);

        List<CustomNotification> cached = CustomNotificationCache.getInstance().getCustomNotification();
        assertEquals(second, cached.get(0));
        assertEquals(first, cached.get(1));
    }
}

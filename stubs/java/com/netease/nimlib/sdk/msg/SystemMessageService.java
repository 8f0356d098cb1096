// Stands in for the IM SDK's SystemMessageService: the user's friend requests, team invites and applications.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

/**
 * A class here, where the SDK has an interface; each call goes straight to the in-memory NimStore.
 */
public class SystemMessageService {
    /** Newest first. */
    public List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        return NimStore.get().systemMessages(offset, limit);
    }

    public int querySystemMessageUnreadCountBlock() {
        return NimStore.get().systemUnread();
    }

    public void resetSystemMessageUnreadCount() {
        NimStore.get().resetSystemUnread();
    }

    public void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        NimStore.get().setSystemStatus(messageId, status);
    }

    public void deleteSystemMessage(long messageId) {
        NimStore.get().deleteSystem(messageId);
    }

    public void clearSystemMessages() {
        NimStore.get().clearSystem();
    }
}

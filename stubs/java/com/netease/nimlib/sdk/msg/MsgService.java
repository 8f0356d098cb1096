// Stands in for the IM SDK's MsgService: sends messages and keeps sessions and recent contacts, in memory.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimFuture;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgService {
    /** Chatting with every session: nothing is announced in the status bar. */
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    /** Chatting with no session. */
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // The resend flag is ignored here, so a resent message is stored as a new send, while the
        // SDK uses it to resend a message that failed.
        return NimFuture.of(NimStore.get().send(message));
    }

    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        return NimFuture.of(NimStore.get().sendCustomNotification(notification));
    }

    /** The session's messages, oldest first. */
    public List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType) {
        return NimStore.get().messages(sessionId, sessionType);
    }

    /** Newest first. */
    public List<RecentContact> queryRecentContactsBlock() {
        return NimStore.get().recents();
    }

    public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        return NimStore.get().recent(contactId, sessionType);
    }

    public RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag, long time,
                                                  boolean saveToDB) {
        // The saveToDB flag is ignored here and the contact is only held in memory, while the SDK
        // stores the contact in its local database when the flag is true.
        return NimStore.get().createEmptyRecent(contactId, sessionType, tag, time);
    }

    public void updateRecent(RecentContact recent) {
        NimStore.get().updateRecent(recent, false);
    }

    public void updateRecentAndNotify(RecentContact recent) {
        NimStore.get().updateRecent(recent, true);
    }

    public void deleteRecentContact(RecentContact recent) {
        NimStore.get().deleteRecent(recent);
    }

    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        NimStore.get().clearHistory(account, sessionType);
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        NimStore.get().clearUnread(account, sessionType);
    }

    /** The session shown on screen; its incoming messages arrive read. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        boolean session = account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account);
        NimStore.get().setChatting(session ? account : null, session ? sessionType : SessionTypeEnum.None);
    }
}

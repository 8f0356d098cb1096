// Stands in for the IM SDK's RecentContact: one session in the recent list, with its last message and unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class RecentContact implements Serializable {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private String fromAccount;
    private String fromNick;
    private String recentMessageId;
    private MsgTypeEnum msgType = MsgTypeEnum.undef;
    private String content = "";
    private MsgAttachment attachment;
    private long time;
    private int unreadCount;
    private long tag;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /**
     * This method and setLastMessage exist only in this stub, since the SDK's RecentContact is an
     * interface whose fields the SDK keeps up to date itself.
     */
    public RecentContact copy() {
        RecentContact c = new RecentContact(contactId, sessionType);
        c.fromAccount = fromAccount;
        c.fromNick = fromNick;
        c.recentMessageId = recentMessageId;
        c.msgType = msgType;
        c.content = content;
        c.attachment = attachment;
        c.time = time;
        c.unreadCount = unreadCount;
        c.tag = tag;
        return c;
    }

    /** Takes the message as the session's latest. */
    public void setLastMessage(IMMessage message) {
        fromAccount = message.getFromAccount();
        fromNick = message.getFromNick();
        recentMessageId = message.getUuid();
        msgType = message.getMsgType();
        content = message.getContent() == null ? "" : message.getContent();
        attachment = message.getAttachment();
        time = message.getTime();
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromNick() {
        return fromNick;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }
}

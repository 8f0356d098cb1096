// Stands in for the IM SDK's SystemMessage: a friend request, team invite or team application addressed to the user.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

import java.io.Serializable;

public class SystemMessage implements Serializable {
    private final long messageId;
    private final SystemMessageType type;
    private final String fromAccount;
    private final String targetId;
    private final String content;
    private final Object attachObject;
    private final long time;
    private SystemMessageStatus status = SystemMessageStatus.init;
    private boolean unread = true;

    public SystemMessage(long messageId, SystemMessageType type, String fromAccount, String targetId, String content,
                         Object attachObject, long time) {
        this.messageId = messageId;
        this.type = type;
        this.fromAccount = fromAccount;
        this.targetId = targetId;
        this.content = content;
        this.attachObject = attachObject;
        this.time = time;
    }

    public SystemMessage copy() {
        SystemMessage m = new SystemMessage(messageId, type, fromAccount, targetId, content, attachObject, time);
        m.status = status;
        m.unread = unread;
        return m;
    }

    public long getMessageId() {
        return messageId;
    }

    public SystemMessageType getType() {
        return type;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    /** The team id for team messages, the receiving account for friend messages. */
    public String getTargetId() {
        return targetId;
    }

    /** The postscript the sender wrote. */
    public String getContent() {
        return content;
    }

    /** An AddFriendNotify for AddFriend messages. */
    public Object getAttachObject() {
        return attachObject;
    }

    /**
     * This stub always gives null, unlike the IM SDK, whose SystemMessage returns the custom
     * information the sender attached, when there is one.
     */
    public String getCustomInfo() {
        return null;
    }

    public long getTime() {
        return time;
    }

    public SystemMessageStatus getStatus() {
        return status;
    }

    public void setStatus(SystemMessageStatus status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}

/*
 * Holds one process-wide count of unread system messages, which is clamped to zero or more when
 * set.
 */
package com.seldanix.finger.nim;

/**
 * 系统通知（好友申请、群邀请、入群申请）未读数，由主界面的未读数观察者更新
 */
public class SystemMessageUnreadManager {

    private static final SystemMessageUnreadManager instance = new SystemMessageUnreadManager();

    /**
     * 0 until the first set.
     */
    private int sysMsgUnreadCount = 0;

    public static SystemMessageUnreadManager getInstance() {
        return instance;
    }

    public int getSysMsgUnreadCount() {
        return sysMsgUnreadCount;
    }

    /**
     * A negative count is taken as none.
     */
    public synchronized void setSysMsgUnreadCount(int unreadCount) {
        this.sysMsgUnreadCount = Math.max(unreadCount, 0);
    }
}

// Stands in for the IM UI kit's ReminderItem: the unread count of one tab.
package com.netease.nim.uikit.reminder;

public class ReminderItem {
    private final int id;
    private int unread;

    public ReminderItem(int id) {
        this.id = id;
    }

    /** ReminderManager.SESSION or ReminderManager.CONTACT. */
    public int getId() {
        return id;
    }

    public int unread() {
        return unread;
    }

    void setUnread(int unread) {
        this.unread = unread;
    }
}

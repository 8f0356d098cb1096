// Stands in for the IM UI kit's ReminderManager: holds the unread counts of the sessions and contacts tabs and tells its listeners.
package com.netease.nim.uikit.reminder;

import java.util.ArrayList;
import java.util.List;

public class ReminderManager {
    public static final int SESSION = 0;
    public static final int CONTACT = 1;

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }

    private static final ReminderManager INSTANCE = new ReminderManager();

    private final ReminderItem[] items = {new ReminderItem(SESSION), new ReminderItem(CONTACT)};
    private final List<UnreadNumChangedCallback> callbacks = new ArrayList<>();

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    public void updateSessionUnreadNum(int unread) {
        update(items[SESSION], unread);
    }

    public void updateContactUnreadNum(int unread) {
        update(items[CONTACT], unread);
    }

    private void update(ReminderItem item, int unread) {
        item.setUnread(unread);
        for (UnreadNumChangedCallback cb : new ArrayList<>(callbacks)) {
            cb.onUnreadNumChanged(item);
        }
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        if (!callbacks.contains(cb)) {
            callbacks.add(cb);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        callbacks.remove(cb);
    }
}

/*
 * Keeps received custom notifications in one process-wide list, newest first, with adds and reads
 * synchronized on the shared instance.
 */
package com.seldanix.finger.nim;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的自定义通知缓存，最新的在前
 */
public class CustomNotificationCache {

    private static final CustomNotificationCache instance = new CustomNotificationCache();

    private final List<CustomNotification> notifications = new ArrayList<>();

    public static CustomNotificationCache getInstance() {
        return instance;
    }

    public synchronized void addCustomNotification(CustomNotification notification) {
        // null notifications are dropped.
        if (notification == null) {
            return;
        }
        // Inserting at index 0 keeps the newest first; the list has no size limit.
        notifications.add(0, notification);
    }

    public synchronized List<CustomNotification> getCustomNotification() {
        // Returns a copy, so callers can iterate or change it without touching the cache or
        // clashing with later adds.
        return new ArrayList<>(notifications);
    }
}

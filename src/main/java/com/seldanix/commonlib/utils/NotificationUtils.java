/*
 * A ContextWrapper that registers one notification channel as soon as it is built, then hands out
 * builders bound to that channel's id. Construction needs Android 8.0 or later, as the TargetApi
 * marks, since NotificationChannel does not exist before it.
 */
package com.seldanix.commonlib.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

/**
 * Description：Android 8.0 起的通知渠道。创建时登记应用的渠道，之后的通知都发在这个渠道上。
 */
@TargetApi(Build.VERSION_CODES.O)
public class NotificationUtils extends ContextWrapper {

    public static final String ANDROID_CHANNEL_ID = "com.seldanix.commonlib.channel";
    public static final String ANDROID_CHANNEL_NAME = "ANDROID CHANNEL";

    /**
     * Filled on first use by getManager, which the constructor already calls.
     */
    private NotificationManager mManager;

    public NotificationUtils(Context base) {
        super(base);
        NotificationChannel channel = new NotificationChannel(ANDROID_CHANNEL_ID, ANDROID_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        // Creating a channel with an existing id does not add a second channel, so every instance
        // shares the same one.
        getManager().createNotificationChannel(channel);
    }

    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * 渠道上的通知，图标为应用图标
     */
    public Notification.Builder getAndroidChannelNotification(String title, String body) {
        // Only builds the notification; the caller still has to post it. The small icon is the app
        // icon, and auto-cancel removes the notification when it is tapped.
        return new Notification.Builder(getApplicationContext(), ANDROID_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(getApplicationInfo().icon)
                .setAutoCancel(true);
    }
}

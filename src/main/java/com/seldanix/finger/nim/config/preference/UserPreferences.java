/*
 * Reads and writes the message-alert switches and the IM status-bar config in the private
 * SharedPreferences file nim_user_preferences. Each switch is one boolean key with its own
 * default. The config is stored as a fastjson string and rebuilt on every read. All access goes
 * through DemoCache's context, so DemoCache.setContext must run before any of these methods.
 */
package com.seldanix.finger.nim.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.seldanix.finger.nim.DemoCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 消息提醒设置：新消息通知、声音、振动、呼吸灯、免打扰开关，以及交给云信的通知栏配置。
 * 保存在本机，重启后仍然有效
 */
public class UserPreferences {

    private static final String PREFERENCES_NAME = "nim_user_preferences";

    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_RING_TOGGLE = "ring_toggle";
    private static final String KEY_VIBRATE_TOGGLE = "vibrate_toggle";
    private static final String KEY_LED_TOGGLE = "led_toggle";
    private static final String KEY_DOWNTIME_TOGGLE = "downtime_toggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "status_bar_notification_config";

    /**
     * Notifications, ring and vibration start on; the LED and no-disturb start off, as a fresh
     * StatusBarNotificationConfig has them.
     */
    public static boolean getNotificationToggle() {
        return getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static void setNotificationToggle(boolean on) {
        saveBoolean(KEY_NOTIFICATION_TOGGLE, on);
    }

    public static boolean getRingToggle() {
        return getBoolean(KEY_RING_TOGGLE, true);
    }

    public static void setRingToggle(boolean on) {
        saveBoolean(KEY_RING_TOGGLE, on);
    }

    public static boolean getVibrateToggle() {
        return getBoolean(KEY_VIBRATE_TOGGLE, true);
    }

    public static void setVibrateToggle(boolean on) {
        saveBoolean(KEY_VIBRATE_TOGGLE, on);
    }

    public static boolean getLedToggle() {
        return getBoolean(KEY_LED_TOGGLE, false);
    }

    public static void setLedToggle(boolean on) {
        saveBoolean(KEY_LED_TOGGLE, on);
    }

    public static boolean getDownTimeToggle() {
        return getBoolean(KEY_DOWNTIME_TOGGLE, false);
    }

    public static void setDownTimeToggle(boolean on) {
        saveBoolean(KEY_DOWNTIME_TOGGLE, on);
    }

    /**
     * A new copy on each call, so a caller changes the saved config only through setStatusConfig.
     * Never null: before anything is saved it is a default config.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        // A missing key gives null and falls through to the default config.
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        StatusBarNotificationConfig config = null;
        if (json != null) {
            try {
                // A string that fails to parse is logged and also ends in the default config, not
                // an exception.
                config = JSON.parseObject(json, StatusBarNotificationConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return config != null ? config : new StatusBarNotificationConfig();
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // apply writes to disk in the background, while the new value is visible in memory to the
        // next getStatusConfig at once.
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, JSON.toJSONString(config)).apply();
    }

    private static boolean getBoolean(String key, boolean value) {
        // The second argument is the default for a missing key, not a value to store.
        return getSharedPreferences().getBoolean(key, value);
    }

    private static void saveBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        // Context returns the same SharedPreferences instance for a given name, so fetching it on
        // every access does not reread the file.
        return DemoCache.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}

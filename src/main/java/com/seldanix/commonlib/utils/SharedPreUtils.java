package com.seldanix.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description：SharedPreferences 存取。值的类型由传入的值（取值时由默认值）决定：
 * String、Integer、Boolean、Float、Long。
 */
public class SharedPreUtils {

    /**
     * 应用数据所在的文件
     */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under its own type; null removes the key. Any other type is stored as its
     * String form.
     */
    public static void setSPValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Reads the key as the default's type, e.g. getSPValue(ctx, "isFirstOpen", true) returns a
     * Boolean. A missing key gives the default; a null default reads a String.
     */
    public static Object getSPValue(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getPreferences(context);
        if (defaultValue == null || defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue.toString());
    }

    /**
     * 清除所有保存的数据
     */
    public static void clearAll(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}

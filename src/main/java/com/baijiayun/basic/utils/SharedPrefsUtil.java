/*
 * Static helpers that store strings and ints in a private preferences file chosen by name on each
 * call. Writes use apply, so they reach memory at once and disk in the background.
 */
package com.baijiayun.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，name 为文件名
 */
public class SharedPrefsUtil {

    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String name, String key, String value) {
        // Storing a different type under a key that already holds another type makes the matching
        // getValue throw ClassCastException.
        sp(context, name).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String name, String key, int value) {
        sp(context, name).edit().putInt(key, value).apply();
    }

    public static String getValue(Context context, String name, String key, String defValue) {
        return sp(context, name).getString(key, defValue);
    }

    public static int getValue(Context context, String name, String key, int defValue) {
        return sp(context, name).getInt(key, defValue);
    }

    /**
     * 清空整个文件
     */
    public static void clearName(Context context, String name) {
        sp(context, name).edit().clear().apply();
    }
}

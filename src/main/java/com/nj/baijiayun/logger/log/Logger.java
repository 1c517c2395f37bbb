/*
 * Static logger. Output stays off until setEnable(true), and messages below the set priority are
 * dropped. The tag comes from setTag, or from the package name when init runs.
 */
package com.nj.baijiayun.logger.log;

import android.content.Context;
import android.util.Log;

/**
 * 日志：开启后把不低于 priority 的日志写到 android.util.Log
 */
public final class Logger {
    private static boolean sEnable;
    /**
     * VERBOSE is the lowest standard level, so by default every level passes. Example: after
     * setPriority(Log.INFO), d() is dropped while i() and e() print.
     */
    private static int sPriority = Log.VERBOSE;
    private static String sTag;

    private Logger() {
    }

    public static void setEnable(boolean enable) {
        sEnable = enable;
    }

    /**
     * @param priority android.util.Log 的级别，如 Log.DEBUG
     */
    public static void setPriority(int priority) {
        sPriority = priority;
    }

    public static void setTag(String tag) {
        sTag = tag;
    }

    /**
     * 没有设置 tag 时用包名
     */
    public static void init(Context context) {
        // A tag set with setTag before init is kept.
        if (sTag == null) {
            sTag = context.getPackageName();
        }
    }

    public static void d(String msg) {
        log(Log.DEBUG, msg);
    }

    public static void i(String msg) {
        log(Log.INFO, msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, msg);
    }

    private static void log(int priority, String msg) {
        if (sEnable && priority >= sPriority) {
            Log.println(priority, sTag, String.valueOf(msg));
        }
    }
}

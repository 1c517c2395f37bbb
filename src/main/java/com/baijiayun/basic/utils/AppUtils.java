/*
 * Holds the application Context set by init; getContext returns null until init has run.
 */
package com.baijiayun.basic.utils;

import android.content.Context;

/**
 * 保存 Application 的 Context，供没有 Context 的地方使用
 */
public class AppUtils {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}

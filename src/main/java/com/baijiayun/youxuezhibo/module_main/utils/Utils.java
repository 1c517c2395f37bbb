/*
 * A helper that finds the Activity hosting a view.
 */
package com.baijiayun.youxuezhibo.module_main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * 视图相关的小工具
 */
public class Utils {

    /**
     * 取视图所在的 Activity: 沿 ContextWrapper 一层层向下找，找不到返回 null
     */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // A view's context can be a wrapper around the Activity, for example a themed context, so
        // the loop unwraps ContextWrapper layers. It stops with null at the first context that is
        // not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // Takes one layer off the wrapper and checks the next context.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

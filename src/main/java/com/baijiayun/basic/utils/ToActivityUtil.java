/*
 * Starts an Activity by class, optionally passing string extras.
 */
package com.baijiayun.basic.utils;

import android.content.Context;
import android.content.Intent;

public class ToActivityUtil {

    public static ToActivityUtil newInsance() {
        return new ToActivityUtil();
    }

    public void toNextActivity(Context context, Class<?> cls) {
        toNextActivity(context, cls, null);
    }

    /**
     * extras 每项为 {key, value}，作为字符串参数传给下个页面
     */
    public void toNextActivity(Context context, Class<?> cls, String[][] extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            for (String[] extra : extras) {
                // Each row needs at least two entries, or this throws
                // ArrayIndexOutOfBoundsException; a repeated key keeps the last value.
                intent.putExtra(extra[0], extra[1]);
            }
        }
        context.startActivity(intent);
    }
}

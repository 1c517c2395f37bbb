/*
 * Converts dp using the system display density rather than an Activity's resources.
 */
package com.baijiayun.basic.utils;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

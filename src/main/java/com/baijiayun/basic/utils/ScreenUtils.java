/*
 * Returns the display width in pixels from the system Resources, without needing a Context.
 */
package com.baijiayun.basic.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int getScreenWidth() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels;
    }

}

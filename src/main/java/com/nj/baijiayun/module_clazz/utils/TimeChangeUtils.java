/*
 * Formats a Unix timestamp in seconds as a date-and-minute string through TimeUtils.
 */
package com.nj.baijiayun.module_clazz.utils;

import com.baijiayun.basic.utils.TimeUtils;

public class TimeChangeUtils {

    /**
     * 秒级时间戳转 yyyy-MM-dd HH:mm
     */
    public static String getIntTime(int seconds) {
        return TimeUtils.getDateToString(seconds, "yyyy-MM-dd HH:mm");
    }
}

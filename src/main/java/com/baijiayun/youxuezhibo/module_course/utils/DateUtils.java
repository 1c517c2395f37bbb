/*
 * Formats course list times from a seconds timestamp into the yyyy-MM-dd HH:mm pattern.
 */
package com.baijiayun.youxuezhibo.module_course.utils;

import com.baijiayun.basic.utils.TimeUtils;

/**
 * 课程列表的时间格式
 */
public class DateUtils {

    /**
     * 秒级时间戳 -> yyyy-MM-dd HH:mm
     */
    public static String formatDateTime(long seconds) {
        return TimeUtils.getDateToString(seconds, "yyyy-MM-dd HH:mm");
    }
}

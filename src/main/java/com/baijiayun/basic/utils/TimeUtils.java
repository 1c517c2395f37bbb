/*
 * Formats Unix timestamps given in seconds, converting them to milliseconds for Date and using the
 * device's default time zone and locale. Every formatter goes through getDateToString.
 * getTimeInSecond goes the other way, from a calendar date to seconds.
 */
package com.baijiayun.basic.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，时间戳都以秒为单位
 */
public class TimeUtils {

    public static String getDateToString(long seconds, String pattern) {
        // A new SimpleDateFormat on each call means that non-thread-safe class is never shared;
        // the 1000L keeps the multiplication in long.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * HH:mm
     */
    public static String getTime(long seconds) {
        return getDateToString(seconds, "HH:mm");
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDate(long seconds) {
        return getDateToString(seconds, "yyyy-MM-dd");
    }

    /**
     * 前后偏移 days 天后的 yyyy-MM-dd
     */
    public static String getDate(long seconds, int days) {
        // Shifts by whole 86400-second days, e.g. days = 2 adds 172800 and negative days move
        // back.
        return getDate(seconds + days * 24L * 3600L);
    }

    /**
     * yyyy-MM
     */
    public static String getMonth(long seconds) {
        return getDateToString(seconds, "yyyy-MM");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getDateTime(long seconds) {
        return getDateToString(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTimeSecond(String seconds) {
        // Long.parseLong throws NumberFormatException for null or non-numeric text.
        return getDateToString(Long.parseLong(seconds), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyy年MM月dd日
     */
    public static String getChinaDate(long seconds) {
        return getDateToString(seconds, "yyyy年MM月dd日");
    }

    /**
     * yyyy年MM月dd日 HH:mm
     */
    public static String getChinaDateTime(long seconds) {
        return getDateToString(seconds, "yyyy年MM月dd日 HH:mm");
    }

    /**
     * 某天零点的时间戳(秒)，month 从 1 开始
     */
    public static int getTimeInSecond(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields, so the result is midnight in the default time zone; month
        // - 1 because Calendar months start at 0.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return (int) (calendar.getTimeInMillis() / 1000L);
    }
}

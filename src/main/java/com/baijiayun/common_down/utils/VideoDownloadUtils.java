/*
 * Turns byte sizes and second counts into display text.
 */
package com.baijiayun.common_down.utils;

import com.baijiayun.basic.utils.FileUtils;

import java.util.Locale;

/**
 * 视频大小、时长的显示格式
 */
public class VideoDownloadUtils {

    /**
     * Passes straight through to FileUtils.getFormatSize with no changes.
     */
    public static String getFormatSize(long size) {
        return FileUtils.getFormatSize(size);
    }

    /**
     * 秒数格式化，如 5400 -> 01:30:00，300 -> 05:00
     */
    public static String getFormatDuration(int seconds) {
        // Minutes come from what is left after whole hours. For example, 3725 gives 1 hour with
        // 125 s left, which is 2 minutes and 5 s, so the result is 01:02:05. Below one hour the
        // hour part is dropped.
        int hours = seconds / 3600, minutes = seconds % 3600 / 60;
        return hours > 0 ? String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds % 60);
    }
}

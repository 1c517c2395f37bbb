/*
 * Builds a date-range text such as "03月05日-03月20日" for a course and, when the count is positive,
 * appends a formatted chapter count.
 */
package www.baijiayun.module_common.helper;

import android.content.Context;

import com.baijiayun.basic.utils.TimeUtils;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.config.CommonConstant;

public class ChapterDateAndNumHelper {

    /**
     * Face courses return LiveTimeHelper's text and no chapter count. Otherwise, with both dates
     * set and chapter_num 12, the result is the range, a space, then common_chapter_fmt formatted
     * with 12; a zero count leaves the trailing space.
     */
    public static String getChapter(Context context, int shopType, long startPlay, long endPlay, int chapter_num) {
        // Shop type 6 (face course) shows only the live time from LiveTimeHelper, without a
        // chapter count.
        if (shopType == CommonConstant.SHOP_TYPE_FACE) {
            return LiveTimeHelper.getTimeByCourseType(CommonConstant.COURSE_TYPE_FACE, startPlay, endPlay);
        } else {
            String time = getTime(startPlay, endPlay);
            if (time != null && time.length() > 0) {
                time = time + " ";
            }
            if (chapter_num > 0) {
                time = time + String.format(context.getString(R.string.common_chapter_fmt), chapter_num);
            }
            return time;
        }
    }

    /**
     * No space goes between the dates and the chapter text here, unlike the shopType overload.
     */
    public static String getChapter(Context context, long startPlay, long endPlay, int chapter_num) {
        String time = getTime(startPlay, endPlay);
        if (chapter_num > 0) {
            time = time + String.format(context.getString(R.string.common_chapter_fmt), chapter_num);
        }
        return time;
    }

    /**
     * A zero timestamp counts as unset: only an end date gives "-MM月dd日", only a start gives no
     * dash, and neither gives "".
     */
    private static String getTime(long startPlayDate, long endPlayDate) {
        String time = "";
        if (startPlayDate != 0) {
            time += TimeUtils.getDateToString(startPlayDate, "MM月dd日");
        }
        if (endPlayDate != 0) {
            time += "-";
            time += TimeUtils.getDateToString(endPlayDate, "MM月dd日");
        }
        return time;
    }
}

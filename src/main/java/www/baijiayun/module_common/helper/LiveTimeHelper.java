/*
 * Formats course start and end times into display strings. The range methods turn epoch seconds
 * into Date by multiplying by 1000. For each end they pick a pattern from whether the two years
 * match each other and the current year, format both ends through TimeUtils, and join them with "
 * - " unless they reduce to one. getTimeByCourseType chooses the format by course type.
 */
package www.baijiayun.module_common.helper;

import com.baijiayun.basic.utils.TimeUtils;

import java.util.Date;

import www.baijiayun.module_common.config.CommonConstant;

/**
 * <pre>
 *     desc   : 时间格式化
 * </pre>
 */
public class LiveTimeHelper {

    private static final String YEAR_PATTER = "yyyy年MM月dd";
    private static final String DATE_PATTER = "MM月dd日";
    private static final String TIME_PATTER = "HH:mm";

    public static String getLiveTime(String startTime, String endTime) {
        // Long.parseLong throws NumberFormatException on null or non-numeric strings.
        return getLiveTime(Long.parseLong(startTime), Long.parseLong(endTime));
    }

    public static String getLiveTime(long startTime, long endTime) {
        // A zero start time yields an empty string, whatever the end time is.
        if (startTime==0){
            return "";
        }
        String startTimeFormatPattern = YEAR_PATTER;
        String endTimeFormatPattern = YEAR_PATTER;
        Date startData = new Date(startTime * 1000);
        Date endData = new Date(endTime * 1000);
        // Date.getYear counts years from 1900; only equality matters here, and "this year" is the
        // current year in the default time zone.
        if (startData.getYear() != endData.getYear()) {
            //如果两个时间的年不同
            startTimeFormatPattern = YEAR_PATTER;
            endTimeFormatPattern = YEAR_PATTER;
        } else {
            //如果两个时间的年相同
            if (startData.getYear() == new Date().getYear() || endData.getYear() == new Date().getYear()) {
                //如果有一个时间的年是今年
                startTimeFormatPattern = DATE_PATTER;
                // When the shared year is the current one, both ends drop the year, so a range
                // within one day formats both ends to the same text and returns a single date.
                endTimeFormatPattern = DATE_PATTER;
            } else {
                //如果时间的年与今年都不同
                if (startData.getYear() == endData.getYear()) {
                    // When the shared year is not the current one, the start keeps the year and
                    // the end drops it, so the year is shown once.
                    startTimeFormatPattern = YEAR_PATTER;
                    endTimeFormatPattern = DATE_PATTER;
                } else {
                    startTimeFormatPattern = YEAR_PATTER;
                    endTimeFormatPattern = YEAR_PATTER;
                }
            }
        }
        String startTimeFormat = TimeUtils.getDateToString(startTime, startTimeFormatPattern);
        String endTimeFormat = TimeUtils.getDateToString(endTime, endTimeFormatPattern);
        // The formatted texts are compared, not the raw times, so two times on the same day give
        // one date.
        if (startTimeFormat.equals(endTimeFormat)) {
            return startTimeFormat;
        } else {
            return startTimeFormat + " - " + endTimeFormat;
        }

    }

    public static String getPublicTime(long startTime, long endTime) {
        if (startTime==0){
            return "";
        }
        String startTimeFormatPattern = YEAR_PATTER + " " + TIME_PATTER;
        String endTimeFormatPattern = YEAR_PATTER + " " + TIME_PATTER;
        Date startData = new Date(startTime * 1000);
        Date endData = new Date(endTime * 1000);
        if (startData.getYear() != endData.getYear()) {
            //如果两个时间的年不同
            startTimeFormatPattern = YEAR_PATTER + " " + TIME_PATTER;
            endTimeFormatPattern = YEAR_PATTER + " " + TIME_PATTER;
        } else {
            //如果两个时间的年相同
            if (startData.getYear() == new Date().getYear()) {
                //如果有一个时间的年是今年
                startTimeFormatPattern = DATE_PATTER + " " + TIME_PATTER;
                // On the same month and day, the end shows only hours and minutes, giving "MM月dd日
                // HH:mm - HH:mm".
                if (startData.getMonth() == endData.getMonth() && startData.getDate() == endData.getDate()) {
                    endTimeFormatPattern = TIME_PATTER;
                } else {
                    endTimeFormatPattern = DATE_PATTER + " " + TIME_PATTER;
                }
            } else {
                //如果时间的年与今年都不同
                if (startData.getYear() == endData.getYear()) {
                    // When the year is not the current one, the start keeps the year and the end
                    // drops it, and also drops the date when both fall on the same day.
                    startTimeFormatPattern = YEAR_PATTER + " " + TIME_PATTER;
                    if (startData.getMonth() == endData.getMonth() && startData.getDate() == endData.getDate()) {
                        endTimeFormatPattern = TIME_PATTER;
                    } else {
                        endTimeFormatPattern = DATE_PATTER + " " + TIME_PATTER;
                    }
                } else {
                    startTimeFormatPattern = YEAR_PATTER + " " + TIME_PATTER;
                    endTimeFormatPattern = YEAR_PATTER + " " + TIME_PATTER;
                }
            }
        }
        String startTimeFormat = TimeUtils.getDateToString(startTime, startTimeFormatPattern);
        String endTimeFormat = TimeUtils.getDateToString(endTime, endTimeFormatPattern);
        // Unlike getLiveTime, this compares the raw times, so two different times on the same day
        // still give a range.
        if (startTime == endTime || startTime==0) {
            return startTimeFormat;
        } else {
            return startTimeFormat + " - " + endTimeFormat;
        }
    }

    public static String getFaceTime(long startPlayDate, long endPlayDate) {
        // These values go to TimeUtils without multiplying by 1000. The end is added through
        // TimeUtils.getTime only when it is non-zero and differs from the start.
        String courseTime = TimeUtils.getDateToString(startPlayDate, YEAR_PATTER + "日 " + TIME_PATTER);
        if (endPlayDate != 0 && startPlayDate != endPlayDate) {
            courseTime += " ~ " + TimeUtils.getTime(endPlayDate);
        }
        return courseTime;
    }

    public static String getFaceTime(String startPlayDate, String endPlayDate) {
        String courseTime = TimeUtils.getDateToString(Long.parseLong(startPlayDate), YEAR_PATTER + "日 " + TIME_PATTER);
        // This form adds the end whenever it is non-null, even when it equals the start; a
        // non-numeric value throws NumberFormatException.
        if (endPlayDate != null) {
            courseTime += " ~ " + TimeUtils.getTime(Long.parseLong(endPlayDate));
        }
        return courseTime;
    }

    public static String getTimeByCourseType(int courseType, long startPlayDate, long endPlayDate) {
        String timeResult = "";
        // Unknown course types give an empty string, and face courses use the same format as
        // public ones.
        switch (courseType) {
            case CommonConstant.COURSE_TYPE_LIVE:
                timeResult = getLiveTime(startPlayDate, endPlayDate);
                break;
            case CommonConstant.COURSE_TYPE_PUBLIC:
            case CommonConstant.COURSE_TYPE_RECORDING:
                timeResult = getPublicTime(startPlayDate, endPlayDate);
                break;
            case CommonConstant.COURSE_TYPE_FACE:
                timeResult = getPublicTime(startPlayDate, endPlayDate);
                break;
            default:
                break;
        }
        return timeResult;
    }

}

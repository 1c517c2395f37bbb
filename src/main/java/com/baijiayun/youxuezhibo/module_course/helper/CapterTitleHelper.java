/*
 * Builds a localized one-line summary for a course header from a CapterTitleWrap. It picks a
 * string resource by course type and fills its format arguments from the wrapper's counts and, for
 * live courses, a play-time text produced by LiveTimeHelper.
 */
package com.baijiayun.youxuezhibo.module_course.helper;

import android.content.Context;

import com.baijiayun.youxuezhibo.module_course.R;

import www.baijiayun.module_common.helper.LiveTimeHelper;

public class CapterTitleHelper {

    public static String getContent(Context con,CapterTitleWrap model) {
        // The switch has no default, so any type other than 1, 5 or 8 returns the empty string;
        // for example, type 2 yields an empty summary.
        String content ="";
        // type 1 is a live course, types 5 and 8 are recorded courses
        switch (model.getType()){
            case 1:
                content = handleLiveCourse(con,model);
                break;
            case 5:
            case 8:
                content = handleRecordingCourse(con,model);
                break;
        }
        return content;
    }

    private static String handleRecordingCourse(Context con,CapterTitleWrap model) {
        // Fills the recorded-course template with chapter count, sales number and browse number,
        // in that order, and the order must match the resource's format placeholders.
        return con.getString(R.string.course_record_desc,Integer.valueOf(model.getChapterCount()),
                Integer.valueOf(model.getSalesNum()),Integer.valueOf(model.getBrowseNum()));
    }


    private static String handleLiveCourse(Context con,CapterTitleWrap info) {
        // The time text comes from the start and end play values, and browse number is not used
        // for live courses.
        String time = LiveTimeHelper.getLiveTime(info.getStartPlay(), info.getEndPlay());
        return con.getString(R.string.course_live_desc,time,Integer.valueOf(info.getChapterCount()),Integer.valueOf(info.getSalesNum()));
    }
}

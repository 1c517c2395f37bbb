/*
 * Relative server paths for course requests, where each name in braces is a placeholder that the
 * request layer replaces with a value such as a course, chapter or user id.
 */
package com.baijiayun.youxuezhibo.module_course.config;

public interface CourseConfig {

    String COURSE_FACE_LIST = "api/app/home/course";
    String FACE_TAB_LIST = "api/app/attribute/grade";
    String FACE_FILTER_LIST = "api/app/attribute/subject";
    String SUBJECT_LIST = "api/app/subjectCourseList/subject_id={subject_id}";
    String COUPON_LIST = "api/app/courseCouponList/basis_id={basis_id}/user_id={user_id}";
    String COURSE_INFO = "api/app/courseInfo/basis_id={basis_id}/st={st}";
    String CHAPTER_INFO = "api/app/myVideodetail/course_id={course_id}";
    String COLLECT_COUPON = "api/app/getUserCoupon/{id}";
    String COURSEWARE_LIST = "";
    String GETBJYVIDEOTOKEN = "api/app/getAppRoomCode/chapter_id={chapter_id}";
    String GETBJYVIDEOTOKENS = "api/app/getAppRoomCodeBatch";
    String GETCOURSESXLIST = "api/app/courseClassify";
    /**
     * The placeholder is named type even though the query key it fills is classify_id.
     */
    String COURSELISTDATA = "api/app/courseBasis/classify_id={type}";
    String GETLIVEMAINDATA = "api/app/getPlayList";
}

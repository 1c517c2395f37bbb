/*
 * Holds the relative paths of the teacher endpoints. They are resolved against the base URL that
 * HttpManager's Retrofit instance is configured with.
 */
package com.baijiayun.youxuezhibo.module_teacher.config;

public interface TeacherHttpUrlConfig {

    String TEACHER_PROVINCE = "api/app/teacher/province";
    String TEACHER_CLASSIFY = "api/app/teacherClassify";
    String TEACHER_LIST = "api/app/teacher";
    String TEACHER_DETAIL = "api/app/teacherinfo";
    String TEACHER_COURSE = "api/app/teacher/course";
}

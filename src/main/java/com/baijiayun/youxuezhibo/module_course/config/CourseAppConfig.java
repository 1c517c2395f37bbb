/*
 * Two shared string key constants declared on an interface.
 */
package com.baijiayun.youxuezhibo.module_course.config;

public interface CourseAppConfig {
    String COURSEITEMTYPE = "courseitemtype";
    String COURSEINFO_ID = "course_id";
}

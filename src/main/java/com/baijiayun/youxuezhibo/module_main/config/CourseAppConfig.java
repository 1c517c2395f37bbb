/*
 * Shared constants: register code 2 and the keys for course item type and course id.
 */
package com.baijiayun.youxuezhibo.module_main.config;

public interface CourseAppConfig {
    int REGISTER = 2;
    String COURSEITEMTYPE = "courseitemtype";
    String COURSEINFO_ID = "course_id";
}

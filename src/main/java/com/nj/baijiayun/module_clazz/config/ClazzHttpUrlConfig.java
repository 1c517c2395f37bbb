/*
 * Relative endpoint paths for the class and homework calls in ClazzApiService. Each {name}
 * placeholder is filled from the @Path parameter with the same name.
 */
package com.nj.baijiayun.module_clazz.config;

public interface ClazzHttpUrlConfig {
    String CLASSGRADE = "api/app/homework/myCourses";
    /**
     * Here the id is placed inside a path segment after "id=" rather than standing alone as its
     * own segment.
     */
    String CLASSDETAILS = "api/app/classGrade/id={id}";
    String HOMEWORKLIST = "api/app/homework/list/{id}";
    String HOMEWORKINFO = "api/app/homework/homeworkInfo";
    String HOMEWORKINFO_FINISH = "api/app/homework/finished";
    String HOMEWORKINFO_UNFINISH = "api/app/homework/unfinished/{id}";
    String UPLOADJOB = "api/app/homework/uploadjob";
    String UPLOAD_WORK_FILE = "api/app/homework/uploadHomework";
    String UPLOAD_WORK_TASK = "api/app/homework/submit/{homework_id}";
}

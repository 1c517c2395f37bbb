/*
 * A teacher entry used as a filter option, carrying an int id and a name.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

/**
 * 教研团队(api/app/teacher)中的一位老师，用作课程筛选项
 */
public class TeacherBean {
    /**
     * teacher_id is an int here, whereas TeacherInfoBean and IndexBean.TeachersBean keep it as a
     * String.
     */
    private int teacher_id;
    private String name;

    public int getTeacher_id() {
        return teacher_id;
    }

    public String getName() {
        return name;
    }
}

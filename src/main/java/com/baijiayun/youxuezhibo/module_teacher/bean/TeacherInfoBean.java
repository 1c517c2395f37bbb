/*
 * A teacher record that is Serializable rather than Parcelable. It implements ITheacherInfo so
 * shared teacher views can show it.
 */
package com.baijiayun.youxuezhibo.module_teacher.bean;

import java.io.Serializable;

import www.baijiayun.module_common.bean.ITheacherInfo;

/**
 * 讲师列表(api/app/teacher)中的一位讲师，也是课程里的授课老师
 */
public class TeacherInfoBean implements ITheacherInfo, Serializable {
    private String teacher_id;
    /**
     * Holds both name and teacher_name. getName is not part of ITheacherInfo, so code that works
     * through the interface sees only teacher_name.
     */
    private String name;
    private String teacher_name;
    private String avatar;
    /**
     * The teacher's introduction text. It is not part of ITheacherInfo.
     */
    private String teacher_info;

    @Override
    public String getTeacher_id() {
        return teacher_id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getTeacher_name() {
        return teacher_name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public String getTeacher_info() {
        return teacher_info;
    }
}
